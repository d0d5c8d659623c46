/*
 * Holds one behavior event and turns it into a JSON string; toJson only reads the fields, so one
 * event can be serialized again and again.
 */
package sale.clear.behavior.android.events;

import org.json.JSONException;
import org.json.JSONObject;

import sale.clear.behavior.android.log.SDKLog;

public class UserEvent {
    private int event;
    private long timestamp;
    private String sessionID;
    private String appKey;
    private String userActivityID;
    /**
     * Failure marker; toJson includes it only when it is exactly 1.
     */
    private int fail;

    /**
     * Event that did not fail: passes 0 for fail.
     */
    public UserEvent(int event, long timestamp, String sessionID, String appKey, String userActivityID) {

        this(event, timestamp, sessionID, appKey, userActivityID, 0);
    }

    public UserEvent(int event, long timestamp, String sessionID, String appKey, String userActivityID, int fail) {

        this.event = event;
        this.timestamp = timestamp;
        this.sessionID = sessionID;
        this.appKey = appKey;
        this.userActivityID = userActivityID;
        this.fail = fail;
    }

    public String toJson() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("event", this.event);
            obj.put("timestamp", this.timestamp);
            obj.put("sessionID", this.sessionID);
            obj.put("appKey", this.appKey);
            obj.put("userActivityID", this.userActivityID);
            // Any other value leaves the fail key out, e.g. both 0 and 2 give JSON with no fail
            // key.
            if (this.fail == 1) {
                obj.put("fail", this.fail);
            }
        } catch (JSONException e) {
            // If a put throws, the keys added before it are still returned, so the caller gets a
            // partial object, not an exception.
            SDKLog.d("SDK", "Error creating JSON for event object");
        }

        return obj.toString();
    }
}

/*
 * Holds one upload's payload, the app name, session ID and variable map, and renders it as a JSON
 * string for HttpService. BehaviorManager fills it through the setters and calls toJson once per
 * upload.
 */
package sale.clear.behavior.android.model;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sale.clear.behavior.android.log.SDKLog;

public class DeviceIdentifier implements Serializable {

    private String mApp;

    private String mSessionID;

    /**
     * The map is kept by reference, so later changes to the caller's map show up in the JSON if
     * toJson runs afterwards.
     */
    private Map<String, String> mVariables;

    public void setApp(String app) {
        mApp = app;
    }

    public String getApp() {
        return mApp;
    }

    public void setSessionID(String sessionID) {
        mSessionID = sessionID;
    }

    public void setVariables(Map<String, String> variables) {
        mVariables = variables;
    }

    public Map<String, String> getVariables() {
        return mVariables;
    }

    /**
     * With org.json, putting a null value removes the key, so a null app or session ID is left out
     * of the output. A null map omits "variables" entirely. If a put throws, the fields added so
     * far are still returned.
     */
    public String toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("app", mApp);

            json.put("sessionID", mSessionID);

            if (mVariables != null) {
                // Variables become a nested object, e.g.
                // {"app":"x","sessionID":"y","variables":{"k":"v"}}.
                JSONObject obj = new JSONObject();

                for (Map.Entry<String, String> kvp : this.mVariables.entrySet()) {
                    obj.put(kvp.getKey(), kvp.getValue());
                }

                json.put("variables", obj);
            }

        } catch (JSONException e) {
            SDKLog.d("SDK", "Json error");
        }

        return json.toString();
    }
}

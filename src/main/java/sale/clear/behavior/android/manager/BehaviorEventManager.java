/*
 * Builds behavior events stamped with the current time, the app key and a user-activity ID, and
 * sends them over HTTP off the calling thread. sendEvent creates the event synchronously, so its
 * timestamp and activity ID are fixed at call time. It then hands the event to a new thread pool
 * that sends it and is shut down. The UserActivity field is shared state that each event either
 * refreshes or, once expired, replaces.
 */
package sale.clear.behavior.android.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sale.clear.behavior.android.activity.UserActivity;
import sale.clear.behavior.android.events.UserEvent;
import sale.clear.behavior.android.events.UserEventType;
import sale.clear.behavior.android.helpers.DateHelper;
import sale.clear.behavior.android.log.SDKLog;
import sale.clear.behavior.android.services.connection.HttpService;

public class BehaviorEventManager {
    private final String mApp;
    private UserActivity userActivity;

    public BehaviorEventManager(String app)
    {
        mApp = app;
        userActivity = new UserActivity();
    }

    public void sendEvent(UserEventType eventType, String sessionID) {

        // Each call gets its own pool; shutdown right after submit still lets the queued send run,
        // after which the pool's threads end.
        ExecutorService executor = getExecutor();
        UserEvent event = createEvent(eventType, sessionID);
        executor.submit(() -> {sendEventData(event);});
        executor.shutdown();
    }

    private UserEvent createEvent(UserEventType eventType, String sessionID) {

        // Seconds, not milliseconds, per the DateHelper method used.
        long timestamp = DateHelper.getUnixTimeSeconds();
        String userActivityID = this.getUserActivityID();

        return new UserEvent(
                eventType.code,
                timestamp,
                sessionID,
                this.mApp,
                userActivityID
        );
    }

    private ExecutorService getExecutor() {

        int numThreads = Runtime.getRuntime().availableProcessors();
        return Executors.newFixedThreadPool(numThreads);
    }

    private void sendEventData(UserEvent event) {

        try{
            HttpService mHttpService = new HttpService();
            mHttpService.sendEventData(event.toJson());
        } catch(Exception e){
            // Any exception while building the HTTP service or sending is logged and dropped; the
            // event is not retried.
            SDKLog.d("SDK", "SendEvent HttpError");
        }
    }

    /**
     * While the current activity has not expired it is refreshed and kept, so successive events
     * share its string form as their ID. Once it has expired, a new instance takes its place and
     * its string form becomes the new ID.
     */
    private String getUserActivityID() {
        if (this.userActivity.isExpired())
        {
            this.userActivity = new UserActivity();
        } else {
            this.userActivity.refresh();
        }
        return this.userActivity.toString();
    }
}

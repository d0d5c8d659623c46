package sale.clear.behavior.android;

import android.content.Context;

import sale.clear.behavior.android.exceptions.CaptureWasStartedException;
import sale.clear.behavior.android.exceptions.SessionIDAlreadyUsedException;
import sale.clear.behavior.android.manager.BehaviorManager;

/**
 * Singleton facade: every public call forwards to the single BehaviorManager created on first use.
 */
public class Behavior {

    private static Behavior mInstance;
    private BehaviorManager mBehaviorManager;

    /**
     * Behavior constructor
     * @param publicApiKey Key for Behavior service
     */
    private Behavior(String publicApiKey) {
        this.mBehaviorManager = new BehaviorManager(publicApiKey);
    }

    /**
     * Returns the shared Behavior instance, creating it on first use
     * @param publicApiKey Key for Behavior service
     * @return Behavior
     */
    public static synchronized Behavior getInstance(Context context, String publicApiKey) {
        // The key is read only when the instance is first created; later calls with a different
        // key keep the first manager.
        if (mInstance == null) {
            mInstance = new Behavior(publicApiKey);
        }
        // The context is replaced on every call, even for an existing instance, so the latest
        // caller's context wins.
        mInstance.mBehaviorManager.setContext(context);

        return mInstance;
    }

    /**
     * Generates a session id
     * @return Session id
     */
    public String generateSessionID() {
        return mBehaviorManager.generateSessionID();
    }

    public void collectDeviceInformation(String sessionId) throws SessionIDAlreadyUsedException {
        mBehaviorManager.collectDeviceInformation(sessionId);
    }

    /**
     * Start behavior gathering
     * @throws CaptureWasStartedException Should throw an exception if gathering is already started
     */
    public void start() throws CaptureWasStartedException {
        mBehaviorManager.start();
    }

    /**
     * Stop behavior gathering
     */
    public void stop() {
        mBehaviorManager.stop();
    }

}

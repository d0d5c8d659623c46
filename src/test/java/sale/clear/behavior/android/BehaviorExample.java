package sale.clear.behavior.android;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ProfilerStub;

/**
 * The host app's part, with an Activity under Robolectric and the profiler stub in-process. It
 * asserts nothing, so `mvn -B test` leaves it out; README.md gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class BehaviorExample {
    @Test
    public void run() throws Exception {
        ProfilerStub stub = ProfilerStub.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Behavior behavior = Behavior.getInstance(activity, "example-app-key");
        String sessionId = behavior.generateSessionID();
        behavior.start();
        behavior.stop();
        behavior.collectDeviceInformation(sessionId);

        for (ProfilerStub.Payload payload : stub.await(sessionId, 2))
            System.out.println("Profiler received: " + payload);
        stub.stop();
    }
}

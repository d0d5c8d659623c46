/*
 * Each test starts from TestHost.reset(), a fresh Robolectric Activity and a fixed device setup,
 * then drives Behavior as a host app would and reads the results back from the in-memory cache,
 * shared preferences or the profiler stub. The values asserted below follow from setUp: a 57%
 * battery, one light sensor, a network fix at latitude -23.5 and one game installed from Aptoide.
 * Every test that calls start() ends with stop(), so its sensor and location listeners are
 * removed.
 */
package sale.clear.behavior.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import sale.clear.behavior.android.cache.MemoryCacheHelper;
import sale.clear.behavior.android.cache.SharedPrefsCache;
import sale.clear.behavior.android.exceptions.CaptureWasStartedException;
import sale.clear.behavior.android.exceptions.SessionIDAlreadyUsedException;
import stubs.ProfilerStub;

/**
 * The jobs, through Behavior as a host app calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class BehaviorTest {
    /**
     * Static, but reassigned from TestHost.stub() in every setUp.
     */
    private static ProfilerStub stub;
    private Activity activity;
    private Sensor lightSensor;
    private ShadowSensorManager sensors;
    private ShadowLocationManager locations;

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        stub = TestHost.stub();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setDisplayHdrCapabilities(0, 1f, 1f, 0f, 2);
        // Level 57 over scale 100 is why BatL reads "0.57".
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
        sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        lightSensor = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        // The only sensor added here, so SensorsCount is "1" unless a test adds more.
        sensors.addSensor(lightSensor);
        locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(-23.5);
        // This last-known network fix is the source of NetLocationLat "-23.5".
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.name = "com.example.game.GameApplication";
        // Installed with Aptoide as installer; its Application class name, not its package name,
        // yields "ceg-gm2" in AppsInstalledByAptoide, since the package alone formats as "ce-gm2".
        shadowOf(activity.getPackageManager()).installPackage(game);
        shadowOf(activity.getPackageManager()).setInstallSourceInfo(game.packageName, "cm.aptoide.pt", "cm.aptoide.pt");
    }

    /**
     * Reads every variable the collectors wrote to the in-memory cache of this Activity.
     */
    private Map<String, String> memory() {
        return MemoryCacheHelper.getAll(activity);
    }

    @Test
    public void startWritesTheCollectedVariablesIntoBothCaches() throws Exception {
        // Fine location alone is enough, since either fine or coarse counts as granted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Behavior behavior = Behavior.getInstance(activity, "key");
        behavior.start();
        // A light reading of 42 after start() reaches the listener that start() registered, giving
        // LightLevel "42.0".
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(lightSensor, new float[]{42f}).build(), lightSensor);

        Map<String, String> memory = memory();
        assertEquals(android.os.Build.VERSION.RELEASE, memory.get("OsVersion"));
        assertEquals("robolectric", memory.get("Manufacturer"));
        assertEquals("0.57", memory.get("BatL"));
        assertEquals("42.0", memory.get("LightLevel"));
        assertEquals("1", memory.get("SensorsCount"));
        assertEquals("160", memory.get("ScreenDensity"));
        // Only lengths are fixed here: the hash is 32 characters, and Emulator has one digit per
        // detector.
        assertEquals(32, memory.get("DisplayHash").length());
        assertEquals(8, memory.get("Emulator").length());
        // x86 cpuinfo gives "cpu cores"; ARM's gives none, so the runtime's count stands.
        assertEquals(Files.readAllLines(Paths.get("/proc/cpuinfo")).stream().filter(line -> line.startsWith("cpu cores"))
                .map(line -> line.split(": ")[1].trim()).findFirst()
                .orElse(String.valueOf(Runtime.getRuntime().availableProcessors())), memory.get("CpuCores"));
        assertEquals("-23.5", memory.get("NetLocationLat"));
        assertEquals("ceg-gm2", memory.get("AppsInstalledByAptoide"));
        assertEquals("1", memory.get("PlayServicesStatus"));
        // SMID is kept in shared preferences, not in memory; only its 32-character length is
        // fixed.
        assertEquals(32, new SharedPrefsCache(activity).get("SMID", "").length());
        behavior.stop();
    }

    @Test
    public void locationComesFromTheNetworkWhenGpsIsOff() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // With GPS off, the network provider on and no stored fix, the only location is the one
        // simulated after start().
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        Behavior behavior = Behavior.getInstance(activity, "key");
        behavior.start();

        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(10);
        locations.simulateLocation(location);
        // Runs the queued main-looper work so the simulated update reaches the listener before the
        // assertions.
        shadowOf(activity.getMainLooper()).idle();
        // One network fix at latitude 10 fills both LocationLat and NetLocationLat.
        assertEquals("10.0", memory().get("LocationLat"));
        assertEquals("10.0", memory().get("NetLocationLat"));
        behavior.stop();
    }

    @Test
    public void movementAndTiltComeFromTheAccelerometer() throws Exception {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        // Accelerometer and magnetometer are added on top of the light sensor from setUp.
        Behavior behavior = Behavior.getInstance(activity, "key");
        behavior.start();

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{0f, 30f, -30f}).build(), magnetometer);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.81f}).build(), accelerometer);
        // Lying still, face up: neither movement nor tilt.
        assertNull(memory().get("Movement"));
        assertNull(memory().get("HandMovement"));

        // Gravity moved wholly onto x, the device turned on its side, sets HandMovement but not
        // Movement.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{9.81f, 0f, 0f}).build(), accelerometer);
        assertEquals("1", memory().get("HandMovement"));
        assertNull(memory().get("Movement"));

        // A reading of 14 along z is about 4.2 above gravity, which sets Movement.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 14f}).build(), accelerometer);
        assertEquals("1", memory().get("Movement"));
        behavior.stop();
    }

    @Test
    public void secondStartThrowsUntilStop() throws Exception {
        Behavior behavior = Behavior.getInstance(activity, "key");
        behavior.start();
        // A second start() before stop() is refused.
        assertThrows(CaptureWasStartedException.class, behavior::start);

        behavior.stop();
        // stop() must leave no sensor or location listener registered.
        assertTrue(sensors.getListeners().isEmpty());
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        // Removing BatL first shows that a start() after stop() collects the battery again.
        memory().remove("BatL");
        behavior.start();
        assertEquals("0.57", memory().get("BatL"));
        behavior.stop();
    }

    @Test
    public void laterGetInstanceAddsOnlyUnfinishedCollectors() throws Exception {
        // A start/stop cycle comes first, so some collectors are marked finished.
        Behavior behavior = Behavior.getInstance(activity, "key");
        behavior.start();
        behavior.stop();
        memory().remove("OsVersion");
        memory().remove("LocationGranted");

        Behavior.getInstance(activity, "key").start();
        // OsVersion stays missing: its collector finished in the first start(), so the new
        // instance does not run it again.
        assertNull(memory().get("OsVersion"));
        // LocationGranted comes back, as "0" because this test grants no location permission.
        assertEquals("0", memory().get("LocationGranted"));
        behavior.stop();
    }

    @Test
    public void collectDeviceInformationDeliversBothCaches() throws Exception {
        Behavior behavior = Behavior.getInstance(activity, "key");
        behavior.start();
        String sessionId = behavior.generateSessionID();
        behavior.collectDeviceInformation(sessionId);

        // Two payloads arrive for one session: one carries SMID from shared preferences, the other
        // BatL from memory.
        List<ProfilerStub.Payload> payloads = stub.await(sessionId, 2);
        assertEquals(2, payloads.size());
        // Both payloads carry the app key given to getInstance.
        for (ProfilerStub.Payload payload : payloads) assertEquals("key", payload.app);
        assertTrue(payloads.stream().anyMatch(p -> p.variables.containsKey("SMID")));
        assertTrue(payloads.stream().anyMatch(p -> "0.57".equals(p.variables.get("BatL"))));
        behavior.stop();
    }

    @Test
    public void collectDeviceInformationWithoutSessionIdSendsNothing() throws Exception {
        Behavior behavior = Behavior.getInstance(activity, "key");
        behavior.start();
        // The count taken before the call, compared after a 500 ms wait, shows no request went
        // out, even late.
        int requests = stub.requests();
        assertThrows(SessionIDAlreadyUsedException.class, () -> behavior.collectDeviceInformation(null));
        Thread.sleep(500);
        assertEquals(requests, stub.requests());
        behavior.stop();
    }

    @Test
    public void generateSessionIdGivesANewIdEachCall() {
        Behavior behavior = Behavior.getInstance(activity, "key");
        String first = behavior.generateSessionID();
        assertFalse(first.isEmpty());
        // Two calls in a row give different IDs.
        assertNotEquals(first, behavior.generateSessionID());
    }
}

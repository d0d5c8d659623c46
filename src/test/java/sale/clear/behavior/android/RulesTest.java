/*
 * Each test builds a fresh Activity after TestHost.reset() and exercises one building block
 * directly rather than through Behavior: the variables cache, HTTP retries, session ID history,
 * emulator digits, hashing, name shortening, installed-app analysis and connection bit masks. The
 * expected values fix the formats those blocks produce.
 */
package sale.clear.behavior.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.Map;

import sale.clear.behavior.android.cache.MemoryCacheHelper;
import sale.clear.behavior.android.cache.SharedPrefsCache;
import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.EmulatorCollector;
import sale.clear.behavior.android.collectors.apps.InstalledAppsInfoContext;
import sale.clear.behavior.android.collectors.apps.formatters.ApplicationPackageFormatter;
import sale.clear.behavior.android.collectors.variables.connection.ConnectionsBitwiseVariables;
import sale.clear.behavior.android.exceptions.SessionIDAlreadyUsedException;
import sale.clear.behavior.android.helpers.CryptoHelper;
import sale.clear.behavior.android.manager.SessionIdManager;
import sale.clear.behavior.android.services.connection.HttpService;
import stubs.ProfilerStub;

/**
 * The rules that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void variablesCacheDropsEmptyValuesAndKeepsTrackedChanges() {
        VariablesCache cache = new VariablesCache(activity);
        // Empty and null values are both dropped, so neither key reaches the memory cache.
        cache.addCache("Empty", "");
        cache.addCache("Null", null);
        assertNull(MemoryCacheHelper.get(activity, "Empty"));
        assertNull(MemoryCacheHelper.get(activity, "Null"));

        // A tracked key goes to shared preferences; the first value sets no change flag.
        cache.addCacheTrack("SMID", "a");
        Map<String, String> tracked = new SharedPrefsCache(activity).getAll();
        assertNull(tracked.get("SMIDChanged"));
        // A different second value keeps the previous one as OldSMID "a", sets SMIDChanged to "1"
        // and stores "b".
        cache.addCacheTrack("SMID", "b");
        assertEquals("a", tracked.get("OldSMID"));
        assertEquals("1", tracked.get("SMIDChanged"));
        assertEquals("b", tracked.get("SMID"));
    }

    @Test
    public void httpServiceTriesTwiceOnAnErrorAndOnceOn2xx() throws Exception {
        ProfilerStub stub = TestHost.stub();
        int requests = stub.requests();
        // A body that is not a JSON object gets an error reply, so the service tries twice and the
        // count rises by 2.
        new HttpService().sendProfilerData("not a json object");
        assertEquals(requests + 2, stub.requests());

        // A valid payload succeeds at once: one more request, requests + 3 in all, and the stub
        // stores A under session http-rule.
        new HttpService().sendProfilerData("{\"app\":\"key\",\"sessionID\":\"http-rule\",\"variables\":{\"A\":\"1\"}}");
        assertEquals(requests + 3, stub.requests());
        assertEquals("1", stub.received("http-rule").get(0).variables.get("A"));
    }

    @Test
    public void sessionIdManagerRejectsNullAndTrimsItsHistory() throws Exception {
        // A null session ID is always rejected.
        assertThrows(SessionIDAlreadyUsedException.class, () -> SessionIdManager.setSessionId(activity, null));

        // IDs id0 to id11 are new, so each is accepted and returned unchanged.
        for (int i = 0; i < 12; i++) assertEquals("id" + i, SessionIdManager.setSessionId(activity, "id" + i));
        // The current ID goes again, for the second cache of one collect; an earlier one does not.
        assertEquals("id11", SessionIdManager.setSessionId(activity, "id11"));
        // 11 stored IDs are cut to the five at positions 5..9, then the new one is added.
        assertEquals(6, activity.getSharedPreferences("SessionIDManager", Context.MODE_PRIVATE)
                .getStringSet("sessionIdsSet", null).size());
        // The sessionID key holds the last accepted ID.
        assertEquals("id11", activity.getSharedPreferences("SessionIDManager", Context.MODE_PRIVATE)
                .getString("sessionID", null));
        SessionIdManager.setSessionId(activity, "id12");
        // Once id12 is current, id11 is an earlier ID and is refused.
        assertThrows(SessionIDAlreadyUsedException.class, () -> SessionIdManager.setSessionId(activity, "id11"));
    }

    @Test
    public void emulatorCollectorWritesOneDigitPerDetectorInOrder() {
        // Going by the expected digits, this fingerprint trips only the third detector.
        ShadowBuild.setFingerprint("generic/sdk/generic:15/test");
        new EmulatorCollector(activity).start();
        // The third detector reads the fingerprint; the eighth looks for emulator files, which a
        // Linux host such as this one lacks.
        assertEquals("00100000", MemoryCacheHelper.get(activity, "Emulator"));
        // One set digit is enough for EmulatorDetected to be "1".
        assertEquals("1", MemoryCacheHelper.get(activity, "EmulatorDetected"));
    }

    @Test
    public void cryptoHelperHashesTheWholeString() {
        // Two different inputs must not encode to the same value.
        assertNotEquals(CryptoHelper.EncodeString("ab"), CryptoHelper.EncodeString("cd"));
    }

    @Test
    public void applicationPackageFormatterShortensNames() {
        // As the expected values show, the leading segments give their initials ("ce") and the
        // last segment loses its vowels, followed by how many were dropped: "game" gives "gm2".
        assertEquals("ce-gm2", ApplicationPackageFormatter.getValueFormatted("com.example.game"));
        // A name with one segment gives no initials and no dash.
        assertEquals("gm2", ApplicationPackageFormatter.getValueFormatted("game"));
        // Lowercased, with "ApplicationWrapper" dropped from the end.
        assertEquals("com.example.game", ApplicationPackageFormatter.removeCommonAppNameWords("Com.Example.GameApplicationWrapper"));
    }

    @Test
    public void installedAppsInfoContextFindsSuspectAppsRootAndInstallTimes() {
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Two apps from Aptoide, one from com.android.vending and one from the package installer;
        // only the root app is installed at minute 3, the others at minute 1.
        install(packages, "com.example.game", "com.example.game.Game", "cm.aptoide.pt", 60_000);
        install(packages, "com.example.chat", "com.example.chat.Chat", "com.android.vending", 60_000);
        install(packages, "eu.chainfire.supersu", "eu.chainfire.supersu.Su", "com.google.android.packageinstaller", 180_000);
        install(packages, "com.example.nameless", null, "cm.aptoide.pt", 60_000);

        InstalledAppsInfoContext apps = new InstalledAppsInfoContext(activity.getPackageManager());
        // An app with no Application class counts by its package name.
        assertEquals(Arrays.asList("ceg-gm2", "ce-nmlss3"), apps.getInstalledByAptoide());
        // Only the app from com.google.android.packageinstaller counts as installed manually; the
        // com.android.vending one does not.
        assertEquals(Arrays.asList("ecs-s1"), apps.getInstalledManually());
        // eu.chainfire.supersu is one of RootedApps' names, so the device counts as rooted.
        assertTrue(apps.getIsRootedDevice());
        // Sorted minutes 1, 1, 1, 3: a repeated time is dropped, so the first is minute 3.
        assertEquals(180_000, apps.getFirstInstallTime());
        // The last install time is also minute 3, 180,000 ms.
        assertEquals(180_000, apps.getLastInstallTime());
        // Each installer appears once, although Aptoide installed two apps.
        assertEquals(Arrays.asList("ca-pt0", "ca-vndng2", "cga-pckgnstllr6"), apps.getDistinctInstalledPackagesNames());
    }

    /**
     * Registers a package with its Application class name, first install time and installer, which
     * it sets as both installing and initiating package.
     */
    private static void install(ShadowPackageManager packages, String packageName, String name, String installer, long time) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = time;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = name;
        packages.installPackage(info);
        // Writes the install time again on the PackageInfo held inside the package manager.
        packages.getInternalMutablePackageInfo(packageName).firstInstallTime = time;
        packages.setInstallSourceInfo(packageName, installer, installer);
    }

    @Test
    public void connectionBitMasksSetOneBitPerSupportAndTransport() {
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Wi-Fi and Ethernet are supported, Wi-Fi RTT and GSM telephony are not.
        packages.setSystemFeature(PackageManager.FEATURE_WIFI, true);
        packages.setSystemFeature(PackageManager.FEATURE_WIFI_RTT, false);
        packages.setSystemFeature(PackageManager.FEATURE_ETHERNET, true);
        packages.setSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM, false);
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // 5 GHz support sets bit 16 in ConnectionsSupports.
        shadowOf(wifi).setIs5GHzBandSupported(true);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The active network carries Wi-Fi and VPN transports.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        new ConnectionsBitwiseVariables(activity, wifi, connectivity, activity.getPackageManager()).start();
        // WIFI 1, GHZ_05 16, ETHERNET 64, plus P2P 4 and GHZ_24 32 where the host reports them.
        int supports = Integer.parseInt(MemoryCacheHelper.get(activity, "ConnectionsSupports"), 2);
        assertEquals(1 | 16 | 64, supports & ~(4 | 32));
        // WIFI 1 and VPN 4.
        assertEquals("101", MemoryCacheHelper.get(activity, "ActiveConnections"));
    }
}

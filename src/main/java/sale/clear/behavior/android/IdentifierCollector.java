/*
 * Gathers three device identifiers in the order SMID, AID, GID and stores each through
 * addCacheTrack, so a value that differs from the one stored earlier is also flagged as changed.
 * Each lookup runs through secureRun. A value is stored only when the lookup returns a non-empty
 * string, so a missing identifier leaves any earlier value as it was.
 */
package sale.clear.behavior.android;

import static sale.clear.behavior.android.helpers.Invoke.secureRun;
import static sale.clear.behavior.android.helpers.StringHelper.isNotNullOrEmpty;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;

public class IdentifierCollector extends VariablesCache implements Collector {
    public IdentifierCollector(Context mContext) {
        super(mContext);
    }

    @Override
    public void collect() {
        collectSmid();

        collectAid();

        collectGid();

        CollectorRegistry.markCollected(IdentifierCollector.class);
    }

    public final void collectGid() {
        PlayServicesIdProvider playServicesIdProvider = new PlayServicesIdProvider(null);

        String googleId;
        if (isNotNullOrEmpty(googleId = secureRun(playServicesIdProvider::getId)))
            addCacheTrack("GID", googleId);
    }

    public final void collectSmid() {
        DeviceUuidGenerator deviceUuidGenerator = new DeviceUuidGenerator(null);

        String sMid;
        // The generated UUID is stored only in the form returned by HashUtils.hashString, never as
        // the raw string.
        if (isNotNullOrEmpty(sMid = secureRun(deviceUuidGenerator::generateUuid)))
            addCacheTrack("SMID", HashUtils.hashString(sMid));
    }

    public final void collectAid() {
        AndroidIdProvider androidIdProvider = new AndroidIdProvider(null);

        String androidId;
        if (isNotNullOrEmpty(androidId = secureRun(() -> fetchAndroidId(androidIdProvider))))
            addCacheTrack("AID", androidId);
    }

    /**
     * Static wrapper declared to throw Exception, so the provider call can sit inside the lambda
     * handed to secureRun.
     */
    public static String fetchAndroidId(AndroidIdProvider androidIdProvider) throws Exception {
        return androidIdProvider.getAndroidId();
    }
}

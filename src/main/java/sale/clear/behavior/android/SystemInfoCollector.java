/*
 * Records basic OS, locale and build details in the secondary cache, then marks this collector
 * done in CollectorRegistry.
 */
package sale.clear.behavior.android;

import static sale.clear.behavior.android.helpers.Invoke.secureRun;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.os.ConfigurationCompat;

import sale.clear.behavior.android.cache.VariablesCache;

public class SystemInfoCollector extends VariablesCache implements Collector {
    public SystemInfoCollector(Context mContext) {
        super(mContext);
    }

    @Override
    public void collect() {
        addCache("OsVersion", Build.VERSION.RELEASE);

        // Locale values come from the first locale of the system-wide configuration from
        // Resources.getSystem(), not from the app's own configuration; each lookup runs in its own
        // secureRun call, apart from the direct Build reads.
        secureRun(() -> {
            addCache("LanguageCode",
                    ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage());});

        secureRun(() -> {
            addCache("DisplayCountry",
                    ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getDisplayCountry());});

        secureRun(() -> {
            addCache("SDKVersion", "5.0.1");});

        // Build fields go through addCache, which drops null or empty strings, so an absent field
        // leaves no entry.
        addCache("Manufacturer", Build.MANUFACTURER);

        addCache("Model", Build.MODEL);

        addCache("BuildUser", Build.USER);

        addCache("BuildHardware", Build.HARDWARE);

        addCache("Platform", "Android");

        CollectorRegistry.markCollected(SystemInfoCollector.class);
    }
}

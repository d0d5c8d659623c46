/*
 * Caches basic platform facts and then signals CollectorExecutionManager that it has finished. The
 * values are the OS release, the language and display country of the first system locale, a fixed
 * SDK version string, the build manufacturer, model, user and hardware, and the platform name
 * Android. The first four values are each wrapped in Invoke.secureRun; the build fields and the
 * finish signal run directly in start.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.os.ConfigurationCompat;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class SystemCollector extends VariablesCache implements Collector {

    public SystemCollector(Context context) {
        super(context);
    }

    @Override
    public void start() {

        Invoke.secureRun(()->{
            addCache("OsVersion", Build.VERSION.RELEASE);
        });

        Invoke.secureRun(()->{
            // Resources.getSystem gives the system configuration rather than the app's, and get(0)
            // takes the top-priority locale from its list.
            addCache("LanguageCode", ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage());
        });

        Invoke.secureRun(()->{
            addCache("DisplayCountry", ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getDisplayCountry());
        });

        Invoke.secureRun(()->{
            // A fixed string written by this code, not a value read from the device.
            addCache("SDKVersion", "6.0.4");
        });

        addCache( "Manufacturer", Build.MANUFACTURER);
        addCache( "Model", Build.MODEL);
        addCache("BuildUser", Build.USER);
        addCache("BuildHardware", Build.HARDWARE);
        addCache("Platform", "Android");

        CollectorExecutionManager.collectFinished(SystemCollector.class);
    }
}

/*
 * Concatenates display metrics, configuration fields and default-display properties into one
 * string, hashes it with MurmurHash3.hash128x64Seed31 and stores the result as DisplayHash before
 * sending the finish report. Each part goes through Invoke.secureRun, and whatever that returns is
 * appended as it is.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.crypto.MurmurHash3;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class ScreenHashCollector extends VariablesCache implements Collector {
    private final Context mContext;

    public ScreenHashCollector(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void start() {
        // The order and formatting set the hash. Values are joined with no separators, so heights
        // of 2400 and widths of 1080 become "24001080", and reordering parts changes every stored
        // hash.
        StringBuilder hashInfo = new StringBuilder();
        hashInfo.append(Invoke.secureRun(this::getDisplayMetricsInfo));
        hashInfo.append(Invoke.secureRun(this::getConfigurationInfo));
        hashInfo.append(Invoke.secureRun(this::getDisplayInfo));

        String DISPLAY_HASH = "DisplayHash";
        super.addCache(DISPLAY_HASH, MurmurHash3.hash128x64Seed31(hashInfo.toString()));

        CollectorExecutionManager.collectFinished(ScreenHashCollector.class);
    }

    private String getDisplayInfo() {
        StringBuilder textInfo = new StringBuilder();

        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        // The display id is appended here and again at the end; dropping either one changes the
        // hash.
        textInfo.append(display.getDisplayId());
        textInfo.append(display.getRefreshRate());

        // The API-level gates mean the same screen can hash differently after an OS upgrade
        // crosses one of these levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            textInfo.append(display.getMode());

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            textInfo.append(display.isHdr());

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            int[] supportedHdrTypes = hdrCapabilities.getSupportedHdrTypes();
            // HDR type ids are joined with no separator, and an empty array adds nothing.
            textInfo.append(IntStream.of(supportedHdrTypes).mapToObj(String::valueOf).collect(Collectors.joining("")));
        }

        textInfo.append(display.getDisplayId());

        return textInfo.toString();
    }

    private String getConfigurationInfo() {
        StringBuilder textInfo = new StringBuilder();

        // uiMode includes the night-mode bits and mcc is 0 with no SIM country, so toggling dark
        // mode or changing SIM can change the hash.
        Configuration configuration = mContext.getResources().getConfiguration();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            textInfo.append(configuration.colorMode);

        textInfo.append(configuration.keyboard);
        textInfo.append(configuration.mcc);
        textInfo.append(configuration.touchscreen);
        textInfo.append(configuration.uiMode);

        return textInfo.toString();
    }

    private String getDisplayMetricsInfo() {
        StringBuilder textInfo = new StringBuilder();

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

        // Floats are appended in Java's default form, such as "403.411". scaledDensity follows the
        // user's font scale, so changing font size changes the hash.
        textInfo.append(displayMetrics.xdpi);
        textInfo.append(displayMetrics.densityDpi);
        textInfo.append(displayMetrics.heightPixels);
        textInfo.append(displayMetrics.widthPixels);
        textInfo.append(displayMetrics.scaledDensity);

        return textInfo.toString();
    }
}

/*
 * Measures the display size in pixels and caches the width and height as decimal strings under
 * ScreenWidth and ScreenHeight, then signals CollectorExecutionManager. Everything runs inside one
 * try block whose catch is empty, so any exception silently skips the remaining cache writes and
 * the finish signal.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class TelephonyDisplayCollector extends VariablesCache implements Collector {

    private final Context mContext;

    public TelephonyDisplayCollector(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void start() {

        try {
            Display display = getDisplay();

            Point size = new Point();
            // getSize fills the Point with the display size in pixels, putting the width in x and
            // the height in y.
            display.getSize(size);

            final String ScreenWidthVariableName = "ScreenWidth";
            super.addCache(ScreenWidthVariableName, String.valueOf(size.x));

            final String ScreenHeightVariableName = "ScreenHeight";
            super.addCache(ScreenHeightVariableName, String.valueOf(size.y));

            // Reached only after both the width and the height have been written.
            CollectorExecutionManager.collectFinished(TelephonyDisplayCollector.class);
        }
        catch (Exception exception) { }
    }

    private Display getDisplay() {

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        Display display;

        // Above API 30 (R) the display is taken from the context itself; on R and below, the
        // WindowManager's default display is used instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            display = mContext.getDisplay();
        }
        else {
            display = wm.getDefaultDisplay();
        }

        return display;
    }
}

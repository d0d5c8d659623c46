/*
 * Takes a snapshot of display settings once, at construction. The constructor runs setValues,
 * which reads system settings, the Activity's default display and the resource Configuration into
 * string fields; the getters only return those fields. Nothing refreshes them later, so a new
 * instance is needed to see changed values. Fields tied to newer APIs stay null on older devices,
 * and a setting missing from the provider also leaves null.
 */
package sale.clear.behavior.android.collectors.screen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;

import sale.clear.behavior.android.helpers.ConverterHelper;
import sale.clear.behavior.android.helpers.ScreenBucketHelper;

public class ScreenInfo {

    /**
     * Must be an Activity because getDisplay casts it, and setValues runs from the constructor, so
     * construction throws ClassCastException for any other kind of context.
     */
    private final Context mContext;

    private String mOrientationLocked;
    private String mBrightness;
    private String mBrightnessMode;
    private String mOffTimeout;
    private String mRefreshRate;
    private String mSupportsHdr;
    private String mHdrCapabilities;

    private String mOrientation;
    private String mFontScale;
    private String mDensity;
    private String mBucket;
    private String mColorMode;

    public ScreenInfo(Context context) {
        mContext = context;

        this.setValues();
    }

    public String getOrientationLocked() {
        return mOrientationLocked;
    }

    public String getBrightness() {
        return mBrightness;
    }

    public String getBrightnessMode() {
        return mBrightnessMode;
    }

    public String getOffTimeout() {
        return mOffTimeout;
    }

    public String getRefreshRate() {
        return mRefreshRate;
    }

    public String getSupportsHdr() {
        return mSupportsHdr;
    }

    public String getHdrCapabilities() {
        return mHdrCapabilities;
    }

    public String getOrientation() {
        return mOrientation;
    }

    public String getFontScale() {
        return mFontScale;
    }

    public String getDensity() {
        return mDensity;
    }

    public String getBucket() {
        return mBucket;
    }

    public String getColorMode() {
        return mColorMode;
    }

    /**
     * Every setter reads mContext, which the constructor assigns before this call. None of the
     * setters reads a field that another one writes, so their order here does not matter.
     */
    private void setValues() {
        this.setOrientationLockedVariable();
        this.setBrightness();
        this.setBrightnessMode();
        this.setOffTimeout();
        this.setDisplayValues();
        this.setConfigurationValues();
    }

    private void setOrientationLockedVariable() {
        // A missing setting counts as 0, auto-rotate off, giving "1".
        final int DEFAULT_ACCELEROMETER_ROTATION = 0;
        boolean orientationLocked = Settings.System.getInt(mContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, DEFAULT_ACCELEROMETER_ROTATION) != 1;
        // The flag is "0" only when the accelerometer rotation setting equals 1, auto-rotate on;
        // any other value gives "1".
        if (orientationLocked)
            mOrientationLocked = "1";
        else
            mOrientationLocked = "0";

    }

    private void setBrightness() {
        // Settings.System.getString returns null when the key is absent, so getBrightness may
        // return null. The stored text is passed through unparsed.
        mBrightness = Settings.System.getString(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
    }

    private void setBrightnessMode() {
        mBrightnessMode = Settings.System.getString(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
    }

    private void setOffTimeout() {
        mOffTimeout = Settings.System.getString(mContext.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
    }

    private void setDisplayValues() {
        Display display = this.getDisplay();
        // HDR support is stored as a "1" or "0" string. The refresh rate is the float's text, so
        // 60.0f becomes "60.0".
        mSupportsHdr = this.getDisplayHdrSupportsValue(display);
        mRefreshRate = Float.toString(display.getRefreshRate());
        this.setDisplayHdrCapabilities(display);
    }

    // The context is expected to be an Activity
    private Display getDisplay() {
        Activity activity = (Activity) mContext;
        return activity.getWindowManager().getDefaultDisplay();
    }

    private String getDisplayHdrSupportsValue(Display display) {
        String displayHdrSupportValue = "0";
        // Display.isHdr exists from API 26, so older devices always report "0".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            if (display.isHdr())
                displayHdrSupportValue = "1";
        return displayHdrSupportValue;
    }

    private void setDisplayHdrCapabilities(Display display) {
        // Below API 24 this field stays null. The supported HDR type ints are joined into one
        // string by ConverterHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            int[] hdrTypes = hdrCapabilities.getSupportedHdrTypes();
            mHdrCapabilities = ConverterHelper.IntArrayToString(hdrTypes);
        }
    }

    private void setConfigurationValues() {
        Configuration configuration = mContext.getResources().getConfiguration();
        this.setDensityDpiValues(configuration);
        this.setColorMode(configuration);
        // orientation is the Configuration int, so portrait (1) gives "1" and landscape (2) gives
        // "2". A fontScale of 1.15f gives "1.15".
        mOrientation = Integer.toString(configuration.orientation);
        mFontScale = Float.toString(configuration.fontScale);
    }

    private void setDensityDpiValues(Configuration configuration) {
        // densityDpi exists from API 17; below that, both density and bucket stay null. The bucket
        // text comes from ScreenBucketHelper for the same dpi, so a dpi of 480 gives a density of
        // "480" plus the bucket text for 480.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mDensity = Integer.toString(configuration.densityDpi);
            mBucket = ScreenBucketHelper.getValueByDensityDpi(configuration.densityDpi);
        }
    }

    private void setColorMode(Configuration configuration) {
        // colorMode is a bit field added in API 26. Its raw int is stored, and the field stays
        // null on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mColorMode = Integer.toString(configuration.colorMode);
    }
}

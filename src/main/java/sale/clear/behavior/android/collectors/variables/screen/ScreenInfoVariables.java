/*
 * Copies twelve screen readings from a ScreenInfo into the cache held by the inherited
 * VariablesCache, each under its own fixed key. Every getter already returns a String, and the
 * value is passed to addCache exactly as returned, with no conversion, default or null check here.
 * All work happens in start(), which calls the twelve add methods in turn. The constructor only
 * hands the context to the base class and keeps the ScreenInfo reference.
 */
package sale.clear.behavior.android.collectors.variables.screen;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.screen.ScreenInfo;

public class ScreenInfoVariables extends VariablesCache {

    /**
     * Set once in the constructor and read on every start() call, so calling start() again calls
     * each getter again and hands the new values to addCache.
     */
    private final ScreenInfo mScreenInfo;

    public ScreenInfoVariables(final Context context, final ScreenInfo screenInfo) {
        super(context);
        mScreenInfo = screenInfo;
    }

    /**
     * Unlike the hardware feature flags, no entry here is conditional: each run writes all twelve
     * keys, whatever values the getters return.
     */
    public void start() {
        addOrientationLocked();
        addScreenBrightness();
        addScreenBrightnessMode();
        addScreenOffTimeout();
        addScreenRefreshRate();
        addScreenSupportsHdr();
        addScreenHdrCapabilities();
        addScreenOrientation();
        addScreenFontScale();
        addScreenDensity();
        addScreenBucket();
        addScreenColorMode();
    }

    /**
     * The stored key is ScreenOrientationLocked, not the method name; consumers depend on the key
     * strings, so renaming a method is harmless but changing a string is not.
     */
    private void addOrientationLocked() {
        final String orientationLockedVariableName = "ScreenOrientationLocked";
        final String orientationLockedVariableValue = mScreenInfo.getOrientationLocked();

        super.addCache(orientationLockedVariableName, orientationLockedVariableValue);
    }

    private void addScreenBrightness() {
        final String screenBrightnessVariableName = "ScreenBrightness";
        final String screenBrightnessVariableValue = mScreenInfo.getBrightness();

        super.addCache(screenBrightnessVariableName, screenBrightnessVariableValue);
    }

    private void addScreenBrightnessMode() {
        final String screenBrightnessModeVariableName = "ScreenBrightnessMode";
        final String screenBrightnessModeVariableValue = mScreenInfo.getBrightnessMode();

        super.addCache(screenBrightnessModeVariableName, screenBrightnessModeVariableValue);
    }

    private void addScreenOffTimeout() {
        final String screenOffTimeoutVariableName = "ScreenOffTimeout";
        final String screenOffTimeoutVariableValue = mScreenInfo.getOffTimeout();

        super.addCache(screenOffTimeoutVariableName, screenOffTimeoutVariableValue);
    }

    /**
     * The key "RefreshRate" lacks the "Screen" prefix that the other eleven keys in this class
     * carry, so it must be looked up by that exact name.
     */
    private void addScreenRefreshRate() {
        final String screenRefreshRateVariableName = "RefreshRate";
        final String screenRefreshRateVariableValue = mScreenInfo.getRefreshRate();

        super.addCache(screenRefreshRateVariableName, screenRefreshRateVariableValue);
    }

    /**
     * ScreenSupportsHdr and ScreenHdrCapabilities are two separate entries taken from two separate
     * getters and written one after the other, so each key holds whatever its own getter returned.
     */
    private void addScreenSupportsHdr() {
        final String screenSupportsHdrVariableName = "ScreenSupportsHdr";
        final String screenSupportsHdrVariableValue = mScreenInfo.getSupportsHdr();

        super.addCache(screenSupportsHdrVariableName, screenSupportsHdrVariableValue);
    }

    private void addScreenHdrCapabilities() {
        final String screenCapabilitiesVariableName = "ScreenHdrCapabilities";
        final String screenHdrCapabilitiesVariableValue = mScreenInfo.getHdrCapabilities();

        super.addCache(screenCapabilitiesVariableName, screenHdrCapabilitiesVariableValue);
    }

    private void addScreenOrientation() {
        final String screenOrientationVariableName = "ScreenOrientation";
        final String screenOrientationVariableValue = mScreenInfo.getOrientation();

        super.addCache(screenOrientationVariableName, screenOrientationVariableValue);
    }

    private void addScreenFontScale() {
        final String screenFontScaleVariableName = "ScreenFontScale";
        final String screenFontScaleVariableValue = mScreenInfo.getFontScale();

        super.addCache(screenFontScaleVariableName, screenFontScaleVariableValue);
    }

    private void addScreenDensity() {
        final String screenDensityVariableName = "ScreenDensity";
        final String screenDensityVariableValue = mScreenInfo.getDensity();

        super.addCache(screenDensityVariableName, screenDensityVariableValue);
    }

    private void addScreenBucket() {
        final String screenBucketVariableName = "ScreenBucket";
        final String screenBucketVariableValue = mScreenInfo.getBucket();

        super.addCache(screenBucketVariableName, screenBucketVariableValue);
    }

    private void addScreenColorMode() {
        final String screenColorModeVariableName = "ScreenColorMode";
        final String screenColorModeVariableValue = mScreenInfo.getColorMode();

        super.addCache(screenColorModeVariableName, screenColorModeVariableValue);
    }
}

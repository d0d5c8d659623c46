/*
 * Copies the twelve fields of one ScreenSettings object into the inherited cache under fixed keys
 * such as ScreenBrightness and RefreshRate. The settings object is supplied at construction, but
 * nothing is stored until writeToCache is called.
 */
package sale.clear.behavior.android;

import android.content.Context;

import sale.clear.behavior.android.cache.VariablesCache;

public class ScreenSettingsCacheWriter extends VariablesCache {
  /**
   * Final, so every writeToCache call on this writer reads the same ScreenSettings object, though
   * its field values are read at call time.
   */
  public final ScreenSettings screenSettings;

  public ScreenSettingsCacheWriter(Context ctx, ScreenSettings screenSettings) {
    super(null);
    this.screenSettings = screenSettings;
  }

  /**
   * Key names do not always follow field names: orientationLocked goes under
   * ScreenOrientationLocked, and refreshRate under RefreshRate with no Screen prefix. Calling this
   * twice passes the same twelve keys to addCache again.
   */
  public void writeToCache() {
    super.addCache("ScreenOrientationLocked", this.screenSettings.orientationLocked);
    super.addCache("ScreenBrightness", this.screenSettings.brightness);
    super.addCache("ScreenBrightnessMode", this.screenSettings.brightnessMode);
    super.addCache("ScreenOffTimeout", this.screenSettings.offTimeout);
    super.addCache("RefreshRate", this.screenSettings.refreshRate);
    super.addCache("ScreenSupportsHdr", this.screenSettings.supportsHdr);
    super.addCache("ScreenHdrCapabilities", this.screenSettings.hdrCapabilities);
    super.addCache("ScreenOrientation", this.screenSettings.orientation);
    super.addCache("ScreenFontScale", this.screenSettings.fontScale);
    super.addCache("ScreenDensity", this.screenSettings.density);
    super.addCache("ScreenBucket", this.screenSettings.bucket);
    super.addCache("ScreenColorMode", this.screenSettings.colorMode);
  }
}

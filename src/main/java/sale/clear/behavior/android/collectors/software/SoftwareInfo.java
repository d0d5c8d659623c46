/*
 * Captures OS and build facts once, at construction. setInfo fills the fields from
 * Settings.Global, Build constants, the default time zone and the system locale, and the getters
 * just return them. Values gated by API level stay null on older devices.
 */
package sale.clear.behavior.android.collectors.software;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import java.util.TimeZone;

public class SoftwareInfo {
    private final Context mContext;

    private String mADBUSBEnabled;
    private String mAndroidRelease;
    private String mBootLoader;
    /**
     * Boxed, but setBuildDate always sets it, so the unboxing in getBuildDate does not meet null
     * once construction finishes.
     */
    private Long mBuildDateTime;
    private String mCurrentTimeZone;
    private String mSecurityPatchDate;
    private String mSystemLanguage;

    public SoftwareInfo(Context context) {
        mContext = context;

        this.setInfo();
    }

    public String getADBUSBEnabled() {
        return mADBUSBEnabled;
    }

    public String getAndroidRelease() {
        return mAndroidRelease;
    }

    public String getBootLoader() {
        return mBootLoader;
    }

    public long getBuildDate() {
        return mBuildDateTime;
    }

    public String getTimeZone() {
        return mCurrentTimeZone;
    }

    public String getSecurityPatchDate() {
        return mSecurityPatchDate;
    }

    public String getSystemLanguage() {
        return mSystemLanguage;
    }

    private void setInfo() {
        this.setADBUSBEnabled();
        this.setAndroidRelease();
        this.setBootLoader();
        this.setBuildDate();
        this.setCurrentTimeZone();
        this.setSecurityPatchDate();
        this.setSystemLanguage();
    }

    @SuppressLint("MissingPermission")
    private void setADBUSBEnabled() {
        // Settings.Global appears in API 17; below that, the field stays null. A missing ADB
        // setting counts as 0 and gives "0".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int adbUsbEnabled = Settings.Global.getInt(mContext.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
            mADBUSBEnabled = Integer.toString(adbUsbEnabled);
        }
    }

    private void setAndroidRelease() {
        mAndroidRelease = Build.VERSION.RELEASE;
    }

    private void setBootLoader() {
        mBootLoader = Build.BOOTLOADER;
    }

    private void setBuildDate() {
        // Build.TIME is the build time in milliseconds since the epoch.
        mBuildDateTime = Build.TIME;
    }

    private void setCurrentTimeZone() {
        // Stores a zone ID such as "Europe/Paris", not an offset.
        mCurrentTimeZone = TimeZone.getDefault().getID();
    }

    private void setSecurityPatchDate() {
        // SECURITY_PATCH exists from API 23; on older devices the field stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mSecurityPatchDate = Build.VERSION.SECURITY_PATCH;
    }

    private void setSystemLanguage() {
        // Resources.getSystem reflects the device's system configuration rather than the app's own
        // resources.
        Resources resourcesSystem = Resources.getSystem();
        Configuration configurationSystem = resourcesSystem.getConfiguration();
        // From API 24 the first entry of the locale list is used, so "pt_BR" stays "pt_BR". An
        // empty list leaves the field null. Older versions use the single locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (configurationSystem.getLocales() != null && configurationSystem.getLocales().size() > 0)
                mSystemLanguage = configurationSystem.getLocales().get(0).toString();
        } else
            mSystemLanguage = configurationSystem.locale.toString();
    }
}

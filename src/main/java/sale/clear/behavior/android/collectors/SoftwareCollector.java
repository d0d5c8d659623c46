/*
 * Gathers operating-system details from SoftwareInfo and writes each one into the variables cache
 * under a fixed key, then tells CollectorExecutionManager that this collector has finished. start
 * runs the seven add methods in a fixed order before that signal, so the signal comes only after
 * every value has been written. start has no try block, so an exception thrown by any add method
 * skips the remaining writes and the finish signal.
 */
package sale.clear.behavior.android.collectors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.software.SoftwareInfo;
import sale.clear.behavior.android.helpers.DateHelper;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class SoftwareCollector extends VariablesCache implements Collector {

    /**
     * Source of every cached value; it is built from the same context that is handed to the cache
     * base class.
     */
    private final SoftwareInfo mSoftwareInfo;

    public SoftwareCollector(Context context) {
        super(context);

        mSoftwareInfo = new SoftwareInfo(context);
    }

    @Override
    public void start() {
        addADBUSBEnabled();
        addAndroidRelease();
        addBootLoader();
        addBuildDate();
        addSecurityPatchDate();
        addSystemLanguage();
        addTimeZone();

        // Reached only if all seven add steps returned without throwing.
        CollectorExecutionManager.collectFinished(SoftwareCollector.class);
    }

    private void addADBUSBEnabled() {
        final String adbUsbEnabledValue = mSoftwareInfo.getADBUSBEnabled();
        final String AdbUsbEnabledVariableKey = "ADBUSBEnabled";
        super.addCache(AdbUsbEnabledVariableKey, adbUsbEnabledValue);
    }

    private void addAndroidRelease() {
        final String androidReleaseValue = mSoftwareInfo.getAndroidRelease();
        final String androidReleaseVariableKey = "AndroidRelease";
        super.addCache(androidReleaseVariableKey, androidReleaseValue);
    }

    private void addBootLoader() {
        final String bootLoaderValue = mSoftwareInfo.getBootLoader();
        final String bootLoaderVariableKey =  "BootLoader";
        super.addCache(bootLoaderVariableKey, bootLoaderValue);
    }

    /**
     * The NewApi lint warning is suppressed because the body checks the API level itself before
     * calling into the build-date formatting.
     */
    @SuppressLint("NewApi")
    private void addBuildDate() {

        // Below Android O (API 26) no BuildDate key is written at all, and the other keys are
        // unaffected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            final long buildDateTime = mSoftwareInfo.getBuildDate();
            // The build timestamp arrives as a long and DateHelper turns it into an ISO local
            // date-time string before it is cached.
            final String buildDateValue = DateHelper.toIsoLocalDateTime(buildDateTime);
            final String buildDateVariableKey = "BuildDate";
            super.addCache(buildDateVariableKey, buildDateValue);
        }
    }

    private void addSecurityPatchDate() {
        final String securityPatchDateValue = mSoftwareInfo.getSecurityPatchDate();
        final String securityPatchDateVariableKey = "SecurityPatchDate";
        super.addCache(securityPatchDateVariableKey, securityPatchDateValue);
    }

    private void addSystemLanguage() {
        final String systemLanguageValue = mSoftwareInfo.getSystemLanguage();
        final String systemLanguageVariableKey = "SystemLanguage";
        super.addCache(systemLanguageVariableKey, systemLanguageValue);
    }

    private void addTimeZone() {
        final String timeZoneValue = mSoftwareInfo.getTimeZone();
        final String timeZoneVariableKey = "TimeZone";
        super.addCache(timeZoneVariableKey, timeZoneValue);
    }
}

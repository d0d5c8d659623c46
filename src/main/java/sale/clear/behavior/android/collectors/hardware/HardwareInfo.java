/*
 * Probes the device once, at construction, for NFC, GPS and fingerprint features, total RAM and
 * default storage size, and keeps the results in fields that the getters only read. Each probe
 * writes its own field and reads only mContext. The fingerprint, RAM and storage probes go through
 * Invoke.secureRun with a fallback of false or 0. The NFC and GPS probes call PackageManager
 * directly.
 */
package sale.clear.behavior.android.collectors.hardware;

import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.storage.StorageManager;

import java.io.IOException;

import sale.clear.behavior.android.helpers.Invoke;

/**
 * @hide
 */
public class HardwareInfo {

    private final Context mContext;
    private boolean mSupportsFingerPrint;
    private boolean mSupportsGps;
    private long mHardDiskSize;
    private boolean mSupportsNfc;
    private long mRAMSize;

    /**
     * @param context api context
     */
    public HardwareInfo(Context context) {
        mContext = context;
        // Must come after mContext is assigned, because every probe reads the context. Values are
        // never refreshed after this call.
        setValues();
    }

    /**
     * @return true if device supports fingerprint hardware, otherwise false.
     */
    public boolean hasSupportsFingerPrint() {
        return mSupportsFingerPrint;
    }

    /**
     * @return true if device supports GPS hardware, otherwise false.
     */
    public boolean hasSupportsGps() {
        return mSupportsGps;
    }

    /**
     * @return The device hard disk size, otherwise 0.
     */
    public long getHardDiskSize() {
        return mHardDiskSize;
    }

    /**
     * @return true if device supports NFC hardware, otherwise false.
     */
    public boolean hasSupportsNfc() {
        return mSupportsNfc;
    }

    /**
     * @return The device ram size, otherwise 0.
     */
    public long getRAMSize() {
        return mRAMSize;
    }

    /**
     * Each probe sets a distinct field from the context alone, so the order of these calls does
     * not change any result.
     */
    private void setValues() {
        setSupportsNfc();
        setSupportsGps();
        setSupportsFingerPrint();
        setMemorySize();
        setHardDiskSize();
    }

    private void setSupportsNfc() {
        PackageManager packageManager = mContext.getPackageManager();
        mSupportsNfc = packageManager.hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    private void setSupportsGps() {
        PackageManager packageManager = mContext.getPackageManager();
        mSupportsGps = packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    private void setSupportsFingerPrint() {
        PackageManager packageManager = mContext.getPackageManager();
        mSupportsFingerPrint = Invoke.secureRun(() -> {
                    // FEATURE_FINGERPRINT exists only from API 23 (M). Older versions report false
                    // without querying PackageManager.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
                    }
                    return false;
                }

                , false);
    }

    private void setMemorySize() {
        // totalMem is the total memory in bytes. 0L is the fallback value given to
        // Invoke.secureRun for this probe.
        mRAMSize = Invoke.secureRun(this::getDeviceRAMSize, 0L);
    }

    private long getDeviceRAMSize() {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }

    private void setHardDiskSize() {
        mHardDiskSize = Invoke.secureRun(this::getDeviceHardDiskSize, 0L);
    }

    private long getDeviceHardDiskSize() throws IOException {
        long hardDiskSizeInBytes = 0;
        // StorageStatsManager needs API 26 (O), so below that the method returns 0. getTotalBytes
        // can throw IOException, which is why the method declares it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager storageStatsManager = (StorageStatsManager) mContext.getSystemService(Context.STORAGE_STATS_SERVICE);
            hardDiskSizeInBytes = storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT);
        }
        return hardDiskSizeInBytes;
    }
}

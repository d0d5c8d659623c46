/*
 * Takes a single reading of the sticky battery broadcast and fills a BatteryEvent with its status,
 * charging state, power source and level. It then caches those values as strings. Exceptions from
 * the cache writes are swallowed, and completion is reported after them.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.battery.BatteryEvent;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

/**
 * Collects information about the battery or battery-charging status of a device.
 *
 */

public class BatteryCollector extends VariablesCache implements Collector {

    private final Context mContext;

    public BatteryCollector(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void start() {
        
        // status: BatteryManager.EXTRA_STATUS
        // plugged BatteryManager.EXTRA_PLUGGED
        // level: BatteryManager.EXTRA_LEVEL
        // scale: BatteryManager.EXTRA_SCALE
        
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver registers nothing. The call just returns the last sticky
        // ACTION_BATTERY_CHANGED intent, or null if none exists.
        Intent batteryStatus = mContext.registerReceiver(null, filter);
        assert batteryStatus != null;
        
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        BatteryEvent batteryEvent = new BatteryEvent();
        batteryEvent.setStatus(status);
        // A full battery counts as charging, so a device at 100% on the charger reports BatC as
        // true.
        batteryEvent.setCharging(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);

        // How are we charging?
        int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // Wireless charging, any other plug type and the -1 fallback all leave both the USB and AC
        // flags false.
        batteryEvent.setUsbCharge(chargePlug == BatteryManager.BATTERY_PLUGGED_USB);
        batteryEvent.setAcCharge(chargePlug == BatteryManager.BATTERY_PLUGGED_AC);

        // battery level as a fraction of the scale
        int level = (batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
        int scale = (batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1));
        // The float cast avoids integer division: level 45 with scale 100 gives 0.45. If the
        // extras are missing, the -1 fallbacks can give values outside 0 to 1, for example -1/-1 =
        // 1.0.
        batteryEvent.setLevel(level/(float)scale);
        
        try {

            // toString is called on each getter's result, so any null value throws here and skips
            // the remaining keys.
            addCache("BatAc", batteryEvent.getAcCharging().toString());
            addCache("BatC", batteryEvent.getCharging().toString());
            addCache("BatL", batteryEvent.getLevel().toString());
            addCache("BatS", batteryEvent.getStatus().toString());
            addCache("BatU", batteryEvent.getUsbCharge().toString());
        } catch (Exception ignored) {
        }
        CollectorExecutionManager.collectFinished(BatteryCollector.class);
    }

}

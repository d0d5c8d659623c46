/*
 * Reads the SIM card's serial number (ICCID) through TelephonyManager, encodes it with
 * CryptoHelper and stores the result in the variables cache under SimIccIdEncrypted. Nothing is
 * cached when the privileged phone permission is missing, the API level is below KitKat, or the
 * serial comes back null or empty.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.permissions.SDKPermissions;
import sale.clear.behavior.android.helpers.CryptoHelper;
import sale.clear.behavior.android.helpers.StringHelper;

public class SimSwapCollector extends VariablesCache implements Collector {

    private final Context mContext;

    public SimSwapCollector(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void start() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        // The permission test comes first in the short-circuit &&, so getSimSerialNumber is only
        // called once that permission is granted.
        if (SDKPermissions.readPrivilegedPhoneGranted(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            final String currentIccId = telephonyManager.getSimSerialNumber();

            if (StringHelper.isNotNullOrEmpty(currentIccId)) {
                final String simIccIdEncrypted = CryptoHelper.EncodeString(currentIccId);

                addCache("SimIccIdEncrypted", simIccIdEncrypted);
            }
        }
    }
}

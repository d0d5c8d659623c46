/*
 * Translates a legacy ConnectivityManager network type into one ConnectionTypeFlag bit, using a
 * lookup table filled once in the constructor. A type with no table entry yields DEFAULT (0), so
 * callers can OR results without setting a bit.
 */
package sale.clear.behavior.android.collectors.connections;

import static android.net.ConnectivityManager.TYPE_BLUETOOTH;
import static android.net.ConnectivityManager.TYPE_ETHERNET;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_VPN;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static sale.clear.behavior.android.collectors.connections.constants.ConnectionTypeFlag.DEFAULT;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.connections.constants.ConnectionTypeFlag;

public class NetworkInfoParser {
    private final Map<Integer, Integer> mapNetworkInfoAndTypes = new HashMap<>();

    public NetworkInfoParser() {
        initialize();
    }

    private void initialize() {
        mapNetworkInfoAndTypes.put(TYPE_MOBILE, ConnectionTypeFlag.CELLULAR);
        mapNetworkInfoAndTypes.put(TYPE_ETHERNET, ConnectionTypeFlag.ETHERNET);

        // The VPN type is registered only on Lollipop and later, so on older releases it falls
        // through to DEFAULT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mapNetworkInfoAndTypes.put(TYPE_VPN, ConnectionTypeFlag.VPN);
        }

        mapNetworkInfoAndTypes.put(TYPE_WIFI, ConnectionTypeFlag.WIFI);
        mapNetworkInfoAndTypes.put(TYPE_BLUETOOTH, ConnectionTypeFlag.BLUETOOTH);
    }

    /**
     * For example, TYPE_WIFI gives 1 and TYPE_VPN gives 4.
     */
    public int parseToConnectionType(int netWorkInfoType) {
        Integer typeValue = mapNetworkInfoAndTypes.get(netWorkInfoType);
        return typeValue != null ? typeValue : DEFAULT;
    }
}

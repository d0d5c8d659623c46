/*
 * Translates a NetworkCapabilities transport constant into one ConnectionTypeFlag bit through a
 * table built in the constructor, in the same shape as the legacy-type table in NetworkInfoParser.
 * An unmapped transport returns DEFAULT (0), which leaves an OR-combined mask unchanged.
 */
package sale.clear.behavior.android.collectors.connections;

import static android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH;
import static android.net.NetworkCapabilities.TRANSPORT_CELLULAR;
import static android.net.NetworkCapabilities.TRANSPORT_ETHERNET;
import static android.net.NetworkCapabilities.TRANSPORT_VPN;
import static android.net.NetworkCapabilities.TRANSPORT_WIFI;
import static sale.clear.behavior.android.collectors.connections.constants.ConnectionTypeFlag.DEFAULT;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.collectors.connections.constants.ConnectionTypeFlag;

public class TransportParser {
    private final Map<Integer, Integer> mapTransportAndTypes = new HashMap<>();

    /**
     * Construction is marked for Lollipop because the table is filled with transport constants
     * right away, while lookup is marked for Marshmallow.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TransportParser() {
        initialize();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initialize() {
        mapTransportAndTypes.put(TRANSPORT_CELLULAR, ConnectionTypeFlag.CELLULAR);
        mapTransportAndTypes.put(TRANSPORT_ETHERNET, ConnectionTypeFlag.ETHERNET);
        mapTransportAndTypes.put(TRANSPORT_WIFI, ConnectionTypeFlag.WIFI);
        mapTransportAndTypes.put(TRANSPORT_BLUETOOTH, ConnectionTypeFlag.BLUETOOTH);
        mapTransportAndTypes.put(TRANSPORT_VPN, ConnectionTypeFlag.VPN);
    }

    /**
     * For instance, TRANSPORT_CELLULAR maps to 2 and TRANSPORT_BLUETOOTH to 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public int parseToConnectionType(int transport) {
        Integer typeValue = mapTransportAndTypes.get(transport);
        return typeValue != null ? typeValue : DEFAULT;
    }
}

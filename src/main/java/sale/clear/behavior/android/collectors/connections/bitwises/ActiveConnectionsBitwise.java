/*
 * Builds a bitmask of ConnectionTypeFlag values for the network kinds the validators accept, using
 * the ConnectivityManager passed in. The caller chooses the path. getMajorOrEqualApi23Value checks
 * capability transports and translates them with TransportParser, while getMinorApi23Value checks
 * legacy network types and translates them with NetworkInfoParser. Each kind is tested on its own
 * and adds one bit or 0, and the bits are ORed together, so the result reads as a set. For
 * example, WiFi and VPN accepted give 1 | 4 = 5, and nothing accepted gives 0.
 */
package sale.clear.behavior.android.collectors.connections.bitwises;

import static android.net.ConnectivityManager.TYPE_BLUETOOTH;
import static android.net.ConnectivityManager.TYPE_ETHERNET;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_VPN;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH;
import static android.net.NetworkCapabilities.TRANSPORT_CELLULAR;
import static android.net.NetworkCapabilities.TRANSPORT_ETHERNET;
import static android.net.NetworkCapabilities.TRANSPORT_VPN;
import static android.net.NetworkCapabilities.TRANSPORT_WIFI;
import static sale.clear.behavior.android.collectors.connections.constants.ConnectionTypeFlag.DEFAULT;

import android.net.ConnectivityManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import sale.clear.behavior.android.collectors.connections.NetworkInfoParser;
import sale.clear.behavior.android.collectors.connections.TransportParser;
import sale.clear.behavior.android.collectors.validators.connections.NetworkCapabilityTransportValidator;
import sale.clear.behavior.android.collectors.validators.connections.NetworkInfoConnectedValidator;

public class ActiveConnectionsBitwise {

    private final ConnectivityManager mConnectivityManager;

    public ActiveConnectionsBitwise(ConnectivityManager connectivityManager) {
        mConnectivityManager = connectivityManager;
    }

    /**
     * Starts from DEFAULT and ORs in one probe per transport. The order does not matter because
     * each mapped transport sets a distinct bit.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public int getMajorOrEqualApi23Value() {
        int connectivityBitwiseValue = getConnectionTypeDefaultValue();

        connectivityBitwiseValue |= getTransportBitwiseValue(TRANSPORT_CELLULAR);
        connectivityBitwiseValue |= getTransportBitwiseValue(TRANSPORT_ETHERNET);
        connectivityBitwiseValue |= getTransportBitwiseValue(TRANSPORT_VPN);
        connectivityBitwiseValue |= getTransportBitwiseValue(TRANSPORT_WIFI);
        connectivityBitwiseValue |= getTransportBitwiseValue(TRANSPORT_BLUETOOTH);

        return connectivityBitwiseValue;
    }

    /**
     * Counterpart for releases before Marshmallow. The legacy VPN type is probed only from
     * Lollipop on, so on older releases the VPN bit stays clear.
     */
    public int getMinorApi23Value() {
        int connectivityBitwiseValue = getConnectionTypeDefaultValue();

        connectivityBitwiseValue |= getNetworkInfoBitwiseValue(TYPE_MOBILE);
        connectivityBitwiseValue |= getNetworkInfoBitwiseValue(TYPE_ETHERNET);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connectivityBitwiseValue |= getNetworkInfoBitwiseValue(TYPE_VPN);
        }

        connectivityBitwiseValue |= getNetworkInfoBitwiseValue(TYPE_WIFI);
        connectivityBitwiseValue |= getNetworkInfoBitwiseValue(TYPE_BLUETOOTH);

        return connectivityBitwiseValue;
    }

    /**
     * A new validator and parser are created on each call, and a rejected transport adds 0 rather
     * than being skipped.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private int getTransportBitwiseValue(int transport) {
        NetworkCapabilityTransportValidator networkCapabilityTransportValidator = new NetworkCapabilityTransportValidator(mConnectivityManager);

        if (networkCapabilityTransportValidator.isValid(transport)) {
            TransportParser transportParser = new TransportParser();
            return transportParser.parseToConnectionType(transport);
        }

        return getConnectionTypeDefaultValue();
    }

    /**
     * Same pattern as the transport probe, but it checks legacy network types and uses their
     * parser.
     */
    private int getNetworkInfoBitwiseValue(int connectivityType) {
        NetworkInfoConnectedValidator networkInfoConnectedValidator = new NetworkInfoConnectedValidator(mConnectivityManager);

        if (networkInfoConnectedValidator.isValid(connectivityType)) {
            NetworkInfoParser networkInfoParser = new NetworkInfoParser();
            return networkInfoParser.parseToConnectionType(connectivityType);
        }

        return getConnectionTypeDefaultValue();
    }

    /**
     * Single source for the empty value, the ConnectionTypeFlag DEFAULT of 0.
     */
    private int getConnectionTypeDefaultValue() {
        return DEFAULT;
    }
}

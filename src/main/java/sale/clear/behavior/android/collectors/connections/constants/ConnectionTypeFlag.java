/*
 * Bit values for connection kinds, doubling at each step: WIFI 1, CELLULAR 2, VPN 4, ETHERNET 8,
 * BLUETOOTH 16. DEFAULT is 0 and sets no bit.
 */
package sale.clear.behavior.android.collectors.connections.constants;

public class ConnectionTypeFlag {
    public static final int DEFAULT = 0;
    public static final int WIFI = 1;
    public static final int CELLULAR = WIFI << 1;
    public static final int VPN = CELLULAR << 1;
    public static final int ETHERNET = VPN << 1;
    public static final int BLUETOOTH = ETHERNET << 1;
}

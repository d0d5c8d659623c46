/*
 * Bit values for supported connection features, each one bit above the previous: WIFI 1, RTT 2,
 * P2P 4, GSM 8, GHZ_05 16, GHZ_24 32, ETHERNET 64.
 */
package sale.clear.behavior.android.collectors.connections.constants;

public class ConnectionSupportFlag {
    public static final int DEFAULT = 0;
    public static final int WIFI = 1;
    public static final int RTT = WIFI << 1;
    public static final int P2P = RTT << 1;
    public static final int GSM = P2P << 1;
    public static final int GHZ_05 = GSM << 1;
    public static final int GHZ_24 = GHZ_05 << 1;
    public static final int ETHERNET = GHZ_24 << 1;
}

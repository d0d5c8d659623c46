/*
 * Gathers network variables by building three helpers from system services and starting each in
 * turn. GSM details come from the telephony service first. Wi-Fi variables and connection bitwise
 * variables follow, both built from the Wi-Fi, connectivity and package managers. Completion is
 * reported only after all three start calls return, and nothing here catches exceptions, so a
 * throw from any helper skips collectFinished.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.variables.connection.ConnectionsBitwiseVariables;
import sale.clear.behavior.android.collectors.variables.connection.GsmVariables;
import sale.clear.behavior.android.collectors.variables.connection.WifiVariables;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class ConnectionCollector extends VariablesCache implements Collector {
    
    private final Context mContext;
    public ConnectionCollector(Context context) {
        super(context);
        mContext = context;
    }
    
    @Override
    public void start() {
        addGsmVariables();
        addConnectionVariables();
        CollectorExecutionManager.collectFinished(ConnectionCollector.class);
    }
    
    private void addConnectionVariables(){
        // The Wi-Fi manager comes from the application context, which ties it to the application's
        // lifetime. The other services come from the context that was passed in.
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        PackageManager packageManager = mContext.getPackageManager();
        
        WifiVariables wifiVariables = new WifiVariables(mContext, wifiManager, connectivityManager);
        ConnectionsBitwiseVariables connectionsBitwiseVariables = new ConnectionsBitwiseVariables(mContext, wifiManager, connectivityManager, packageManager);
        
        // Both helpers share the same Wi-Fi and connectivity manager instances, and the Wi-Fi
        // variables start first.
        wifiVariables.start();
        connectionsBitwiseVariables.start();
    }
    
    private void addGsmVariables(){
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        GsmVariables gsmVariables = new GsmVariables(mContext, telephonyManager);
        gsmVariables.start();
    }
}

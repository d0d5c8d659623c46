/*
 * Records a location fix's provider, accuracy, altitude, coordinates, speed, time and mock flag as
 * cache variables, and adds a LocationDisabled flag on API 28+ when system location is off.
 * start() calls getLocation(), which picks a source. With GPS enabled and permission granted, it
 * registers for GPS updates and uses the last GPS fix, or asks the fused provider when there is
 * none. With GPS disabled but the network provider enabled, it uses the last network fix or
 * registers for network updates. Every recorded fix sends the finish report, so the report can
 * repeat while updates arrive, until stop() removes both the listener and any fused callback.
 */
package sale.clear.behavior.android.collectors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.permissions.SDKPermissions;
import sale.clear.behavior.android.helpers.ConverterHelper;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

/**
 * Collects a location fix into the variable cache. It is also its own LocationManager listener, so
 * each later GPS or network update rewrites the same Location* keys.
 */
public class GeolocationCollector extends VariablesCache implements Collector, CollectorStop, LocationListener {
    private final Context mContext;
    /**
     * Set only when the GPS branch finds no cached fix, otherwise null; stop() checks it before
     * removing fused updates and never clears it.
     */
    private LocationCallback mLocationCallback;
    public GeolocationCollector(Context context) {
        super(context);
        mContext = context;
    }
    @Override
    public void start() {
        // Any exception from the lookup is dropped, so start() returns normally; if it failed
        // before a fix was recorded, no finish report is sent for this run.
        try {
            getLocation();
        } catch (Exception e){
        }
    }

    /**
     * Lint's permission check is silenced; the runtime check is the SDKPermissions.locationGranted
     * call below.
     */
    @SuppressLint("MissingPermission")
    private void getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Without a location service nothing is recorded, not even LocationDisabled, and no finish
        // report is sent.
        if (locationManager == null) return;

        // Written before any permission or provider check, so the flag is recorded even when
        // permission is denied.
        setVariableLocationDisabled(locationManager);

        Boolean locationPermissionGranted = SDKPermissions.locationGranted(mContext);
        Boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        Boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Minimum interval of 500 ms and minimum move of 10 metres between updates, shared by both
        // requestLocationUpdates calls.
        int MinTimeMS = 500; float MinDistance = 10;

        if(gpsEnabled && locationPermissionGranted) {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Registered before the cached fix is checked, so GPS updates keep reaching
            // onLocationChanged even when the early return below is taken.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MinTimeMS, MinDistance, this);

            if (location != null) {
                addLocationVariables(location);
                // The return only skips the fused request; the network branch needs GPS disabled
                // and could not run here anyway.
                return;
            }

            // With no cached GPS fix, the fused provider is also asked, using a default request.
            // Results arrive on the main looper, and the callback is kept so that stop() removes it.
            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext.getApplicationContext());

            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(@NonNull LocationResult locationResult) {
                    // Only the first non-null location of a batch is recorded; each later batch
                    // records again and resends the finish report.
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            addLocationVariables(location);
                            break;
                        }
                    }
                }
            };

            LocationRequest locationRequest = LocationRequest.create();

            fusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, Looper.getMainLooper());
        }

        // Runs only when the GPS provider is off. Unlike the GPS branch, the cached fix is checked
        // first, and updates are requested only when there is none.
        if (!gpsEnabled && networkEnabled && locationPermissionGranted) {
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            if (location != null) {
                addLocationVariables(location);
                return;
            }

            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MinTimeMS, MinDistance, this);
        }
    }

    private void setVariableLocationDisabled(LocationManager locationManager) {
        // isLocationEnabled exists from API 28, so older devices never get the key, and the key is
        // only ever written as true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!locationManager.isLocationEnabled()) {
                String locationDisabledVariableName = "LocationDisabled";
                addCache(locationDisabledVariableName, ConverterHelper.ToBitString(true));
            }
        }
    }

    /**
     * Each call overwrites the same keys. Every getter runs inside Invoke.secureRun, and its
     * returned string is what gets cached. On devices below API 26 the vertical-accuracy key stays
     * absent.
     */
    private void addLocationVariables(Location location) {
        addCache("LocationP", Invoke.secureRun(() -> String.valueOf(location.getProvider())));
        addCache("LocationHAC: ", Invoke.secureRun(() -> String.valueOf(location.getAccuracy())));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addCache("location_vac", Invoke.secureRun(() -> String.valueOf(location.getVerticalAccuracyMeters())));
        }
        addCache("LocationAlt", Invoke.secureRun(() -> String.valueOf(location.getAltitude())));
        addCache("LocationLot", Invoke.secureRun(() -> String.valueOf(location.getLongitude())));
        addCache("LocationLat", Invoke.secureRun(() -> String.valueOf(location.getLatitude())));
        addCache("LocationS", Invoke.secureRun(() -> String.valueOf(location.getSpeed())));
        addCache("LocationTM", Invoke.secureRun(() -> String.valueOf(location.getTime())));

        // isFromMockProvider covers API 18 through 30 and isMock covers 31 and up; below API 18 no
        // LocationMK key is written.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
            addCache("LocationMK", Invoke.secureRun(() -> String.valueOf(location.isFromMockProvider())));
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            addCache("LocationMK", Invoke.secureRun(() -> String.valueOf(location.isMock())));
        }

        // Sent on every recorded fix, including each onLocationChanged call and each fused batch,
        // not once per start().
        CollectorExecutionManager.collectFinished(GeolocationCollector.class);
    }

    @Override
    public void stop() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // One removeUpdates call cancels both GPS and network registrations, because both
        // registered this same listener.
        if (locationManager != null) locationManager.removeUpdates(this);
        if (mLocationCallback != null) Invoke.secureRun(() -> LocationServices.getFusedLocationProviderClient(mContext.getApplicationContext()).removeLocationUpdates(mLocationCallback));
    }
    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Every update is recorded with no once-only guard, so the cached values always follow the
        // latest fix.
        addLocationVariables(location);
    }
}

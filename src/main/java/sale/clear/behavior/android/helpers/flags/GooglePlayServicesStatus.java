/*
 * Integer codes returned by PlayServicesHelper.checkGooglePlayServices; only SUCCESS counts as
 * available.
 */
package sale.clear.behavior.android.helpers.flags;

public interface GooglePlayServicesStatus {
    int SUCCESS = 0;
    int RESOLVABLE_ERROR = 1;
    int UNRESOLVABLE_ERROR = 2;
}

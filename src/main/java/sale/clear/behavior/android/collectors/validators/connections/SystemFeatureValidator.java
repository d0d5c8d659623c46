/*
 * Answers whether the device declares a PackageManager system feature, such as FEATURE_WIFI, by
 * passing the name straight to hasSystemFeature; an unknown name returns false.
 */
package sale.clear.behavior.android.collectors.validators.connections;

import android.content.pm.PackageManager;

import sale.clear.behavior.android.collectors.validators.Validator;

public class SystemFeatureValidator implements Validator<String> {

    private final PackageManager mPackageManager;

    public SystemFeatureValidator(PackageManager packageManager) {
        mPackageManager = packageManager;
    }

    @Override
    public boolean isValid(String feature) {
        return mPackageManager.hasSystemFeature(feature);
    }
}

/*
 * Turns a check of the process's Java system properties, read through System.getProperty, into the
 * string form of ConverterHelper.ToBit. The check is true when a property named appium is
 * non-empty or when either of two build-related property names is set at all.
 */
package sale.clear.behavior.android.collectors.automation;

import sale.clear.behavior.android.helpers.ConverterHelper;

public class AutomationDetector {
    public static String isAutomationToolDetected(){
        var isAutomation = hasAppiumProperty() || hasAutomationRelatedProperty();
        return String.valueOf(ConverterHelper.ToBit(isAutomation));
    }

    private static boolean hasAppiumProperty(){
        var appiumProp = getProperty("appium");
        return appiumProp != null && !appiumProp.isEmpty();
    }

    private static boolean hasAutomationRelatedProperty(){
        var automationProps = new String[]{
            "ro.build.characteristics",
            "ro.test_harness"
        };

        // Any non-null value counts here, even an empty one, unlike the appium check, which also
        // requires the value to be non-empty.
        for(var prop : automationProps){
            if(getProperty(prop) != null)
                return true;
        }
        return false;
    }
    private static String getProperty(String propertyName){
        return System.getProperty(propertyName);
    }
}

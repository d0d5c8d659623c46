/*
 * Builds one signature string per sensor by appending its properties back to back, with no
 * separator. From API 21 it adds the wake-up flag, and from API 24 the id and the additional-info
 * and dynamic flags; the name, vendor, version, type, resolution and range always follow. Each
 * getter runs through Invoke.secureRun, paired with a default of false, 0, 0F or an empty string.
 */
package sale.clear.behavior.android.collectors.sensors;

import android.hardware.Sensor;
import android.os.Build;

import sale.clear.behavior.android.helpers.Invoke;

public class SensorInfo {

    private final Sensor _sensor;

    public SensorInfo(Sensor sensor) {
        _sensor = sensor;
    }

    public String getInfo() {
        StringBuilder sensorInfo = new StringBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean isWakeUpSensor = Invoke.secureRun(_sensor::isWakeUpSensor, false);
            sensorInfo.append(isWakeUpSensor);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int id = Invoke.secureRun(_sensor::getId, 0);
            sensorInfo.append(id);

            boolean isAdditionalInfoSupported = Invoke.secureRun(_sensor::isAdditionalInfoSupported, false);
            sensorInfo.append(isAdditionalInfoSupported);

            boolean isDynamicSensor = Invoke.secureRun(_sensor::isDynamicSensor, false);
            sensorInfo.append(isDynamicSensor);
        }
        String name = Invoke.secureRun(_sensor::getName, "");
        sensorInfo.append(name);

        String vendor = Invoke.secureRun(_sensor::getVendor, "");
        sensorInfo.append(vendor);

        int version = Invoke.secureRun(_sensor::getVersion, 0);
        sensorInfo.append(version);

        int type = Invoke.secureRun(_sensor::getType, 0);
        sensorInfo.append(type);

        float resolution = Invoke.secureRun(_sensor::getResolution, 0F);
        sensorInfo.append(resolution);

        float maximumRange = Invoke.secureRun(_sensor::getMaximumRange, 0F);
        sensorInfo.append(maximumRange);

        // On API 24 and later, wake-up false, id 5, flags false and false, name "acc", vendor "v",
        // version 1, type 1, resolution 0.5 and range 39.2 give "false5falsefalseaccv110.539.2".
        // The field boundaries cannot be recovered from the result.
        return sensorInfo.toString();
    }
}

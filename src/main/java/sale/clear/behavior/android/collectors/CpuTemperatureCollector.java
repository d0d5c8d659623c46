package sale.clear.behavior.android.collectors;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

/**
 * Estimates CPU temperature as the highest reading across the thermal-zone files, one zone per
 * available processor, and caches it under CPUTemperature before reporting completion.
 */
public class CpuTemperatureCollector extends VariablesCache implements Collector {
    private final int numCores;
    private static final String CPU_TEMPERATURE_FILE_PREFIX = "/sys/class/thermal/thermal_zone";
    private static final String CPU_TEMPERATURE_FILE_SUFFIX = "/temp";

    public CpuTemperatureCollector(Context context) {
        super(context);
        // A count of 0 means the loop in getMaxTemperature never runs, and the result stays -1.
        numCores = Invoke.secureRun(() -> Runtime.getRuntime().availableProcessors(), 0);
    }

    @Override
    public void start() {
        addCache("CPUTemperature", String.valueOf(Invoke.secureRun(this::getMaxTemperature)));
        CollectorExecutionManager.collectFinished(CpuTemperatureCollector.class);
    }

    public float getMaxTemperature() {
        // -1 is returned when no zone file can be read or parsed, or when every reading is at or
        // below -1.
        float maxTemperature = -1;

        for (int i = 0; i < numCores; i++) {
            // Zones are indexed 0 to numCores-1. For example, 8 processors means reading
            // thermal_zone0/temp through thermal_zone7/temp.
            String cpuTemperatureFilePath = CPU_TEMPERATURE_FILE_PREFIX + i + CPU_TEMPERATURE_FILE_SUFFIX;

            try (BufferedReader br = new BufferedReader(new FileReader(cpuTemperatureFilePath))) {
                String tempStr = br.readLine();

                if (tempStr != null) {
                    float temp = Float.parseFloat(tempStr);
                    // Thermal sysfs files report millidegrees Celsius, so 45000 becomes 45.0.
                    temp /= 1000;
                    if (temp > maxTemperature) {
                        maxTemperature = temp;
                    }
                }
            } catch (IOException | NumberFormatException e) {
                // If there is an error, we ignore it and continue with the next core.
            }
        }

        return maxTemperature;
    }
}

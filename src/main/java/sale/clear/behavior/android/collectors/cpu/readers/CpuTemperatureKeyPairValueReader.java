/*
 * Reads the first thermal zone's sysfs value, divides it by 1000 and reports it under one key.
 * Every non-empty line is parsed, and the results are averaged, so a file with several lines still
 * yields a single number.
 */
package sale.clear.behavior.android.collectors.cpu.readers;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.helpers.StringHelper;

public final class CpuTemperatureKeyPairValueReader extends KeyPairValueReader {

    @Override
    protected Map<String, String> getBufferedReaderValues(BufferedReader buffer) throws IOException {

        String temperatureValue = getTemperatureValue(buffer);
        String CpuTemperatureKey = "CpuTemperature";

        Map<String, String> bufferedReaderValues = new HashMap<>();
        bufferedReaderValues.put(CpuTemperatureKey, temperatureValue);
        return bufferedReaderValues;
    }

    @Override
    protected String getPathName() {
        return "/sys/class/thermal/thermal_zone0/temp";
    }

    /**
     * Lines "45000" and "47000" become 45.0 and 47.0 and average to "46.0". If no line is
     * non-empty, the count stays zero and "0.0" is returned instead of dividing by zero.
     */
    private String getTemperatureValue(BufferedReader buffer) throws IOException {

        double temperatureSum = 0;
        int temperatureCount = 0;
        String resultBuffer;
        while ((resultBuffer = buffer.readLine()) != null) {
            if (StringHelper.isNotNullOrEmpty(resultBuffer)) {
                // A non-numeric line throws NumberFormatException here, and getReadValues answers
                // it with an empty map.
                double temperatureInMilliCelsius = Double.parseDouble(resultBuffer);
                double temperature = convertMilliCelsiusToCelsius(temperatureInMilliCelsius);
                temperatureSum += temperature;
                ++temperatureCount;
            }
        }
        double temperatureValue = (temperatureCount > 0) ? temperatureSum / temperatureCount : 0;
        return Double.toString(temperatureValue);
    }

    private double convertMilliCelsiusToCelsius(double temperatureInMilliCelsius) {
        return temperatureInMilliCelsius / 1000;
    }
}

/*
 * Reads the current scaling frequency of the first CPU core from sysfs and reports it as one
 * entry. The base class opens the file named by getPathName and passes the reader to
 * getBufferedReaderValues, which puts the parsed value under a fixed key.
 */
package sale.clear.behavior.android.collectors.cpu.readers;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.helpers.StringHelper;

public final class CpuFrequencyKeyPairValueReader extends KeyPairValueReader {

    @Override
    protected Map<String, String> getBufferedReaderValues(BufferedReader buffer) throws IOException {

        String frequencyValue = getCurrentFrequencyValue(buffer);
        String CpuFrequencyKey = "CpuFrequency";

        Map<String, String> bufferedReaderValues = new HashMap<>();
        bufferedReaderValues.put(CpuFrequencyKey, frequencyValue);
        return bufferedReaderValues;
    }

    @Override
    protected String getPathName() {
        return "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";
    }

    /**
     * Only the first line is read. A null or empty line gives "0.0", and "1800000" becomes
     * "1800000.0". A non-numeric line throws, and getReadValues turns that into an empty map.
     */
    private String getCurrentFrequencyValue(BufferedReader buffer) throws IOException {

        String resultBuffer = buffer.readLine();
        double currentFrequencyValue = 0;
        if (StringHelper.isNotNullOrEmpty(resultBuffer)) {
            currentFrequencyValue = Double.parseDouble(resultBuffer);
        }
        return Double.toString(currentFrequencyValue);

    }
}

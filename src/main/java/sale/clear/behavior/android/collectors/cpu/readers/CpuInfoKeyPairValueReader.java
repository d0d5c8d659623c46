/*
 * Turns each "name: value" line of the kernel CPU info file into a map entry, with both sides
 * trimmed.
 */
package sale.clear.behavior.android.collectors.cpu.readers;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class CpuInfoKeyPairValueReader extends KeyPairValueReader {

    @Override
    protected Map<String, String> getBufferedReaderValues(BufferedReader buffer) throws IOException {

        String aLine;
        Map<String, String> bufferedReaderValues = new HashMap<>();
        while ((aLine = buffer.readLine()) != null) {
            // A line without ": " splits into one part and is skipped, as is "Features\t: ",
            // because split drops the empty part after it. A repeated name overwrites the earlier
            // entry, so its last occurrence wins.
            String[] values = aLine.split(": ");
            if (values.length > 1)
                bufferedReaderValues.put(values[0].trim(), values[1].trim());
        }
        return bufferedReaderValues;
    }

    @Override
    protected String getPathName() {
        return "/proc/cpuinfo";
    }
}

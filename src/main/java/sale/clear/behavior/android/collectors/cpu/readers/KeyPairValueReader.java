/*
 * Template for readers that turn one system file into string key/value pairs. getReadValues asks
 * the subclass for a path, opens the file and hands the reader to the subclass's parser. A missing
 * file gives an empty map, and so does any exception, so callers never see an error.
 */
package sale.clear.behavior.android.collectors.cpu.readers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class KeyPairValueReader {

    public Map<String, String> getReadValues() {

        String pathName = this.getPathName();

        Map<String, String> bufferedReaderValues = new HashMap<>();
        try {
            if (new File(pathName).exists()) {
                try (BufferedReader bufferedReader = new BufferedReader(new FileReader(pathName))) {
                    // Try-with-resources closes the reader. Results are copied only after parsing
                    // finishes, so a failure partway through returns nothing partial.
                    bufferedReaderValues.putAll(this.getBufferedReaderValues(bufferedReader));
                }
            }
            return bufferedReaderValues;
        } catch (Exception exception) {
            return new HashMap<>();
        }
    }

    protected abstract Map<String, String> getBufferedReaderValues(BufferedReader buffer) throws IOException;

    protected abstract String getPathName();
}

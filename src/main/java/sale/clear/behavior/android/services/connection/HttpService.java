/*
 * Posts JSON payloads over HTTPS. sendProfilerData joins a fixed base URL with the "variables"
 * endpoint and hands off to postData, which retries. Each attempt goes through prepareRequest,
 * which builds a POST connection using TLSSocketFactory and writes the body. No result or error
 * reaches the caller.
 */
package sale.clear.behavior.android.services.connection;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import sale.clear.behavior.android.log.SDKLog;

public class HttpService {

    /**
     * The body is written here, before the caller reads the response code, and the Content-Length
     * header matches the UTF-8 byte count, not the character count.
     */
    private HttpsURLConnection prepareRequest(String baseUrl, String json) throws IOException, NoSuchAlgorithmException, KeyManagementException {

        URL url = new URL(baseUrl);

        TLSSocketFactory tlsSocketFactory = new TLSSocketFactory();

        byte[] body = json.getBytes(StandardCharsets.UTF_8);

        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
        conn.setSSLSocketFactory(tlsSocketFactory);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        conn.setRequestProperty("Content-Length", Integer.toString(body.length));
        // Each attempt waits at most 2.5 seconds to connect and 2.5 seconds for data.
        conn.setConnectTimeout(2500);
        conn.setReadTimeout(2500);

        OutputStream os = conn.getOutputStream();
        os.write(body);
        os.flush();
        os.close();

        return conn;
    }

    private void postData(String json, String baseUrl, String endpoint) {

        boolean success = false;
        int tries = 0;

        // Makes at most two attempts. Any exception or a status not starting with "2", i.e.
        // outside 200 to 299, counts as a failure.
        while ((tries < 2) && !success) {

            tries++;

            try {
                // The URL is "base/endpoint", e.g. ".../api/profiler/variables".
                HttpsURLConnection conn = prepareRequest(String.format(Locale.getDefault(), "%s/%s", baseUrl, endpoint), json);

                conn.connect();

                int responseCode = conn.getResponseCode();

                String codeString = String.valueOf(responseCode);

                if(!codeString.startsWith("2")) {

                    SDKLog.d("SDK", String.format(Locale.getDefault(), "POST ERROR: %d", responseCode));

                } else {

                    success = true;

                }
            }
            catch (Exception e) {
                SDKLog.d("SDK", "Http Send collect Error");
            }

            // The 100 ms pause also follows a failed second attempt, just before the loop ends.
            if (!success) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                }
            }

        }

    }

    public void sendProfilerData(String json) {
        try {
            this.postData(json, "https://device.profiler.example/api/profiler", "variables");
        } catch (Exception e) {
            SDKLog.d("SDK:", "Prepare Json HTTP Error");
        }
    }
}

/*
 * Stand-in for the profiler server, written from HttpService's side: a JDK HttpsServer on
 * 127.0.0.1:443 whose certificate (stubs/profiler.p12) names device.profiler.example. It accepts
 * POST /api/profiler/variables, keeps each JSON payload by session ID with its app key and
 * variables, and answers 200; a body that is not a JSON object gets 400.
 * The build points the library at it with stubs/hosts and the keystore as trust store (pom.xml).
 * Run on its own, as root, from the project folder, it prints each payload that arrives:
 *   java -cp <the android-all jar, for org.json> stubs/ProfilerStub.java
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ProfilerStub {

    public static final String KEYSTORE = "stubs/profiler.p12";
    public static final char[] PASSWORD = "changeit".toCharArray();

    /** One accepted upload. */
    public static class Payload {
        public final String app;
        public final String sessionID;
        public final Map<String, String> variables;

        Payload(String app, String sessionID, Map<String, String> variables) {
            this.app = app;
            this.sessionID = sessionID;
            this.variables = variables;
        }

        @Override
        public String toString() {
            return "app=" + app + " sessionID=" + sessionID + " variables=" + variables;
        }
    }

    private final HttpsServer mServer;
    private final Map<String, List<Payload>> mPayloads = new ConcurrentHashMap<>();
    private final AtomicInteger mRequests = new AtomicInteger();
    private boolean mPrint;

    private ProfilerStub(HttpsServer server) {
        mServer = server;
    }

    public static ProfilerStub start() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        ProfilerStub stub = new ProfilerStub(server);
        server.createContext("/api/profiler/variables", stub::handle);
        server.start();
        return stub;
    }

    public void stop() {
        mServer.stop(0);
    }

    /** Every request that reached the endpoint, accepted or not. */
    public int requests() {
        return mRequests.get();
    }

    public List<Payload> received(String sessionID) {
        return mPayloads.getOrDefault(sessionID, new ArrayList<>());
    }

    /** What arrived for the session once count payloads have, or after ten seconds. */
    public List<Payload> await(String sessionID, int count) throws InterruptedException {
        for (int i = 0; i < 100 && received(sessionID).size() < count; i++) Thread.sleep(100);
        return received(sessionID);
    }

    private void handle(HttpExchange exchange) throws IOException {
        mRequests.incrementAndGet();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
        } else {
            try {
                Payload payload = parse(new JSONObject(body));
                mPayloads.computeIfAbsent(String.valueOf(payload.sessionID), k -> new CopyOnWriteArrayList<>()).add(payload);
                if (mPrint) System.out.println("ProfilerStub received: " + payload);
                status = 200;
            } catch (Exception e) {
                status = 400;
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    private static Payload parse(JSONObject json) throws Exception {
        Map<String, String> variables = new LinkedHashMap<>();
        JSONObject jsonVariables = json.optJSONObject("variables");
        if (jsonVariables != null) {
            for (Iterator<String> keys = jsonVariables.keys(); keys.hasNext(); ) {
                String key = keys.next();
                variables.put(key, jsonVariables.getString(key));
            }
        }
        return new Payload(json.optString("app", null), json.optString("sessionID", null), variables);
    }

    public static void main(String[] args) throws Exception {
        start().mPrint = true;
        System.out.println("ProfilerStub listening on https://127.0.0.1:443/api/profiler/variables");
    }
}

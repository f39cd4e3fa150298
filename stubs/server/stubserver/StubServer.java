/*
 * Stands in for every server the app talks to, inside the test JVM: the app's backend
 * (api.tellaza.com, BackendApi), WeChat's OAuth API (api.weixin.qq.com, WeChatOAuth) and Baidu's
 * speech APIs (BaiduApi). The host names point at ${stub.ip} (default 127.0.0.1) through the JVM's
 * hosts file; this server answers HTTPS on port 443 with the certificate in ${stub.keystore}
 * (PKCS12, password changeit). The hosts' paths do not collide, so requests are routed by path.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpsServer server;

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            String ip = System.getProperty("stub.ip", "127.0.0.1");
            char[] password = "changeit".toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-tls.p12"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);

            HttpsServer s = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/api/", BackendApi::handle);
            s.createContext("/sns/", WeChatOAuth::handle);
            BaiduApi.register(s);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    /** Stops the server, as when the device is offline; start() brings it back. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The test's stand-in for a completed payment: marks the order paid and makes its user VIP
     * for the product's days. Returns false for an unknown or already paid order.
     */
    public static boolean payOrder(String outTradeNo) {
        return BackendApi.payOrder(outTradeNo);
    }

    /**
     * Pays the newest unpaid order of the user with this soleMark, as payOrder does; returns its
     * trade number, or null when the user has none.
     */
    public static String payNewestOrder(String soleMark) {
        return BackendApi.payNewestOrder(soleMark);
    }

    /**
     * For tests to look at: the newest order of the user with this soleMark as the order queries
     * answer it (outTradeNo, proId, pname, payChannel, payAmount, payStatus, ctime, payTime), or
     * null when the user has none.
     */
    public static Map<String, Object> newestOrder(String soleMark) {
        return BackendApi.newestOrder(soleMark);
    }

    /** For tests to look at: whether the backend holds an account with this soleMark. */
    public static boolean hasUser(String soleMark) {
        return BackendApi.hasUser(soleMark);
    }

    /** Query string and, for a form POST, the form fields of a request. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            try (InputStream in = exchange.getRequestBody()) {
                parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
            }
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A parameter as a number: def when it is missing, -1 when it is not a number. */
    static int intParam(Map<String, String> params, String name, int def) {
        String value = params.get(name);
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}

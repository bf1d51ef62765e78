// Stand-in for the app's back ends (game servers that can't be had): one JDK HTTP(S) server on 127.0.0.1:80 and :443,
// which stubs/hosts points every host name of the code at. State is kept in memory; content is seeded from data.json.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    static final String CONTROL = "/__stub/";
    private static Process process;

    private final XinxinBackend xinxin;
    private final XinxinPay pay;
    private final JoloBackend jolo = new JoloBackend();

    StubServer(JsonObject data) {
        xinxin = new XinxinBackend(data.getAsJsonObject("xinxin"), jolo.sessions);
        pay = new XinxinPay(xinxin, data.getAsJsonObject("xinxinPay"));
        new JoloPayments(jolo, data.getAsJsonObject("joloPay"), new JoloContent(jolo, data.getAsJsonObject("joloContent")));
        new JoloAccounts(jolo, data.getAsJsonObject("jolo"));
    }

    /** Runs the server: args are the data file, the key store (PKCS12) and its password. */
    public static void main(String[] args) throws Exception {
        JsonObject data;
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(args[0]), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        StubServer stub = new StubServer(data);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        http.createContext("/", stub::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(args[1], args[2].toCharArray())));
        https.createContext("/", stub::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        System.out.println("stub server ready");
    }

    private static SSLContext sslContext(String keyStore, char[] password) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
        byte[] posted = readAll(exchange.getRequestBody());
        if ("application/x-tar".equals(exchange.getRequestHeaders().getFirst("Content-Type"))) {
            joloAnswer(exchange, path, posted);
            return;
        }
        if ("POST".equals(exchange.getRequestMethod())) {
            form.putAll(parseForm(new String(posted, StandardCharsets.UTF_8)));
        }
        String answer;
        synchronized (this) {
            if (path.startsWith(CONTROL)) {
                answer = control(path.substring(CONTROL.length()), form);
            } else if ((answer = pay.handle(path, form)) == null) {
                answer = xinxin.handle(host == null ? "" : host.replaceAll(":\\d+$", ""), path, form);
            }
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (answer.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A TLV request bean of the Jolo SDK, answered with its TLV response bean (404 when no action has its path). */
    private void joloAnswer(HttpExchange exchange, String path, byte[] posted) throws IOException {
        byte[] body;
        synchronized (this) {
            try {
                body = jolo.handle(path, posted);
            } catch (Exception e) {
                e.printStackTrace();
                body = null;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/x-tar");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    /** The stand-in's own controls, for tests and the start command. */
    private String control(String name, Map<String, String> form) {
        String answer = jolo.control(name, form);
        if (answer != null) {
            return answer;
        }
        switch (name) {
            case "ping":
                return "ok";
            case "paid": case "orders": case "paySwitch":
                return pay.control(name, form);
            default:
                return xinxin.control(name, form);
        }
    }

    static Map<String, String> parseForm(String encoded) {
        Map<String, String> form = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Starts the server in a JVM of its own (once per JVM) with this JVM's class path, unless one already answers,
     * and waits until it is ready. Needs -Djdk.net.hosts.file=stubs/hosts in this JVM.
     */
    public static synchronized void start() {
        if (process != null || ping()) {
            return;
        }
        String dir = System.getProperty("stub.dir", "target/stub");
        try {
            process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-cp", System.getProperty("java.class.path"), StubServer.class.getName(),
                    "stubs/server/data.json", dir + "/keystore.p12", "changeit")
                    .inheritIO().start();
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 200 && !ping(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!ping()) {
            throw new IllegalStateException("stub server did not answer");
        }
    }

    private static boolean ping() {
        try {
            return "ok".equals(control("ping"));
        } catch (IOException e) {
            return false;
        }
    }

    /** Calls one of the stand-in's controls with name/value pairs and returns its answer. */
    public static String control(String name, String... params) throws IOException {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost" + CONTROL + name + query).openConnection();
        connection.setConnectTimeout(1000);
        try (InputStream in = connection.getInputStream()) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}

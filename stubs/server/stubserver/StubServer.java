/*
 * Stand-in server (test/dev only, not part of the app): one program that answers every outside
 * server the app calls, on 127.0.0.1 ports 443 (HTTPS, own self-signed certificate) and 80 (HTTP).
 * It picks the host family from the Host header (lists in stubs/data.json "hosts") and computes
 * each answer from stubs/data.json and the state it stores while running.
 *
 * Start on its own: stubs/run-server.sh (or java -cp <classes>:<gson> stubserver.StubServer [stubs-dir]).
 * In tests: StubServer.ensureRunning() in a @BeforeClass; it starts the server once per JVM, or
 * uses one that already listens on the ports.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** Password of stubs/tls/server.p12 and stubs/tls/truststore.p12 (a test certificate). */
    static final char[] STORE_PASSWORD = "changeit".toCharArray();

    interface Family {
        /** The answer, or null when the path is not one this host serves. */
        Http.Response handle(Http.Request req) throws Exception;
    }

    private static StubServer running;

    final Store store;
    private final Path stubsDir;
    private final Map<String, Family> familyByHost = new LinkedHashMap<>();
    private final Map<String, String> faults = new LinkedHashMap<>();
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;

    StubServer(Path stubsDir) throws IOException {
        this.stubsDir = stubsDir;
        store = new Store(stubsDir.resolve("data.json"));
        Map<String, Family> families = new LinkedHashMap<>();
        families.put("main", new MainHost(store));
        families.put("push", new PushHost(store));
        families.put("tms", new TmsHost(store));
        LiveHost live = new LiveHost(store);
        families.put("config", live::config);
        families.put("live", live);
        families.put("analytics", new AnalyticsHost(store));
        for (Map.Entry<String, JsonElement> e : store.section("hosts").entrySet()) {
            for (JsonElement host : e.getValue().getAsJsonArray()) {
                familyByHost.put(host.getAsString(), families.get(e.getKey()));
            }
        }
    }

    /** Starts the server once per JVM; when another process already serves the ports, uses that one. */
    public static synchronized void ensureRunning() throws Exception {
        if (running != null || answersPing()) return;
        StubServer s = new StubServer(stubsDir(null));
        try {
            s.start(443, 80);
        } catch (BindException e) {
            s.stop();
            if (answersPing()) return;
            throw e;
        }
        running = s;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(stubsDir(args.length > 0 ? args[0] : null));
        int httpsPort = Integer.getInteger("stub.httpsPort", 443);
        int httpPort = Integer.getInteger("stub.httpPort", 80);
        s.start(httpsPort, httpPort);
        System.out.println("stand-in server on 127.0.0.1:" + httpsPort + " (https) and :" + httpPort + " (http), hosts "
                + s.familyByHost.keySet());
    }

    private static Path stubsDir(String given) {
        if (given != null) return Paths.get(given);
        String prop = System.getProperty("stub.dir");
        if (prop != null) return Paths.get(prop);
        for (Path p : Arrays.asList(Paths.get("stubs"), Paths.get("../stubs"), Paths.get("."))) {
            if (Files.exists(p.resolve("data.json"))) return p;
        }
        throw new IllegalStateException("stubs/data.json not found; set -Dstub.dir");
    }

    void start(int httpsPort, int httpPort) throws Exception {
        InetAddress lo = InetAddress.getByAddress("localhost", new byte[] {127, 0, 0, 1});
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        SSLContext ssl = sslContext(stubsDir.resolve("tls/server.p12"));
        // Sets up the JDK's TLS tables now: once Robolectric puts Conscrypt first among the
        // security providers, their first set-up fails (Conscrypt refuses the JDK's binary curves).
        ssl.createSSLEngine();
        https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::exchange);
        https.setExecutor(pool);
        http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        https.start();
        http.start();
    }

    void stop() {
        if (https != null) https.stop(0);
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    private static SSLContext sslContext(Path keyStoreFile) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStoreFile)) {
            ks.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static boolean answersPing() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:80/__stub/ping").openConnection();
            c.setConnectTimeout(500);
            c.setReadTimeout(2000);
            return c.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Http.Response res;
        try {
            Http.Request req = new Http.Request(ex);
            res = control(req);
            if (res == null) res = route(req);
        } catch (Http.Failure f) {
            res = error(f.status, f.getMessage());
        } catch (Exception e) {
            res = error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    private Http.Response route(Http.Request req) throws Exception {
        Family family = familyByHost.get(req.host);
        if (family == null) return error(404, "unknown host " + req.host);
        Http.Response res = family.handle(req);
        if (res == null) return error(404, "no such path " + req.method + " " + req.path);
        String fault;
        synchronized (faults) {
            fault = faults.remove(req.path);
        }
        if (fault == null) return res;
        if ("truncate".equals(fault)) {
            // the real answer cut in half: a malformed JSON body
            return new Http.Response(res.status, res.contentType, Arrays.copyOf(res.body, res.body.length / 2));
        }
        return error(Integer.parseInt(fault), "fault set for " + req.path);
    }

    /**
     * Control paths, on any host: /__stub/ping; /__stub/state (everything stored); /__stub/fault?path=P&kind=K
     * makes the next answer for path P malformed JSON (kind=truncate) or an HTTP error (kind=status number);
     * /__stub/data?section=S&key=K&value=V sets a value of the data file (section S is an object).
     */
    private Http.Response control(Http.Request req) {
        switch (req.path) {
            case "/__stub/ping":
                return Http.Response.json(new JsonObject());
            case "/__stub/state":
                return Http.Response.json(store.snapshot());
            case "/__stub/fault":
                String kind = req.param("kind");
                if (!"truncate".equals(kind) && !kind.matches("[1-5]\\d\\d")) throw new Http.Failure(400, "kind: truncate or a status");
                synchronized (faults) {
                    faults.put(req.param("path"), kind);
                }
                return Http.Response.json(new JsonObject());
            case "/__stub/data":
                // sets one value of the data file for the rest of the run, e.g. the latest app version
                store.section(req.param("section")).addProperty(req.param("key"), req.param("value"));
                return Http.Response.json(new JsonObject());
            default:
                return null;
        }
    }

    static Http.Response error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ERROR");
        o.addProperty("code", String.valueOf(status));
        o.addProperty("message", message == null ? "" : message);
        o.addProperty("description", "");
        o.add("data", null);
        return Http.Response.json(status, o);
    }
}

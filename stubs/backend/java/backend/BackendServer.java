// Stand-in for the app's REST backend (ApiService's server, reached through Remote Config's LIVE_BASE_URL), which
// can't be had: a small HTTP server on 127.0.0.1 keeping its state in memory, loaded from stubs/backend/seed.json.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * In-process use: {@code BackendServer s = BackendServer.start(0); s.baseUrl(); s.lastOtp("234567890124"); s.stop();}.
 * Standalone: {@code java backend.BackendServer [port]} (default 8080) runs until killed.
 */
public final class BackendServer {
    private final HttpServer http;
    private final Store store;
    final Jwt jwt = new Jwt();
    private final Router router = new Router();
    private final boolean verbose = Boolean.getBoolean("backend.verbose");

    private BackendServer(int port, JsonObject seed) throws IOException {
        store = new Store(seed);
        new SessionRoutes(this).register(router);
        new AttendanceRoutes(this).register(router);
        new EkycRoutes(this).register(router);
        new FarmerRoutes(this).register(router);
        new TokenRoutes(this).register(router);
        new ProcurementRoutes(this).register(router);
        new InventoryRoutes(this).register(router);
        new TruckMemoRoutes(this).register(router);
        new LoadmanRoutes(this).register(router);
        new LookupRoutes(this).register(router);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) with the seed from seed.json. */
    public static BackendServer start(int port) {
        return start(port, Store.loadSeed());
    }

    /** Starts the server with the given seed (a copy of {@link Store#loadSeed()} a test may alter). */
    public static BackendServer start(int port, JsonObject seed) {
        try {
            return new BackendServer(port, seed);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend stand-in: " + e, e);
        }
    }

    /** "http://127.0.0.1:PORT/": ApiService's paths are relative ("xts/api/...", "menu/..."), so the base ends with "/". */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The state; lock it ({@code synchronized (s.state())}) while altering it from a test that runs beside app calls. */
    public Store state() { return store; }

    /** The latest OTP sent for a key: an Aadhaar number, a uuid, a username (bill clerk), a mobile number or a txnId. */
    public String lastOtp(String key) {
        synchronized (store) {
            return store.lastOtps.get(key);
        }
    }

    /** Logs and remembers an OTP under each key. */
    void sendOtp(String who, String otp, String... keys) {
        store.rememberOtp(otp, keys);
        System.out.println("OTP for " + who + ": " + otp);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------------------------------------------------

    /** True when no request is being answered and none ended in the last {@code ms} milliseconds. */
    public boolean quietFor(long ms) {
        return inFlight.get() == 0 && System.currentTimeMillis() - lastAnswered >= ms;
    }

    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastAnswered;

    private void handle(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(ex);
        } finally {
            lastAnswered = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Res res;
        String method = ex.getRequestMethod().toUpperCase();
        String path = "";
        try {
            path = decodePath(ex.getRequestURI().getRawPath());
            String[] segs = path.isEmpty() ? new String[0] : path.split("/", -1);
            Map<String, String> params = new HashMap<>();
            Router.Route route = router.find(method, segs, params);
            if (route == null) {
                res = Res.error(404, "No route for " + method + " /" + path);
            } else {
                Req req = new Req(method, path, params, query(ex.getRequestURI().getRawQuery()), readBody(ex.getRequestBody()));
                synchronized (store) {
                    res = route.auth && !authenticate(ex, req) ? Res.error(401, "Unauthorized")
                            : toRes(route.handler.handle(req));
                }
            }
        } catch (ApiError e) {
            res = Res.error(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.error(500, "Internal error: " + e);
        }
        byte[] out = J.GSON.toJson(res.body).getBytes(StandardCharsets.UTF_8);
        if (verbose) System.out.println(method + " /" + path + " -> " + res.status);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(res.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private boolean authenticate(HttpExchange ex, Req req) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) return false;
        JsonObject claims = jwt.verify(h.substring(7).trim());
        if (claims == null || !J.has(claims, "EMP_ID")) return false;
        JsonObject user = store.byId("users", J.l(claims, "USER_ID"));
        if (user == null) return false;
        req.claims = claims;
        req.user = user;
        return true;
    }

    private static Res toRes(Object o) {
        if (o instanceof Res) return (Res) o;
        return Res.json(o);
    }

    /** Percent-decodes each segment ('+' stays), and drops the leading "/" and any leading blanks. */
    static String decodePath(String raw) {
        String p = raw == null ? "" : raw;
        StringBuilder sb = new StringBuilder();
        for (String seg : p.split("/", -1)) {
            if (sb.length() > 0 || !seg.isEmpty()) sb.append(sb.length() > 0 ? "/" : "").append(pct(seg));
        }
        String s = sb.toString().replaceAll("^[\\s/]+", "");
        while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        return s;
    }

    private static String pct(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '%' && i + 2 < b.length) {
                try {
                    out.write(Integer.parseInt(new String(b, i + 1, 2, StandardCharsets.US_ASCII), 16));
                    i += 2;
                    continue;
                } catch (NumberFormatException ignored) {
                }
            }
            out.write(b[i]);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(pct(kv.substring(0, i)), pct(kv.substring(i + 1).replace('+', ' ')));
        }
        return q;
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}

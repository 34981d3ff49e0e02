package com.brivavo.boarstar.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server (app/http/ApiClient.kt, https://api.comedy.lumen.example/),
 * which can't be had here. Serves the endpoints of the app's Retrofit interfaces from in-memory
 * state seeded from stubs/backend/seed.json, checks the request signature made by
 * app/http/SignedRequestInterceptor.kt and answers the app's envelope
 * {"code":0,"message":"ok","result":{"data":..,"token":{..}}}. Uploaded files are kept in a temp
 * folder and served under /uploads/, with the default avatar of users who have none. SMS codes
 * are printed to the log (the SMS gateway's stand-in).
 * <p>Run: {@code java -cp target/test-classes com.brivavo.boarstar.backend.BackendServer 8080};
 * in-process: {@code BackendServer.start(0)}, {@link #port()}, {@link #stop()}.
 */
public final class BackendServer {

    /** An answer with a non-zero envelope code (401 = log in first). */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    /** A handler's answer for a call that returns nothing: the envelope then holds no data, which the app reads as a completion. */
    static final Object NONE = new Object();

    /** One request as the handlers see it. */
    static final class Req {
        String method, path, host;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> vars = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        com.sun.net.httpserver.Headers headers;
        long uid;
        String token = "";
        Map<String, Object> tokenOut;

        String p(String k) { return params.getOrDefault(k, ""); }
        String h(String k) { return String.valueOf(headers.getFirst(k)); }
        long n(String k) { return Store.num(params.get(k)); }
        long v(String k) { return Store.num(vars.get(k)); }
        String s(String k) { return vars.getOrDefault(k, ""); }
        long me() { if (uid <= 0) throw new Fail(401, "please log in"); return uid; }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    private record Route(String method, String[] parts, boolean auth, Handler h) {}

    /** The picture served for users who have not uploaded an avatar (one plain square). */
    static final String DEFAULT_AVATAR = "avatar.png";
    private final List<Route> routes = new ArrayList<>();
    final Store db;
    final Path uploads;
    private HttpServer http;

    public BackendServer(Store db) throws IOException {
        this.db = db;
        this.uploads = Files.createTempDirectory("boarstar-uploads");
        java.awt.image.BufferedImage avatar = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) avatar.setRGB(x, y, 0xF5A623);
        javax.imageio.ImageIO.write(avatar, "png", uploads.resolve(DEFAULT_AVATAR).toFile());
        Api api = new Api(this);
        api.register();
        new AudioApi(this, api).register();
    }

    /** Declares a route: "GET v2/user/{id}"; a method written with '*' (e.g. "GET*") needs a login. */
    void on(String spec, Handler h) {
        String[] sp = spec.split(" ");
        boolean auth = sp[0].endsWith("*");
        routes.add(new Route(sp[0].replace("*", ""), sp[1].split("/"), auth, h));
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(new Store(loadSeed()));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newFixedThreadPool(8));
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** The rows of one table of the state, for tests that check what the server stored. */
    public List<Map<String, Object>> rows(String table) { return db.all(table); }

    public void stop() { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on " + s.baseUrl());
    }

    /** seed.json: -Dbackend.seed=file, else stubs/backend/seed.json from the project root or beside the classes. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> loadSeed() throws IOException {
        List<Path> tries = new ArrayList<>();
        String prop = System.getProperty("backend.seed");
        if (prop != null) tries.add(Paths.get(prop));
        tries.add(Paths.get("stubs/backend/seed.json"));
        try {
            Path p = Paths.get(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; p != null; p = p.getParent()) tries.add(p.resolve("stubs/backend/seed.json"));
        } catch (Exception ignored) {
            // no code source: the paths above remain
        }
        for (Path p : tries) if (Files.isRegularFile(p)) return (Map<String, Object>) Json.parse(Files.readString(p));
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        if (in == null) throw new IOException("seed.json not found (tried " + tries + ")");
        try (in) { return (Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
    }

    /** The signature of SignedRequestInterceptor: MD5 of Base64(clientId + sorted key+value + time + token + path). */
    public static String sign(String clientId, Map<String, String> params, String time, String token, String path) {
        StringBuilder b = new StringBuilder(clientId);
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) b.append(e.getKey()).append(e.getValue().strip());
        b.append(time).append(token).append(path);
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(Base64.getEncoder().encode(b.toString().getBytes(StandardCharsets.UTF_8)));
            StringBuilder h = new StringBuilder();
            for (byte x : d) h.append(String.format("%02x", x));
            return h.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void decodePairs(String s, Map<String, String> into, Map<String, String> signed, boolean rawNames) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String raw = pair.substring(0, eq);
            String k = URLDecoder.decode(raw, StandardCharsets.UTF_8), v = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.putIfAbsent(k, v);
            if (signed != null) signed.putIfAbsent(rawNames ? raw : k, v);
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || body[start] == '-') break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd + 4);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name == null) name = "file";
            if (file != null) { r.files.put(name, data); r.fileNames.put(name, file); }
            else {
                String v = new String(data, StandardCharsets.UTF_8);
                // @PartMap values pass the Moshi converter, so a text arrives as a JSON string
                if (head.toLowerCase().contains("application/json") && v.startsWith("\"")) v = (String) Json.parse(v);
                r.params.put(name, v);
            }
            pos = next;
        }
    }

    private void serve(HttpExchange x) throws IOException {
        Req r = new Req();
        r.method = x.getRequestMethod();
        String raw = x.getRequestURI().getRawPath();
        r.host = x.getRequestHeaders().getFirst("Host");
        r.headers = x.getRequestHeaders();
        if (r.method.equals("GET") && raw.startsWith("/uploads/")) {
            Path f = uploads.resolve(raw.substring(9)).normalize();
            boolean ok = f.startsWith(uploads) && Files.isRegularFile(f);
            byte[] b = ok ? Files.readAllBytes(f) : new byte[0];
            x.sendResponseHeaders(ok ? 200 : 404, ok ? b.length : -1);
            x.getResponseBody().write(b);
            x.close();
            return;
        }
        Object data = null;
        int code = 0;
        String message = "ok";
        try {
            Map<String, String> signed = new HashMap<>();
            decodePairs(x.getRequestURI().getRawQuery(), r.params, (r.method.equals("GET") || r.method.equals("DELETE")) ? signed : null, false);
            byte[] body = x.getRequestBody().readAllBytes();
            String ctype = String.valueOf(x.getRequestHeaders().getFirst("Content-Type")), type = ctype.toLowerCase();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                decodePairs(new String(body, StandardCharsets.UTF_8), r.params, (r.method.equals("POST") || r.method.equals("PUT")) ? signed : null, true);
            } else if (type.startsWith("multipart/")) {
                multipart(body, ctype.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            }
            check(x, r, raw, signed);
            data = route(r, raw.substring(1));
        } catch (Fail f) {
            code = f.code;
            message = f.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            message = String.valueOf(e);
        }
        System.out.println(r.method + " " + x.getRequestURI() + " uid=" + r.uid + " -> " + code + (code == 0 ? "" : " " + message));
        Map<String, Object> result = code != 0 ? null : Store.map("data", data == NONE ? null : data == null ? new LinkedHashMap<>() : data, "token", r.tokenOut);
        byte[] out = Json.write(Store.map("code", code, "message", message, "result", result)).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(200, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    /** Resolves ACCEPT-TOKEN to a session and recomputes ACCEPT-SIGN; refuses stale or wrong ones. */
    private void check(HttpExchange x, Req r, String rawPath, Map<String, String> signed) {
        String token = x.getRequestHeaders().getFirst("ACCEPT-TOKEN");
        String time = x.getRequestHeaders().getFirst("ACCEPT-TIME");
        String sign = x.getRequestHeaders().getFirst("ACCEPT-SIGN");
        if (sign == null || time == null) throw new Fail(403, "unsigned request");
        r.token = token == null ? "" : token;
        String client = "";
        if (!r.token.isEmpty()) {
            Map<String, Object> s = db.one("sessions", "token", r.token);
            // the login screen's calls need no session: a dead token (its client key unknown too) comes there as a guest's
            if (s == null && (rawPath.startsWith("/v2/login/") || rawPath.equals("/v2/logout"))) return;
            if (s == null) throw new Fail(401, "session expired, please log in");
            client = Store.str(s.get("client_id"));
            r.uid = Store.num(s.get("user_id"));
        }
        if (!sign.equalsIgnoreCase(sign(client, signed, time, r.token, rawPath))) throw new Fail(403, "bad signature");
        long skew = Long.getLong("backend.maxSkew", 900);
        try {
            long t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
            if (skew > 0 && Math.abs(System.currentTimeMillis() - t) > skew * 1000) throw new Fail(403, "request expired");
        } catch (java.text.ParseException e) {
            throw new Fail(403, "bad ACCEPT-TIME");
        }
    }

    private Object route(Req r, String path) throws Exception {
        String[] segs = path.split("/");
        Route best = null;
        int bestLit = -1;
        boolean pathSeen = false;
        for (Route rt : routes) {
            if (rt.parts.length != segs.length) continue;
            int lit = 0;
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (rt.parts[i].startsWith("{")) continue;
                ok = rt.parts[i].equals(segs[i]);
                lit++;
            }
            if (!ok) continue;
            pathSeen = true;
            if (rt.method.equals(r.method) && lit > bestLit) { best = rt; bestLit = lit; }
        }
        if (best == null) throw new Fail(404, pathSeen ? "method not allowed" : "no such endpoint: " + path);
        for (int i = 0; i < segs.length; i++) {
            if (best.parts[i].startsWith("{")) r.vars.put(best.parts[i].substring(1, best.parts[i].length() - 1), URLDecoder.decode(segs[i], StandardCharsets.UTF_8));
        }
        if (best.auth) r.me();
        synchronized (db) {
            return best.h.handle(r);
        }
    }
}

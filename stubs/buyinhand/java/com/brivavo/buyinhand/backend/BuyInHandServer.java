package com.brivavo.buyinhand.backend;

import com.brivavo.boarstar.backend.Json;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Stand-in for BuyInHand's API server (com.brivavo.buyinhand.f.d.ServiceRegistry,
 * https://api.buyinhand.example/), which can't be had here. Serves every endpoint of
 * com.brivavo.buyinhand.api.ApiService, SupportService and ApiClient from in-memory state seeded
 * from stubs/buyinhand/seed.json ({@link Api}), in the app's envelope
 * {"status":0,"message":"ok","result":{"token":"","data":..}}. The "token" header names the user
 * (a token handed out at login). SMS codes are printed to the log (the SMS gateway's stand-in).
 * Uploads are kept in a temp folder under /uploads/; /img/WxH.png is a plain picture of that size;
 * /pages/NAME is the site page of that name (terms, privacy, service, ...).
 * <p>Run: {@code java -cp target/test-classes com.brivavo.buyinhand.backend.BuyInHandServer 8081};
 * in-process: {@code BuyInHandServer.start(0)}, {@link #baseUrl()}, {@link #stop()}.
 */
public final class BuyInHandServer {

    /** An answer with a non-zero envelope status. */
    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    /** One request as the handlers see it. */
    static final class Req {
        String method, base, token;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> vars = new HashMap<>();
        byte[] file;
        String fileName = "";
        long uid;

        String p(String k) { return params.getOrDefault(k, "").trim(); }
        long n(String k) { return Api.num(params.get(k)); }
        long v(String k) { return Api.num(vars.get(k)); }
        long me() { if (uid <= 0) throw new Fail(401, token == null ? "Please log in first" : "Your login has lapsed, please log in again"); return uid; }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    private record Route(String method, String[] parts, Handler h) {}

    private final List<Route> routes = new ArrayList<>();
    final Api api;
    final Path uploads;
    private HttpServer http;

    private BuyInHandServer(Map<String, Object> seed) throws IOException {
        uploads = Files.createTempDirectory("buyinhand-uploads");
        api = new Api(this, seed);
    }

    /** Declares a route, e.g. "GET v1/users/{id}". */
    void on(String spec, Handler h) {
        String[] sp = spec.split(" ");
        routes.add(new Route(sp[0], sp[1].split("/"), h));
    }

    public static BuyInHandServer start(int port) throws IOException {
        BuyInHandServer s = new BuyInHandServer(loadSeed());
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newFixedThreadPool(4));
        s.http.start();
        return s;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); ((ExecutorService) http.getExecutor()).shutdownNow(); }

    /** Logs a user in as the login endpoints do, and gives the token. */
    public String tokenFor(long userId) { return api.session(userId); }

    /** Signs a mobile number in as a code login does (a new user if the number is new): token and userId. */
    public Map<String, Object> signIn(String mobile) { synchronized (api) { return api.login("mobile", mobile, "User " + mobile.substring(7)); } }

    /** A table's rows, read-only, as the server keeps them (addresses, feedback, comments, ...). */
    public List<Map<String, Object>> rows(String table) { return api.rows(table); }

    public static void main(String[] args) throws IOException {
        BuyInHandServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("BuyInHand stand-in listening on " + s.baseUrl());
    }

    /** seed.json: -Dbuyinhand.seed=file, else stubs/buyinhand/seed.json from the project root or above the classes. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> loadSeed() throws IOException {
        List<Path> tries = new ArrayList<>();
        if (System.getProperty("buyinhand.seed") != null) tries.add(Paths.get(System.getProperty("buyinhand.seed")));
        tries.add(Paths.get("stubs/buyinhand/seed.json"));
        try {
            Path p = Paths.get(BuyInHandServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; p != null; p = p.getParent()) tries.add(p.resolve("stubs/buyinhand/seed.json"));
        } catch (Exception ignored) {
            // no code source: the paths above remain
        }
        for (Path p : tries) if (Files.isRegularFile(p)) return (Map<String, Object>) Json.parse(Files.readString(p));
        throw new IOException("seed.json not found (tried " + tries + ")");
    }

    private static void decode(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Keeps the first file part of a multipart body (the uploads send one part, "file"). */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int head = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        while (head >= 0 && r.file == null) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) return;
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(new String(body, head, headEnd - head, StandardCharsets.UTF_8));
            if (m.find()) {
                r.fileName = m.group(1);
                r.file = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            }
            head = next + 2;
        }
    }

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(1);
        if (x.getRequestMethod().equals("GET") && (path.startsWith("uploads/") || path.startsWith("img/") || path.startsWith("pages/"))) {
            file(x, path);
            return;
        }
        Req r = new Req();
        r.method = x.getRequestMethod();
        r.base = "http://" + x.getRequestHeaders().getFirst("Host") + "/";
        Object data = null;
        int status = 0;
        String message = "ok";
        try {
            decode(x.getRequestURI().getRawQuery(), r.params);
            byte[] body = x.getRequestBody().readAllBytes();
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) decode(new String(body, StandardCharsets.UTF_8), r.params);
            else if (type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            r.token = x.getRequestHeaders().getFirst("token");
            r.uid = api.userOf(r.token);
            data = route(r, path);
        } catch (Fail f) {
            status = f.status;
            message = f.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            message = String.valueOf(e);
        }
        System.out.println("[buyinhand] " + r.method + " " + x.getRequestURI() + " user=" + r.uid + " -> " + status + (status == 0 ? "" : " " + message));
        Map<String, Object> result = status != 0 ? null : Api.map("token", "", "data", data == null ? new LinkedHashMap<>() : data);
        send(x, 200, "application/json; charset=utf-8", Json.write(Api.map("status", status, "message", message, "result", result)).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange x, String path) throws IOException {
        byte[] b = null;
        String type = "image/png";
        Matcher size = Pattern.compile("img/(\\d{1,4})x(\\d{1,4})\\.png").matcher(path);
        if (path.startsWith("uploads/")) {
            Path f = uploads.resolve(path.substring(8)).normalize();
            if (f.startsWith(uploads) && Files.isRegularFile(f)) b = Files.readAllBytes(f);
            type = "application/octet-stream";
        } else if (size.matches()) {
            BufferedImage img = new BufferedImage(Math.max(1, Integer.parseInt(size.group(1))), Math.max(1, Integer.parseInt(size.group(2))), BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new java.awt.Color(0x8BC34A));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
        } else if (path.startsWith("pages/")) {
            Map<String, Object> page = api.website(path.substring(6));
            if (page != null) b = ("<html><head><title>" + page.get("title") + "</title></head><body><h1>" + page.get("title") + "</h1><p>"
                    + page.get("text") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        if (b == null) {
            send(x, 404, "text/plain", new byte[0]);
        } else {
            send(x, 200, type, b);
        }
    }

    private static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
        x.close();
    }

    private Object route(Req r, String path) throws Exception {
        String[] segs = path.split("/");
        Route best = null;
        int bestLit = -1;
        for (Route rt : routes) {
            if (rt.parts.length != segs.length || !rt.method.equals(r.method)) continue;
            int lit = 0;
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (rt.parts[i].startsWith("{")) continue;
                ok = rt.parts[i].equals(segs[i]);
                lit++;
            }
            if (ok && lit > bestLit) { best = rt; bestLit = lit; }
        }
        if (best == null) throw new Fail(404, "No such endpoint: " + r.method + " " + path);
        for (int i = 0; i < segs.length; i++) {
            if (best.parts[i].startsWith("{")) r.vars.put(best.parts[i].substring(1, best.parts[i].length() - 1), URLDecoder.decode(segs[i], StandardCharsets.UTF_8));
        }
        synchronized (api) {
            return best.h.handle(r);
        }
    }
}

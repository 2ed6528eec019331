// Part of the backend stand-in (stubs/server): a small working replacement for the parking app's backend,
// which cannot be had here. Not the backend's code: written from the app's calls.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the parking operator's backend (outside code: its HTTP API and its free-space
 * websocket), serving every path the app calls, with state kept in memory per user and seeded
 * from stubs/server/seed.json.
 *
 * <p>Requests are read however they come: a JSON body (what ApiService2 sends), a form body, the
 * query string or a multipart body (pic/uploadPic). The {@code sign} field is not checked. The
 * user is found from the {@code token} field. Replies are {@code {"code","message","data"}}
 * with code "0" for success and "-10000" when a path that needs a login gets no valid token.
 * Paths are matched after the base URL's own path, so the base URL may carry a prefix.
 *
 * <p>Start: {@code java -cp <classes>:<gson>:<Java-WebSocket>:<slf4j-api> server.ParkingServer [port] [wsPort]}.
 * Settings (system properties): {@code parking.seed} (seed file path), {@code parking.offerNewVersion}
 * (true: check/checkVersion offers the seed's newVersion instead of appVersion), {@code parking.host}
 * (bind address, default 127.0.0.1). Tests start it in-process with {@link #start(int)}.
 */
public final class ParkingServer {

    /** Start settings. */
    public static final class Options {
        public String host = System.getProperty("parking.host", "127.0.0.1");
        public int port;
        public int wsPort;
        public String seedPath = System.getProperty("parking.seed");
        public boolean offerNewVersion = Boolean.getBoolean("parking.offerNewVersion");
    }

    /** A handler answers the reply's data, or throws ApiError for a refusal. */
    interface Handler {
        Object handle(Req r);
    }

    /** A refusal: its code and message go into the envelope. */
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Success with a message the app shows. */
    static final class Ok {
        final String message;
        final Object data;

        Ok(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    /** A reply sent as it is, without the envelope (the violation service's own format). */
    static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    private static final class Route {
        final boolean login;
        final Object dataOnError;
        final Handler handler;

        Route(boolean login, Object dataOnError, Handler handler) {
            this.login = login;
            this.dataOnError = dataOnError;
            this.handler = handler;
        }
    }

    /** An uploaded file part. */
    static final class Part {
        final String fileName;
        final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One request: its fields as strings (arrays and objects as JSON text), the raw JSON body, uploaded files. */
    static final class Req {
        final String path;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, Part> files = new HashMap<>();
        JsonObject json = new JsonObject();
        Store store;
        Model.User user;

        Req(String path) {
            this.path = path;
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A money field in fen; an empty or unreadable value is -1. */
        long fen(String key) {
            try {
                return Math.round(Double.parseDouble(s(key)));
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        /** The required field, refused with a message when empty. */
        String need(String key, String what) {
            String v = s(key);
            if (v.isEmpty()) {
                throw new ApiError(Store.FAIL, what + "不能为空");
            }
            return v;
        }

        /** The logged-in user; a missing or unknown token is refused as login expired. */
        Model.User user() {
            if (user == null) {
                throw new ApiError(Store.EXPIRED, "登录已失效，请重新登录");
            }
            return user;
        }

        /** A list field: a JSON array (sent as an array or as its text) or comma-separated values. */
        JsonArray array(String key) {
            JsonElement e = json.get(key);
            if (e != null && e.isJsonArray()) {
                return e.getAsJsonArray();
            }
            String v = s(key);
            if (v.startsWith("[")) {
                try {
                    return JsonParser.parseString(v).getAsJsonArray();
                } catch (RuntimeException bad) {
                    throw new ApiError(Store.FAIL, key + "格式错误");
                }
            }
            JsonArray a = new JsonArray();
            for (String part : v.split(",")) {
                if (!part.trim().isEmpty()) {
                    a.add(part.trim());
                }
            }
            return a;
        }
    }

    private static final Gson OUT = new GsonBuilder().disableHtmlEscaping().create();

    final Store store;
    private final HttpServer http;
    private final FreeSpaceSocket socket;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, Route> routes = new HashMap<>();
    private final String host;

    private ParkingServer(Options o) throws IOException {
        store = new Store(o.seedPath, o.offerNewVersion);
        host = o.host;
        UserApi.register(this);
        ParkApi.register(this);
        PayApi.register(this);
        http = HttpServer.create(new InetSocketAddress(o.host, o.port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        socket = new FreeSpaceSocket(new InetSocketAddress(o.host, o.wsPort), store);
        store.freeSpaceListener = socket::push;
    }

    /** Starts the server on the port (0 = a free one), with the websocket on a free port. */
    public static ParkingServer start(int port) throws IOException {
        return start(port, 0);
    }

    public static ParkingServer start(int port, int wsPort) throws IOException {
        Options o = new Options();
        o.port = port;
        o.wsPort = wsPort;
        return start(o);
    }

    public static ParkingServer start(Options o) throws IOException {
        ParkingServer s = new ParkingServer(o);
        s.http.start();
        s.store.fileBase = s.baseUrl();
        s.store.placeSeedPictures();
        s.socket.start();
        boolean started;
        try {
            started = s.socket.awaitStart(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            started = false;
        }
        if (!started) {
            s.stop();
            throw new IOException("websocket did not start on port " + o.wsPort);
        }
        return s;
    }

    /** The base URL the app's API base setting points at (ends with "/"). */
    public String baseUrl() {
        return "http://" + host + ":" + http.getAddress().getPort() + "/";
    }

    /** The free-space websocket URL. */
    public String wsUrl() {
        return "ws://" + host + ":" + socket.getPort() + "/websocket";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The last SMS code sent to the phone and not yet used, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms(phone);
        }
    }

    /** The last SMS code sent, to any phone, and not yet used, or null (what the device's SMS inbox shows last). */
    public String lastSmsCode() {
        synchronized (store) {
            Model.Sms last = null;
            for (Model.Sms sms : store.smsCodes.values()) {
                if (last == null || sms.time >= last.time) last = sms;
            }
            return last == null ? null : last.code;
        }
    }

    /** Sets a lot's free-space count (as the lot's sensors would) and pushes it to websocket watchers. */
    public void setFreeSpaces(String plNo, int free) {
        synchronized (store) {
            Model.Park p = store.park(plNo);
            if (p == null) {
                throw new IllegalArgumentException("no lot " + plNo);
            }
            store.setFree(p, free);
        }
    }

    /** Free spaces of a lot now. */
    public int freeSpaces(String plNo) {
        synchronized (store) {
            Model.Park p = store.park(plNo);
            return p == null ? -1 : Store.free(p);
        }
    }

    /**
     * Marks a third-party payment order paid, as the payment channel's notification would, and
     * applies its effect. Only a test's own call does this: the channels themselves answer unpaid.
     */
    public boolean markPaid(String payOrderId) {
        synchronized (store) {
            return PayApi.completePayOrder(store, payOrderId);
        }
    }

    /** The payment order id the last unionpay/doPay issued (what the app hands to the pay SDK), or null. */
    public String lastPayOrderId() {
        synchronized (store) {
            return store.lastPayOrderId;
        }
    }

    /** Chooses the version check/checkVersion offers: the seed's newVersion (true) or appVersion. */
    public void offerNewVersion(boolean offer) {
        synchronized (store) {
            store.offerNewVersion = offer;
        }
    }

    void route(String path, boolean login, Handler h) {
        routes.put(path, new Route(login, null, h));
    }

    /** A route whose callers read data without checking the code: failures still carry this data. */
    void route(String path, boolean login, Object dataOnError, Handler h) {
        routes.put(path, new Route(login, dataOnError, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String key = path.startsWith("/") ? path.substring(1) : path;
            if (key.startsWith("files/") || key.contains("/files/")) {
                sendFile(ex, key.substring(key.lastIndexOf("files/") + 6));
                return;
            }
            Route route = routes.get(key);
            while (route == null && key.indexOf('/') > 0) {
                key = key.substring(key.indexOf('/') + 1);
                route = routes.get(key);
            }
            if (route == null) {
                System.out.println("[server] " + ex.getRequestMethod() + " " + path + " -> no such path");
                send(ex, 404, OUT.toJson(envelope("404", "接口不存在: " + path, null)));
                return;
            }
            Req r = read(ex, key);
            Object reply;
            synchronized (store) {
                r.store = store;
                r.user = store.userByToken(r.s("token"));
                reply = answer(route, r);
            }
            System.out.println("[server] " + key + " -> " + (reply instanceof Map ? ((Map<?, ?>) reply).get("code") : "raw"));
            send(ex, 200, OUT.toJson(datesAsMillis(OUT.toJsonTree(reply), key.startsWith("integral/"))));
        } catch (ApiError e) {
            send(ex, 200, OUT.toJson(envelope(e.code, e.getMessage(), null)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, OUT.toJson(envelope(Store.FAIL, "服务器内部错误", null)));
        }
    }

    private static Object answer(Route route, Req r) {
        if (route.login && r.user == null) {
            return envelope(Store.EXPIRED, "登录已失效，请重新登录", route.dataOnError);
        }
        try {
            Object data = route.handler.handle(r);
            if (data instanceof Raw) {
                return ((Raw) data).body;
            }
            if (data instanceof Ok) {
                return envelope(Store.OK, ((Ok) data).message, ((Ok) data).data);
            }
            return envelope(Store.OK, "成功", data);
        } catch (ApiError e) {
            return envelope(e.code, e.getMessage(), route.dataOnError);
        }
    }

    static Map<String, Object> envelope(String code, String message, Object data) {
        return Store.map("code", code, "message", message, "data", data);
    }

    // ---- reading requests ----

    private static Req read(HttpExchange ex, String key) throws IOException {
        Req r = new Req(key);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, r.p);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            multipart(body, boundary(ex.getRequestHeaders().getFirst("Content-Type")), r);
        } else if (type.contains("json") || text.startsWith("{")) {
            if (!text.isEmpty()) {
                try {
                    r.json = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException bad) {
                    throw new ApiError(Store.FAIL, "请求格式错误");
                }
                for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                    JsonElement v = e.getValue();
                    if (!v.isJsonNull()) {
                        r.p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            }
        } else if (!text.isEmpty()) {
            form(text, r.p);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws UnsupportedEncodingException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            String t = part.trim();
            if (t.toLowerCase().startsWith("boundary=")) {
                String b = t.substring(9);
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new ApiError(Store.FAIL, "multipart boundary missing");
    }

    /** Splits a multipart/form-data body into fields and files. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    r.files.put(name, new Part(fileName, content));
                } else {
                    r.p.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String piece : line.split(";")) {
                String t = piece.trim();
                if (t.startsWith(param + "=")) {
                    String v = t.substring(param.length() + 1);
                    return v.startsWith("\"") ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- writing replies ----

    private void sendFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.files.get(name);
        }
        if (bytes == null) {
            send(ex, 404, OUT.toJson(envelope("404", "文件不存在", null)));
            return;
        }
        String lower = name.toLowerCase();
        ex.getResponseHeaders().set("Content-Type", lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".html") ? "text/html;charset=UTF-8" : "image/jpeg");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Lists the served paths (for the log). */
    List<String> paths() {
        List<String> list = new ArrayList<>(routes.keySet());
        Collections.sort(list);
        return list;
    }

    /** The app reads these dates as epoch milliseconds (its beans hold them as long). */
    private static final java.util.Set<String> DATE_KEYS = new java.util.HashSet<>(java.util.Arrays.asList(
            "createDate", "createTime", "modfiyDate", "modifyTime", "orderDate"));
    private static final java.util.Set<String> VALIDITY_KEYS = new java.util.HashSet<>(java.util.Arrays.asList(
            "effDate", "expDate"));

    private static JsonElement datesAsMillis(JsonElement e, boolean validityToo) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) datesAsMillis(x, validityToo);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                boolean date = DATE_KEYS.contains(f.getKey()) || (validityToo && VALIDITY_KEYS.contains(f.getKey()));
                if (date && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    Long millis = millis(v.getAsString());
                    if (millis != null) f.setValue(new com.google.gson.JsonPrimitive(millis));
                } else {
                    datesAsMillis(v, validityToo);
                }
            }
        }
        return e;
    }

    private static Long millis(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new java.text.SimpleDateFormat(pattern).parse(text).getTime();
            } catch (java.text.ParseException ignored) {
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        Options o = new Options();
        o.port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        o.wsPort = args.length > 1 ? Integer.parseInt(args[1]) : o.port + 1;
        final ParkingServer s = start(o);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Parking backend stand-in serving " + s.paths().size() + " paths");
        System.out.println("Base URL:  " + s.baseUrl());
        System.out.println("Websocket: " + s.wsUrl());
    }
}

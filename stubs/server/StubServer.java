// Stand-in of the app's REST server (com.elritix.data.network.ApiService), written from the app's
// callers: the real server can't be had. It listens on loopback only and serves the API paths, the
// plain H5 pages the app opens and the placeholder images the answers point to.
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers: a success is the bare model JSON with HTTP 200 (the ApiService methods return the
 * models themselves). A failure is HTTP 4xx with {"code": n, "desc": "..."}, which ExceptionTransform
 * reads as an ErrorModel; codes 5003..5999 mean "token expired" to the app (5003 is sent for an
 * unknown token), 4001 means "sign in first".
 */
public final class StubServer {

    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final Api api;
    private HttpServer server;
    private ExecutorService pool;

    public StubServer() {
        this(Paths.get("stubs/server/catalog.json"));
    }

    public StubServer(Path catalog) {
        this.api = new Api(Catalog.load(catalog));
    }

    public synchronized StubServer start(int port) {
        if (server != null) return this;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext("/", this::exchange);
        server.start();
        api.baseUrl = url();
        return this;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
    }

    /** Base URL like http://127.0.0.1:PORT/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The last code "mailed" to this address (the stand-in's outbox), or null. */
    public String mailedCode(String email) {
        return api.mailedCode(email);
    }

    /** Expires every session of the account with this email (its token answers 5003 from then on). */
    public void expireSessions(String email) {
        api.expireSessions(email);
    }

    /** The reports of that kind the stand-in received (install_referrer, app_id, push_firebase, ...), oldest first. */
    public List<Map<String, Object>> reports(String kind) {
        return api.reports(kind);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path catalog = Paths.get(args.length > 1 ? args[1] : "stubs/server/catalog.json");
        StubServer s = new StubServer(catalog).start(port);
        System.out.println(s.url());
    }

    private void exchange(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req req = read(ex);
            synchronized (api) {
                out = api.handle(req);
            }
        } catch (Api.ApiError e) {
            status = e.http;
            out = Api.m("code", e.code, "desc", e.desc);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = Api.m("code", -2, "desc", "Server error: " + e);
        }
        byte[] body;
        String type;
        if (out instanceof Api.Raw) {
            body = ((Api.Raw) out).bytes;
            type = ((Api.Raw) out).type;
        } else {
            body = JSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** One request: method, path without the leading slash, query, form or JSON body, parts, token. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        Object json;
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        String token;

        String s(String key) {
            if (query.containsKey(key)) return query.get(key);
            if (form.containsKey(key)) return form.get(key);
            if (json instanceof Map && ((Map<?, ?>) json).get(key) != null) {
                Object v = ((Map<?, ?>) json).get(key);
                if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
                return v instanceof String ? (String) v : String.valueOf(v);
            }
            return null;
        }

        String s(String key, String def) {
            String v = s(key);
            return v == null ? def : v;
        }

        int i(String key, int def) {
            String v = s(key);
            if (v == null || v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return "true".equals(v) ? 1 : def;
            }
        }

        /** A JSON array field of the body (numbers or strings) as a list, or empty. */
        List<?> list(String key) {
            if (json instanceof Map && ((Map<?, ?>) json).get(key) instanceof List) return (List<?>) ((Map<?, ?>) json).get(key);
            return List.of();
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        parsePairs(ex.getRequestURI().getRawQuery(), r.query);
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ") && auth.length() > 7) r.token = auth.substring(7).trim();
        if (r.token == null) r.token = r.query.get("token");
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length == 0) return r;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(new String(body, StandardCharsets.UTF_8), r.form);
        } else if (type.startsWith("multipart/")) {
            String b = ex.getRequestHeaders().getFirst("Content-Type").replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            parseMultipart(body, b, r);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    r.json = JSON.fromJson(text);
                } catch (IOException | RuntimeException e) {
                    throw new Api.ApiError(400, 1001, "Malformed JSON body");
                }
            }
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.putIfAbsent(k, v);
        }
    }

    /** Text parts go to form, parts with a filename go to files. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                r.files.put(r.files.containsKey(name.group(1)) ? name.group(1) + r.files.size() : name.group(1), bytes);
                continue;
            }
            String text = new String(bytes, StandardCharsets.UTF_8);
            // Retrofit's Moshi converter writes String parts as JSON strings ("\"android\"").
            if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
                try {
                    text = String.valueOf(JSON.fromJson(text));
                } catch (IOException | RuntimeException ignored) {
                }
            }
            r.form.put(name.group(1), text);
        }
    }
}

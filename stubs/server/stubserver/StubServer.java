package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which cannot be had: a small working server on the address that the app's
 * setting (src/main/res/values/config.xml, server_url) names. It keeps its data in memory, seeded from the
 * JSON files in stubs/server/data (their top-level keys are merged), routes each POST on its c= number only
 * (any host, any path), finds the member by the "token" header and answers in the envelope that
 * BaseResponseObject reads: code "0" and the payload keys, or another code and a readable message.
 * PUT stores an uploaded object under its path and GET serves it back (the upload store).
 * It speaks HTTPS with the self-signed key in stubs/server/stubserver.p12 (for localhost), which the tests' JVM
 * trusts (javax.net.ssl.trustStore in pom.xml) as a device would trust an installed certificate.
 */
public class StubServer {

    /** One command: computes its payload (list/count, response, param or data) from the data and the request. */
    public interface Command {
        Object run(Call call);
    }

    /** A refusal: its message reaches the app's onError. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    /** One request: its param and page, the data, and the member behind the token. */
    public static class Call {
        public final JSONObject body;
        public final JSONObject param;
        public final String token;

        Call(JSONObject body, String token) {
            this.body = body;
            this.param = body.getJSONObject("param") == null ? new JSONObject() : body.getJSONObject("param");
            this.token = token;
        }

        public String str(String key) {
            String value = param.getString(key);
            return value == null ? "" : value;
        }

        /** The member behind the token, or null. */
        public JSONObject memberOrNull() {
            if (token == null || token.isEmpty()) {
                return null;
            }
            for (JSONObject m : rows("members")) {
                if (token.equals(m.getString("token"))) {
                    return m;
                }
            }
            return null;
        }

        public JSONObject member() {
            JSONObject m = memberOrNull();
            if (m == null) {
                throw new Refused("请先登录");
            }
            return m;
        }

        /** The rows of this request's page: list and count, count being all that match. */
        public JSONObject page(List<?> all) {
            JSONObject page = body.getJSONObject("page");
            int p = page == null ? 1 : Math.max(1, page.getIntValue("page"));
            int rows = page == null || page.getIntValue("rows") <= 0 ? 10 : page.getIntValue("rows");
            int from = Math.min(all.size(), (p - 1) * rows);
            JSONObject out = new JSONObject();
            out.put("list", new JSONArray(new java.util.ArrayList<Object>(all.subList(from, Math.min(all.size(), from + rows)))));
            out.put("count", all.size());
            return out;
        }
    }

    public static final Map<String, Command> COMMANDS = new ConcurrentHashMap<>();
    /** The data, a JSON object of named tables (JSON arrays of rows) and values. */
    public static JSONObject db;
    /** The SMS codes issued by c=1002, by phone. */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The phone last verified with c=1006, by its type. */
    public static final Map<String, String> verified = new ConcurrentHashMap<>();
    /** What a payment of a target type does once paid (target type to its effect on the paid order's id). */
    public static final Map<String, java.util.function.Consumer<String>> ON_PAID = new ConcurrentHashMap<>();
    /** Uploaded objects by path. */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private static HttpServer server;
    /** Guards the data: one command at a time (not the server's start and stop, which wait for the handlers). */
    private static final Object DATA = new Object();

    static {
        Commands.register();
    }

    /** Reads the server's address from the app's setting. */
    public static URI address() throws IOException {
        String xml = new String(Files.readAllBytes(new File("src/main/res/values/config.xml").toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"server_url\"[^>]*>([^<]+)<").matcher(xml);
        m.find();
        return URI.create(m.group(1).trim());
    }

    /** Starts the server with fresh seed data (stops a running one first). */
    public static synchronized void start() throws IOException {
        stop();
        reset();
        URI uri = address();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server = https;
        server.createContext("/", StubServer::handle);
        server.start();
    }

    /** TLS with the server's key from stubs/server/stubserver.p12 (password "stubserver"). */
    private static SSLContext tls() throws IOException {
        try (InputStream in = new java.io.FileInputStream("stubs/server/stubserver.p12")) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, "stubserver".toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
            keys.init(store, "stubserver".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Loads the seed data again and forgets codes and uploads. */
    public static void reset() throws IOException {
        JSONObject data = new JSONObject(true);
        File[] seeds = new File("stubs/server/data").listFiles((dir, name) -> name.endsWith(".json"));
        java.util.Arrays.sort(seeds);
        for (File f : seeds) {
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            for (String key : seed.keySet()) {
                if (data.get(key) instanceof JSONArray && seed.get(key) instanceof JSONArray) {
                    data.getJSONArray(key).addAll(seed.getJSONArray(key));
                } else {
                    data.put(key, seed.get(key));
                }
            }
        }
        JSONArray index = data.getJSONArray("dataIndex");
        for (int i = 0; i < index.size(); i++) {
            if ("RESOURCE_PATH".equals(index.getJSONObject(i).getString("code"))) {
                index.getJSONObject(i).put("val", address() + "/"); // the upload store is this server
            }
        }
        db = data;
        codes.clear();
        verified.clear();
        files.clear();
    }

    /** The rows of a table, created empty when missing. */
    public static List<JSONObject> rows(String table) {
        JSONArray array = db.getJSONArray(table);
        if (array == null) {
            array = new JSONArray();
            db.put(table, array);
        }
        return castRows(array);
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> castRows(JSONArray array) {
        for (int i = 0; i < array.size(); i++) {
            if (!(array.get(i) instanceof JSONObject)) {
                array.set(i, JSON.toJSON(array.get(i)));
            }
        }
        return (List<JSONObject>) (List<?>) array;
    }

    /** The first row of a table whose key holds the value, or null. */
    public static JSONObject find(String table, String key, Object value) {
        for (JSONObject row : rows(table)) {
            if (value != null && String.valueOf(value).equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    /** A new id for a table: one more than the largest numeric recordId there. */
    public static String newId(String table, String key) {
        long max = 0;
        for (JSONObject row : rows(table)) {
            try {
                max = Math.max(max, Long.parseLong(row.getString(key)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        byte[] in = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if ("PUT".equals(method)) {
            files.put(path, in);
            reply(exchange, 200, new byte[0], "text/plain");
            return;
        }
        if ("GET".equals(method)) {
            byte[] file = files.get(path);
            reply(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
            return;
        }
        String query = exchange.getRequestURI().getQuery();
        String c = query == null ? "" : query.replaceAll(".*\\bc=([^&]*).*", "$1");
        JSONObject out = new JSONObject(true);
        try {
            Command command = COMMANDS.get(c);
            if (command == null) {
                throw new Refused("未知命令 " + c);
            }
            JSONObject body = in.length == 0 ? new JSONObject() : JSON.parseObject(new String(in, StandardCharsets.UTF_8));
            Object payload;
            synchronized (DATA) {
                payload = command.run(new Call(body, exchange.getRequestHeaders().getFirst("token")));
            }
            out.put("code", "0");
            out.put("message", "成功");
            if (payload instanceof Map) {
                out.putAll((Map<String, Object>) payload);
            }
        } catch (Refused e) {
            out.put("code", "1");
            out.put("message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.put("code", "500");
            out.put("message", "服务器错误: " + e);
        }
        reply(exchange, 200, JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Marks a payment (target type and order id, as c=10106/10107 made it) paid and applies its effect once. */
    public static void markPaid(String type, String orderId) {
        synchronized (DATA) {
            JSONObject payment = payment(type, orderId);
            if (!payment.getBooleanValue("paid")) {
                payment.put("paid", true);
                if (ON_PAID.containsKey(type)) {
                    ON_PAID.get(type).accept(orderId);
                }
            }
        }
    }

    /** The payment of an order for a target type, created unpaid when missing. */
    public static JSONObject payment(String type, String orderId) {
        for (JSONObject row : rows("payments")) {
            if (type.equals(row.getString("type")) && orderId.equals(row.getString("orderId"))) {
                return row;
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("type", type);
        row.put("orderId", orderId);
        row.put("paid", false);
        rows("payments").add(row);
        return row;
    }

    /** A payload with one key. */
    public static JSONObject of(String key, Object value) {
        JSONObject out = new JSONObject(true);
        out.put(key, value);
        return out;
    }
}

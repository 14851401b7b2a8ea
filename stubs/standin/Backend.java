package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backend server, which can't be had here. A small HTTP server on this
 * machine that answers the app's form posts to /api by their "process" field, from data it keeps
 * in memory: what add, update and delete requests send is stored, and lists are built from what is
 * stored, starting from seed.json. Mail or SMS a real server would send goes to the log.
 *
 * Start it with: mvn -q exec:java (port 8080), or in-process with Backend.start(0).
 */
public class Backend {
    /** Answers one request; form holds the posted fields, token the sub_id of a valid x-access-token. */
    public interface Process {
        JsonObject handle(Backend backend, Map<String, String> form, String token);
    }

    public final Map<String, JsonArray> tables = new HashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    final Map<String, Process> processes = new HashMap<>();
    /** Uploaded files by id, served back at url()/files/id. */
    public final Map<String, byte[]> files = new HashMap<>();
    final AtomicInteger ids = new AtomicInteger(100);
    private HttpServer server;
    /** Requests being answered, and when the last answer went out. */
    private final AtomicInteger answering = new AtomicInteger();
    private volatile long lastAnswered;

    public Backend() {
        seed("seed.json");
        SignIn.register(this);
        Visits.register(this);
        Doctors.register(this);
        Account.register(this);
        Sitreps.register(this);
        Dealers.register(this);
        Distributors.register(this);
        Customers.register(this);
        Locations.register(this);
        Contacts.register(this);
        Notifications.register(this);
        Routes.register(this);
        Orders.register(this);
        Teams.register(this);
    }

    /** Adds the rows of a seed file (tables of JSON objects) beside this class to the store. */
    public void seed(String resource) {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream(resource), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            table(table.getKey()).addAll(table.getValue().getAsJsonArray());
        }
    }

    public static Backend start(int port) throws IOException {
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/api", backend.counted(backend::serve));
        backend.server.createContext("/files/", backend.counted(backend::serveFile));
        backend.server.createContext("/privacy", Account::privacy);
        backend.server.createContext("/app", Notifications::appPage);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        log("listening on " + backend.url());
    }

    /** The address to give the app as its server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private HttpHandler counted(HttpHandler handler) {
        return exchange -> {
            answering.incrementAndGet();
            try {
                handler.handle(exchange);
            } finally {
                lastAnswered = System.currentTimeMillis();
                answering.decrementAndGet();
            }
        };
    }

    /** Whether no request is being answered and none was for the given time. */
    public boolean quietFor(long millis) {
        return answering.get() == 0 && System.currentTimeMillis() - lastAnswered >= millis;
    }

    public void stop() {
        server.stop(0);
    }

    public void on(String process, Process handler) {
        processes.put(process, handler);
    }

    public static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The first stored row of table whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonObject o = row.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public String newToken(String subId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, subId);
        return token;
    }

    /** A stored field as text; "" when the row or the field is missing or null. */
    public static String str(JsonObject row, String key) {
        return row == null || !row.has(key) || row.get(key).isJsonNull() ? "" : row.get(key).getAsString();
    }

    /** The time now in the form the app's readers split: "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static JsonObject reply(String rescode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("rescode", rescode);
        o.addProperty("message", message);
        return o;
    }

    public static JsonObject reply(String rescode, String message, JsonElement data) {
        JsonObject o = reply(rescode, message);
        o.add("data", data);
        return o;
    }

    JsonObject answer(Map<String, String> form, String tokenHeader) {
        String tokenUser = null;
        if (tokenHeader != null) {
            tokenUser = tokens.get(tokenHeader);
            if (tokenUser == null) {
                return reply("2", "Your session has expired. Please sign in again.");
            }
        }
        Process p = processes.get(form.get("process"));
        if (p == null) {
            return reply("0", "Unknown process " + form.get("process"));
        }
        return p.handle(this, form, tokenUser);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = type != null && type.startsWith("multipart/")
                ? parseMultipart(body, type.substring(type.indexOf("boundary=") + 9))
                : parseForm(new String(body, StandardCharsets.UTF_8));
        JsonObject out;
        synchronized (this) {
            out = answer(form, exchange.getRequestHeaders().getFirst("x-access-token"));
        }
        log(form.get("process") + " " + form + " -> " + out);
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Fields of a multipart body; a file part's value is the URL its bytes are served back at. */
    synchronized Map<String, String> parseMultipart(byte[] body, String boundary) {
        Map<String, String> form = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) continue;
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(split + 4, part.length() - 2);
            if (part.substring(0, split).contains("filename=")) {
                String id = newId();
                files.put(id, value.getBytes(StandardCharsets.ISO_8859_1));
                form.put(name, url() + "/files/" + id);
            } else {
                form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] bytes = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.put(key, value);
        }
        return form;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

// Stand-in for the app's tracking server, which cannot be had here: a small HTTP server (JDK HttpServer, Gson)
// that answers the app's form POSTs from an in-memory store loaded from seed data in this folder.
package trackserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrackServer {
    /** Success code of every answer; the pojos read it as "code" or "success". */
    public static final int OK = 1001;
    public static final int NO_DATA = 1002;

    /** One endpoint: the form fields in, the JSON answer out. */
    public interface Endpoint {
        JsonObject answer(Map<String, String> form);
    }

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Files served as they are (e.g. vehicle icons), by path. */
    private final Map<String, byte[]> files = new HashMap<>();
    /** The store: named collections of records. */
    private final JsonObject store = new JsonObject();
    private int nextId = 1000;
    private HttpServer http;

    public TrackServer() {
        load("seed.json");
        // Each area registers its endpoints here, one line each.
        FuelApi.register(this);
        HubApi.register(this);
        ReminderApi.register(this);
        AccountApi.register(this);
        HomeApi.register(this);
        JobApi.register(this);
        AttendanceApi.register(this);
        ComplaintApi.register(this);
        RouteApi.register(this);
        LiveApi.register(this);
        SettingsApi.register(this);
        ReportApi.register(this);
    }

    /** Adds the collections of a seed file; "${today}", "${today-N}" and "${today+N}" become dates (yyyy-MM-dd). */
    public void load(String resource) {
        InputStream in = TrackServer.class.getResourceAsStream(resource);
        StringBuilder text = new StringBuilder();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            char[] buf = new char[8192];
            for (int n; (n = reader.read(buf)) > 0; ) {
                text.append(buf, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException(resource, e);
        }
        Matcher m = Pattern.compile("\\$\\{today([+-]\\d+)?\\}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
            m.appendReplacement(out, LocalDate.now().plusDays(days).toString());
        }
        m.appendTail(out);
        JsonObject seed = JsonParser.parseString(out.toString()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (store.has(e.getKey()) && e.getValue().isJsonArray()) {
                store.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
            } else {
                store.add(e.getKey(), e.getValue());
            }
        }
    }

    public void on(String method, Endpoint endpoint) {
        endpoints.put("/" + method, endpoint);
    }

    /** Serves a PNG image at that path under the server's address (GET or POST). */
    public void file(String path, byte[] png) {
        files.put("/" + path, png);
    }

    /** A collection of the store (made empty on first use). */
    public synchronized JsonArray list(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    /** The store's object of that name (e.g. the language texts). */
    public JsonObject object(String name) {
        return store.getAsJsonObject(name);
    }

    /** Stores a record under a new id in the given field and returns it. */
    public synchronized JsonObject add(String name, String idField, JsonObject record) {
        record.addProperty(idField, String.valueOf(++nextId));
        list(name).add(record);
        return record;
    }

    /** The records of a collection whose fields have the given values (pairs of field, value). */
    public JsonArray where(String name, String... fieldValues) {
        JsonArray found = new JsonArray();
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                match &= o.has(fieldValues[i]) && o.get(fieldValues[i]).getAsString().equals(fieldValues[i + 1]);
            }
            if (match) {
                found.add(o);
            }
        }
        return found;
    }

    /** The first record whose fields have the given values, or null. */
    public JsonObject find(String name, String... fieldValues) {
        JsonArray found = where(name, fieldValues);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    public static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    public static JsonObject ok(JsonElement data) {
        return reply(OK, "Success", data);
    }

    /** ok with the list, or NO_DATA with the message when the list is empty. */
    public static JsonObject okOrNone(JsonArray list, String noneMessage) {
        return list.size() == 0 ? reply(NO_DATA, noneMessage, null) : ok(list);
    }

    public TrackServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] file = files.get(exchange.getRequestURI().getPath());
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
        byte[] body;
        int status = 200;
        if (endpoint == null) {
            status = 404;
            body = reply(404, "No such call", null).toString().getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject answer;
            synchronized (this) {
                answer = endpoint.answer(form(exchange));
            }
            body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        String all = query == null ? body : query + "&" + body;
        for (String pair : all.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Runs the stand-in alone: java trackserver.TrackServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        TrackServer server = new TrackServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Tracking server stand-in at " + server.url());
    }
}

// Stand-in for the app's backend: a small HTTP server on this machine (127.0.0.1). It answers the
// calls the app makes (server list, app and ad config, location wish, credit, visitor login, region
// check, install-info report) from the data files in stubs/stub/backend/data and from what it has
// recorded, as plain JSON in the envelope that recur/miremex ApiResponse read:
// {"error": 0, "msg": "ok", "data": ...}. It sends no signature header.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** Read from the project root, the working directory of the tests and of the start command. */
    private static final String DATA = "stubs/stub/backend/data/";
    private static final String CONFIG = "src/main/res/values/config.xml";

    private static boolean started;
    private static final Map<String, Integer> wants = new TreeMap<>();
    private static final Map<String, Integer> credits = new TreeMap<>();
    private static final Map<String, String> users = new HashMap<>();
    private static final List<JsonObject> installs = new ArrayList<>();
    private static final Random random = new Random();

    private BackendServer() {
    }

    /**
     * Starts the server once, on the port of backend_base_url in config.xml (or -Dbackend.port), and
     * listens on the ports of the server list too, so that the servers it names can be reached. A
     * port that is already bound is taken to be a running instance and kept.
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        int port = port();
        if (!listen(port)) {
            System.out.println("backend stand-in: port " + port + " is in use, keeping that instance");
        }
        for (JsonElement group : read("servers.json").getAsJsonObject().getAsJsonArray("serverGroups")) {
            for (JsonElement profile : group.getAsJsonObject().getAsJsonArray("profiles")) {
                int p = profile.getAsJsonObject().get("remotePort").getAsInt();
                if (p != port) {
                    listen(p);
                }
            }
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("backend stand-in on http://127.0.0.1:" + port());
    }

    static int port() {
        String property = System.getProperty("backend.port");
        if (property != null && !property.isEmpty()) {
            return Integer.parseInt(property);
        }
        Matcher m = Pattern.compile("name=\"backend_base_url\"[^>]*>[^<]*:(\\d+)").matcher(text(CONFIG));
        if (!m.find()) {
            throw new IllegalStateException("no port in backend_base_url of " + CONFIG);
        }
        return Integer.parseInt(m.group(1));
    }

    private static boolean listen(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", BackendServer::handle);
            server.start();
            return true;
        } catch (BindException e) {
            return false;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject in = fields(exchange);
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        int error = 0;
        String msg = "ok";
        JsonElement data = null;
        try {
            switch (path) {
                case "/cfg/newuser":
                case "/cfg/olduser":
                case "/cfg/lowuser":
                case "/cfg/vip":
                    data = read("servers.json");
                    break;
                case "/prod/app/business/config":
                    data = read("app_config.json");
                    break;
                case "/cfg/ad":
                    data = adConfig(field(in, "mcc"));
                    break;
                case "/want": {
                    String want = need(in, "want");
                    wants.merge(want, 1, Integer::sum);
                    data = object("want", want, "count", wants.get(want));
                    break;
                }
                case "/user/visitor": {
                    String uid;
                    do {
                        uid = String.valueOf(10000000 + random.nextInt(90000000));
                    } while (users.containsKey(uid));
                    users.put(uid, UUID.randomUUID().toString());
                    data = object("uid", uid, "token", users.get(uid));
                    break;
                }
                case "/credit": {
                    String uid = need(in, "uid");
                    credits.merge(uid, 1, Integer::sum);
                    data = object("uid", uid, "credits", credits.get(uid));
                    break;
                }
                case "/region/check":
                    if (listed("countries", field(in, "country").toUpperCase(Locale.ROOT)) || listed("mcc", field(in, "mcc"))) {
                        error = 9;
                        msg = "not available in this region";
                    }
                    break;
                case "/install/report":
                    installs.add(in);
                    data = object("count", installs.size());
                    break;
                case "/records": {
                    Gson gson = new Gson();
                    JsonObject records = new JsonObject();
                    records.add("wants", gson.toJsonTree(wants));
                    records.add("credits", gson.toJsonTree(credits));
                    records.add("users", gson.toJsonTree(users.keySet()));
                    records.add("installs", gson.toJsonTree(installs));
                    data = records;
                    break;
                }
                default:
                    status = 404;
                    error = 404;
                    msg = "no such endpoint: " + path;
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            error = 400;
            msg = e.getMessage();
        }
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("msg", msg);
        body.add("data", data);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println("backend stand-in: " + exchange.getRequestMethod() + " " + path + " " + in + " -> " + error);
    }

    /** The default ad config, or the one whose "country" list holds the request's MCC. */
    private static JsonElement adConfig(String mcc) {
        JsonObject all = read("ad_config.json").getAsJsonObject();
        for (JsonElement special : all.getAsJsonArray("special_ad_config_list")) {
            if (special.getAsJsonObject().getAsJsonArray("country").contains(new JsonPrimitive(mcc))) {
                return special.getAsJsonObject().get("ad_config");
            }
        }
        return all.get("default_ad_config");
    }

    private static boolean listed(String list, String value) {
        return read("region_limit.json").getAsJsonObject().getAsJsonArray(list).contains(new JsonPrimitive(value));
    }

    /** The query parameters and the body (a JSON object or form fields), as one object. */
    private static JsonObject fields(HttpExchange exchange) throws IOException {
        JsonObject in = new JsonObject();
        addForm(in, exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                in.add(e.getKey(), e.getValue());
            }
        } else {
            addForm(in, body);
        }
        return in;
    }

    private static void addForm(JsonObject in, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            in.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static String field(JsonObject in, String name) {
        JsonElement value = in.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String need(JsonObject in, String name) {
        String value = field(in, name);
        if (value.isEmpty()) {
            throw new IllegalArgumentException(name + " is required");
        }
        return value;
    }

    private static JsonObject object(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], new Gson().toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    private static JsonElement read(String name) {
        return JsonParser.parseString(text(DATA + name));
    }

    private static String text(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot read " + path, e);
        }
    }
}

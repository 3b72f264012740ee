/*
 * Stand-in for the app's own back-end servers, which can't be had: the wallet API behind
 * RestService, the money-transfer APIs behind RestServiceSPaisa, RestServiceYesBank and the Money
 * Art Retrofit 2 service, and the third-party IFSC look-up. One small HTTP server on 127.0.0.1
 * serves all of their paths (they don't clash) and the images their data names. Its state lives
 * in memory (Store, started from data.json) and every answer is computed from the request and that
 * state. OTPs that a real server would send by SMS are random; each is printed and kept in
 * sentOtps for tests to read.
 *
 * Start: mvn -q compile exec:java [-Dexec.args=PORT]; the app finds it through the JVM property
 * zalleRex.server (see ApplicationConstant.serverUrl).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** One endpoint: computes the answer (turned into JSON) from the request. */
    public interface Route {
        Object answer(Request request);
    }

    /** The parts of a request the routes read: form fields, query parameters, a JSON body. */
    public static class Request {
        public final String path;
        private final Map<String, String> fields = new HashMap<>();
        private final String body;

        Request(String path, String query, String body, boolean form) {
            this.path = path;
            this.body = body;
            parse(query);
            if (form) {
                parse(body);
            }
        }

        private void parse(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        /** A form field or query parameter; "" when absent. */
        public String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value.trim();
        }

        /** The body read as a JSON object. */
        public JsonObject json() {
            return new JsonParser().parse(body).getAsJsonObject();
        }

        /** A string member of the JSON body; "" when absent or null. */
        public String json(String name) {
            JsonObject object = json();
            return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString().trim() : "";
        }
    }

    public final Store store;
    /** The last OTP sent to each key (a mobile number, a user name or a reference). */
    public final Map<String, String> sentOtps = new ConcurrentHashMap<>();

    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    public StubServer() {
        this(Store.load());
    }

    public StubServer(Store store) {
        this.store = store;
        new DashboardRoutes(this);
        new UserRoutes(this);
        new RechargeRoutes(this);
        new ReportRoutes(this);
        new WalletRoutes(this);
        new ProfileRoutes(this);
        new SPaisaRoutes(this);
        new LoginRoutes(this);
        new MoneyArtRoutes(this);
        new YesBankRoutes(this);
    }

    /**
     * Serves the path (the query string aside) for POST and GET alike. Every base URL of the app
     * ends in /api, which the paths here leave out.
     */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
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
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/api/", "/");
        if (path.startsWith("/images/")) {
            serveImage(exchange, path);
            return;
        }
        String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Request request = new Request(path, exchange.getRequestURI().getRawQuery(), body,
                type != null && type.startsWith("application/x-www-form-urlencoded"));
        Route route = match(path);
        int code = 200;
        String answer;
        if (route == null) {
            code = 404;
            answer = "{\"Status\":\"Failure\",\"Remarks\":\"Unknown path " + path + "\"}";
        } else {
            synchronized (store) {
                try {
                    answer = gson.toJson(route.answer(request));
                } catch (RuntimeException e) {
                    // A route that throws answers as a failing server does: HTTP 500.
                    code = 500;
                    answer = "{\"Status\":\"Failure\",\"Remarks\":\"" + e.getMessage() + "\"}";
                }
            }
        }
        send(exchange, code, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The image paths the data names (banners, slides, operator logos): plain one-colour
     * placeholders kept under images/ beside this class.
     */
    private void serveImage(HttpExchange exchange, String path) throws IOException {
        try (InputStream image = StubServer.class.getResourceAsStream(path.substring(1))) {
            if (image == null) {
                send(exchange, 404, "text/plain", ("No image " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "image/png", read(image));
            }
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The route of the path, or of its longest registered prefix ending in "/". */
    private Route match(String path) {
        Route route = routes.get(path);
        for (String prefix = path; route == null && prefix.lastIndexOf('/') > 0; ) {
            prefix = prefix.substring(0, prefix.lastIndexOf('/'));
            route = routes.get(prefix + "/");
        }
        return route;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Makes a random six-digit OTP for the key, "sends" it by printing it, and keeps it. */
    public String sendOtp(String key) {
        String otp = String.valueOf(100000 + random.nextInt(900000));
        sentOtps.put(key, otp);
        System.out.println("[stub server] SMS to " + key + ": your OTP is " + otp);
        return otp;
    }

    /** True when the OTP is the one last sent to the key; a used OTP is spent. */
    public boolean checkOtp(String key, String otp) {
        if (otp != null && otp.equals(sentOtps.get(key))) {
            sentOtps.remove(key);
            return true;
        }
        return false;
    }

    /** A number for references and ids. */
    public String randomDigits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }

    /** The usual envelope: Status, Remarks and ResponseStatus (1 for Success, else 0). */
    public static Map<String, Object> answer(String status, String remarks) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Status", status);
        answer.put("Remarks", remarks);
        answer.put("ResponseStatus", "Success".equals(status) ? 1 : 0);
        return answer;
    }

    public static Map<String, Object> success(String remarks, Object data) {
        Map<String, Object> answer = answer("Success", remarks);
        answer.put("Data", data);
        return answer;
    }

    public static Map<String, Object> failure(String remarks) {
        return answer("Failure", remarks);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub server] listening on " + server.url()
                + " (run the app with -D" + "zalleRex.server=" + server.url() + ")");
    }
}

package tfblue.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the app's server, which can't be had: one small HTTP server on this machine that
 * answers for all of the app's hosts (base, ticket, tfblue, flow, file, sky), the live video
 * server (rtmp) on a port of its own (RtmpServer), and the socket host, a socket.io server on a
 * port of its own (CallSocket).
 *
 * The host list it serves ({base}/web/login/area) points every host of every area at itself,
 * under a first path segment named after the host (http://127.0.0.1:port/tfblue/...), so that
 * paths that two hosts share stay apart. The base host has no segment; the app is pointed at it
 * with the system property tfblue.baseHost (see KayoUtils.getBaseHost).
 *
 * Data lives in memory, loaded at start from the plain data file tfblue-data.json beside this
 * folder's sources; changes are kept until the server stops. Every reply is the envelope the app
 * parses (RetData: code, msg, data, timestamp). A signed request (headers Melrolin-User,
 * Melrolin-Time, Melrolin-Sign = md5(key + time + "city_app" + user)) is checked against the key
 * handed out at login: an unknown or ended key gets code 100, which the app treats as logged out.
 *
 * Each job registers its own handlers in its own file (a {@link Job} listed in JOBS).
 */
public class TfblueServer {

    public static final String DATA_FILE = "stubs/server/tfblue-data.json";
    /** Hosts of an area, each served under its own first path segment. */
    public static final String[] HOSTS = {"ticket", "tfblue", "flow", "file", "sky", "socket", "rtmp"};
    public static final int LOGGED_OUT = 100;

    private static final Job[] JOBS = {
            new LoginJob(), new AccountJob(), new HomeJob(), new FileJob(),
            new SiteJob(),
            new FlowJob(),
            new CarMapJob(),
            new TicketJob(),
            new TransportJob(),
            new UrbanJob(),
            new PatrolJob(),
    };

    /** Handles one request: returns the reply's data, or throws an ApiError. */
    public interface Handler {
        Object handle(Call call);
    }

    /** A reply sent as it is (a page, a file) instead of the JSON envelope. */
    public static class Raw {
        final String type;
        final byte[] body;
        /** The file name a download is saved under (Content-Disposition), or null. */
        String fileName;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        public Raw(String type, byte[] body, String fileName) {
            this(type, body);
            this.fileName = fileName;
        }
    }

    /** A job's set of endpoints. */
    public interface Job {
        void register(TfblueServer server);
    }

    /** An answer with another code than 200. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class Route {
        final Handler handler;
        final boolean signed;

        Route(Handler handler, boolean signed) {
            this.handler = handler;
            this.signed = signed;
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Store store;
    final RtmpServer rtmp;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final CallSocket socket;
    private ExecutorService executor;
    private final AtomicInteger busy = new AtomicInteger();
    /** The car map's web socket (CarMapJob), on a port of its own. */
    CarMapJob.CarSocket webSocket;

    public TfblueServer(int port) throws IOException {
        this(port, new File(System.getProperty("tfblue.server.data", DATA_FILE)));
    }

    public TfblueServer(int port, File dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            store = new Store(JsonParser.parseReader(reader).getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        rtmp = new RtmpServer();
        http.createContext("/", exchange -> {
            busy.incrementAndGet();
            try {
                serve(exchange);
            } finally {
                busy.decrementAndGet();
            }
        });
        socket = new CallSocket(store);
        for (Job job : JOBS) {
            job.register(this);
        }
    }

    public TfblueServer start() {
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        webSocket.start();
        rtmp.start();
        socket.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        try {
            webSocket.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        rtmp.stop();
        socket.stop();
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    /** True while a request is being answered (the test host waits for the app to be quiet). */
    public boolean isBusy() {
        return busy.get() > 0;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base host, the value for the app's tfblue.baseHost setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The car map's web socket, the value for the app's tfblue.webSocket setting. */
    public String getWebSocketUrl() {
        return webSocket.url();
    }

    /** The URL of one host of an area (CommonHost field), without the trailing slash the app adds. */
    public String hostUrl(String host) {
        if ("rtmp".equals(host)) {
            return "rtmp://127.0.0.1:" + rtmp.getPort() + "/rtmp";
        }
        if ("socket".equals(host)) {
            return socket.getUrl();
        }
        return getBaseUrl() + "/" + host;
    }

    /**
     * Registers an endpoint that needs no session (host "base" for the base host). A path ending
     * in "/*" serves every path in that folder.
     */
    public void open(String host, String path, Handler handler) {
        routes.put(host + ":" + path, new Route(handler, false));
    }

    /** Registers an endpoint that needs a request signed with a live session key. */
    public void on(String host, String path, Handler handler) {
        routes.put(host + ":" + path, new Route(handler, true));
    }

    public Store getStore() {
        return store;
    }

    /** The socket host (socket.io) that the host list points at. */
    public CallSocket getSocket() {
        return socket;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String host = "base";
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
        int slash = path.indexOf('/');
        if (slash > 0) {
            for (String h : HOSTS) {
                if (h.equals(path.substring(0, slash))) {
                    host = h;
                    path = path.substring(slash + 1);
                }
            }
        }
        JsonObject reply = new JsonObject();
        int code = 200;
        String msg = "";
        JsonElement data = null;
        Route route = routes.get(host + ":" + path);
        if (route == null && path.contains("/")) {
            route = routes.get(host + ":" + path.substring(0, path.lastIndexOf('/')) + "/*");
        }
        try {
            if (route == null) {
                throw new ApiError(404, "接口不存在: " + host + "/" + path);
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject params = readParams(exchange.getRequestURI().getRawQuery(), body, type);
            Object result;
            synchronized (store) {
                JsonObject user = route.signed ? sessionUser(exchange) : signedUser(exchange);
                result = route.handler.handle(new Call(this, host, path, params, user, body, type));
            }
            if (result instanceof Raw) {
                if (((Raw) result).fileName != null) {
                    exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\""
                            + java.net.URLEncoder.encode(((Raw) result).fileName, StandardCharsets.UTF_8) + "\"");
                }
                send(exchange, ((Raw) result).type, ((Raw) result).body);
                return;
            }
            data = gson.toJsonTree(result);
        } catch (ApiError e) {
            code = e.code;
            msg = e.getMessage();
        } catch (RuntimeException e) {
            code = 500;
            msg = String.valueOf(e);
        }
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        reply.addProperty("timestamp", System.currentTimeMillis() / 1000);
        send(exchange, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The JSON body's fields, and the query's (a page opened in a WebView sends its parameters there). */
    private static JsonObject readParams(String query, byte[] body, String type) {
        JsonObject params = new JsonObject();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if ((type == null || !type.startsWith("multipart/")) && text.startsWith("{")) {
            params = JsonParser.parseString(text).getAsJsonObject();
        }
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty() && !params.has(kv[0])) {
                    params.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        }
        return params;
    }

    /** On an endpoint open to all: the user whose live key signed the request, or null. */
    private JsonObject signedUser(HttpExchange exchange) {
        try {
            return sessionUser(exchange);
        } catch (ApiError e) {
            return null;
        }
    }

    /** The user whose live key signed the request, or ApiError 100. */
    private JsonObject sessionUser(HttpExchange exchange) {
        String userId = exchange.getRequestHeaders().getFirst("Melrolin-User");
        String time = exchange.getRequestHeaders().getFirst("Melrolin-Time");
        String sign = exchange.getRequestHeaders().getFirst("Melrolin-Sign");
        JsonObject user = userId == null ? null : store.userById(userId);
        String key = user == null || !user.has("key") ? null : user.get("key").getAsString();
        if (key == null || sign == null || !sign.equalsIgnoreCase(md5(key + time + "city_app" + userId))) {
            throw new ApiError(LOGGED_OUT, "登录已失效，请重新登录");
        }
        return user;
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the replacement: java tfblue.server.TfblueServer [port [data file]]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8016;
        TfblueServer server = args.length > 1 ? new TfblueServer(port, new File(args[1])) : new TfblueServer(port);
        server.start();
        System.out.println("tfblue server replacement on " + server.getBaseUrl()
                + " (start the app with -Dtfblue.baseHost=" + server.getBaseUrl() + " -Dtfblue.webSocket=" + server.getWebSocketUrl() + ")");
    }
}

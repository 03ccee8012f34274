// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A small working replacement for the app's backend, on 127.0.0.1 in the same JVM. Every path
 * under /app/ is "module/action"; answers are HTTP 200 with {"status","msg","data"}.
 * Routes are added by one register(StubServer) per module, called from the constructor.
 */
public final class StubServer {
    private static final File SEED = new File("stubs/server/seed.json");
    private static StubServer instance;

    private final Gson gson = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Store store = new Store();
    private final HttpServer http;
    private final String baseUrl;

    /** Starts the one server of this class loader and points api.base.url at it. */
    public static synchronized StubServer get() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException("stub server could not start: " + e, e);
            }
            System.setProperty("api.base.url", instance.baseUrl);
        }
        return instance;
    }

    private StubServer() throws IOException {
        QuestionRoutes.register(this);
        IndexRoutes.register(this);
        ForumRoutes.register(this);
        RecruitRoutes.register(this);
        FriendRoutes.register(this);
        SygtRoutes.register(this);
        UserRoutes.register(this);
        PassportRoutes.register(this);
        PublicRoutes.register(this);
        CollectRoutes.register(this);
        GoodsRoutes.register(this);
        TrainRoutes.register(this);
        ActivityRoutes.register(this);
        VideoLifeRoutes.register(this);
        CaseRoutes.register(this);
        ResumeRoutes.register(this);
        WalletRoutes.register(this);
        MyRoutes.register(this);
        MaterialRoutes.register(this);
        SearchRoutes.register(this);
        OrganizeRoutes.register(this);
        MessageRoutes.register(this);
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/app/";
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        };
        http.createContext("/app/", handler);
        http.createContext("/videoLife/reply", handler); // the app sends this one from the host's root
        final ThreadFactory daemons = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        };
        http.setExecutor(Executors.newCachedThreadPool(daemons));
        // The dispatcher thread takes its daemon flag from the thread calling start(), so start
        // from a daemon thread: the JVM can then exit with the server still up.
        Thread starter = daemons.newThread(new Runnable() {
            @Override
            public void run() {
                http.start();
            }
        });
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** e.g. "http://127.0.0.1:40123/app/" */
    public String baseUrl() {
        return baseUrl;
    }

    public Store store() {
        return store;
    }

    /** Adds (or replaces) the route for "module/action". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The URL that serves an upload back. */
    public String uploadUrl(String id) {
        return baseUrl + "uploads/" + id + ".jpg";
    }

    /** Empties the store and loads stubs/server/seed.json again. */
    public void reset() {
        synchronized (store) {
            store.clear();
            if (!SEED.isFile()) {
                System.err.println("stub server: no seed file at " + SEED.getAbsolutePath());
                return;
            }
            String json;
            try {
                json = new String(Files.readAllBytes(SEED.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new IllegalStateException("stub server: cannot read " + SEED.getAbsolutePath(), e);
            }
            Map<String, List<Map<String, Object>>> seed = gson.fromJson(json,
                    new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            if (seed == null) return;
            for (Map.Entry<String, List<Map<String, Object>>> t : seed.entrySet()) {
                for (Map<String, Object> row : t.getValue()) store.insert(t.getKey(), row);
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/app/")) path = path.substring("/app/".length());
        int status;
        int httpCode = 200;
        byte[] out;
        String type = "application/json;charset=utf-8";
        String page = null;
        try {
            byte[] body = readAll(ex.getRequestBody());
            byte[] upload = path.startsWith("uploads/") ? store.upload(path.substring(8).replaceFirst("\\.[^.]*$", "")) : null;
            if (upload != null) {
                status = 200;
                out = upload;
                type = imageType(upload);
            } else {
                Map<String, Object> answer = new LinkedHashMap<>();
                synchronized (store) {
                    try {
                        Request req = new Request(this, path, ex.getRequestURI().getRawQuery(),
                                ex.getRequestHeaders().getFirst("Content-Type"), body);
                        Route route = routes.get(path);
                        if (route == null) {
                            // A path the backend doesn't have answers as a web server would: HTTP 404.
                            httpCode = 404;
                            throw ApiError.notFound((path.startsWith("uploads/") ? "no such upload: /app/" : "no such route: /app/") + path);
                        }
                        req.get = "GET".equals(ex.getRequestMethod());
                        Object data = route.handle(req, this);
                        if (data instanceof Page) page = ((Page) data).html;
                        answer.put("status", 200);
                        answer.put("msg", req.msg);
                        answer.put("data", data);
                        answer.putAll(req.top);
                    } catch (ApiError e) {
                        answer.put("status", e.status);
                        answer.put("msg", e.getMessage());
                        answer.put("data", null);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        answer.put("status", 500);
                        answer.put("msg", e.getMessage() != null ? e.getMessage() : e.toString());
                        answer.put("data", null);
                    }
                    out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
                if (page != null) {
                    out = page.getBytes(StandardCharsets.UTF_8);
                    type = "text/html;charset=utf-8";
                }
                status = (Integer) answer.get("status");
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            status = 500;
            out = ("{\"status\":500,\"msg\":" + gson.toJson(String.valueOf(e)) + ",\"data\":null}").getBytes(StandardCharsets.UTF_8);
        }
        System.err.println("stub server: " + ex.getRequestMethod() + " /app/" + path + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(httpCode, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** A route's answer that is served as an HTML page rather than in the envelope. */
    static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        return "image/jpeg";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        in.close();
        return buf.toByteArray();
    }
}

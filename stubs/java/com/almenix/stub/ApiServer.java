/*
 * Stand-in for the company's REST API (services.appvendor.example/mobileappapi/v1/ and
 * appvendor.example/api/), which can't be had here. A small working server on the JDK's HttpServer
 * and Gson: every endpoint a job of the app calls, answered from in-memory state seeded from
 * stubs/api-data.json (see ApiState). The app reaches it through the system property
 * almenix.server (ServerSetting), which keeps each call's path and swaps the host, so requests
 * arrive as /mobileappapi/v1/..., /api/... and, for uploaded and seeded files, /media/...
 */
package com.almenix.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ApiServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] PREFIXES = {"/mobileappapi/v1/", "/api/"};

    /** What a handler gets: the matched path parameters, query, headers, body and the caller. */
    static final class Req {
        String method, path, base;
        Map<String, String> params = new HashMap<>(), query = new HashMap<>();
        Headers headers;
        byte[] body;
        JsonObject user;

        String param(String name) { return params.get(name); }

        JsonObject json() {
            try {
                JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // answered below as bad input
            }
            throw new ApiError(400, "The request body must be a JSON object");
        }

        JsonElement jsonAny() {
            try {
                return new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw new ApiError(400, "The request body is not valid JSON");
            }
        }

        /** Form fields; read whatever the Content-Type says, since the app sends forms labelled as JSON. */
        Map<String, String> form() { return parseQuery(new String(body, StandardCharsets.UTF_8)); }

        /** The first file part of a multipart body, or the raw body when it isn't multipart. */
        Part file() {
            String type = headers.getFirst("Content-Type");
            if (type == null || !type.startsWith("multipart/")) return new Part(type, body);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            byte[] sep = boundary.getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, sep, 0);
            while (at >= 0) {
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
                int next = indexOf(body, ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, at, headEnd - at, StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    String partType = "application/octet-stream";
                    for (String line : head.split("\r\n"))
                        if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
                    byte[] data = new byte[next - headEnd - 4];
                    System.arraycopy(body, headEnd + 4, data, 0, data.length);
                    return new Part(partType, data);
                }
                at = next + 2;
            }
            throw new ApiError(400, "The multipart body holds no file");
        }
    }

    static final class Part {
        final String type;
        final byte[] data;
        Part(String type, byte[] data) { this.type = type == null ? "application/octet-stream" : type; this.data = data; }
    }

    /** A non-JSON or non-200 answer (an empty body with headers, a file). */
    static final class Reply {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        Map<String, String> headers = new HashMap<>();
    }

    /** Bad input: answered with the {"message", "error"} body that ApiErrorHandler.getMessage reads. */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean auth;
        final Handler handler;
        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method; this.parts = pattern.split("/"); this.auth = auth; this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ApiState state;

    private ApiServer(int port, String dataFile) throws IOException {
        state = new ApiState(dataFile);
        state.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the stand-in on port (0 = any free port) with the seed in dataFile. */
    public static ApiServer start(int port, String dataFile) {
        try {
            return new ApiServer(port, dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** Runs by itself on the port in the system property almenix.stub.port (default 8080). */
    public static void main(String[] args) {
        int port = Integer.parseInt(System.getProperty("almenix.stub.port", "8080"));
        ApiServer api = start(port, args.length > 0 ? args[0] : "stubs/api-data.json");
        System.out.println("API stand-in listening on http://127.0.0.1:" + api.port());
    }

    /** Pattern paths are relative to the API prefixes; {name} matches one segment. */
    void on(String method, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(method, pattern, auth, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.headers = ex.getRequestHeaders();
        String host = r.headers.getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + port());
        String path = ex.getRequestURI().getRawPath();
        if (ex.getRequestURI().getRawQuery() != null) r.query = parseQuery(ex.getRequestURI().getRawQuery());
        for (String prefix : PREFIXES)
            if (path.startsWith(prefix)) { path = path.substring(prefix.length()); break; }
        r.path = path.replaceAll("^/+|/+$", "");
        Object answer;
        try {
            r.body = readAll(ex.getRequestBody());
            answer = dispatch(r);
        } catch (ApiError e) {
            answer = error(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            answer = error(500, "Internal error: " + e);
        }
        Reply reply;
        if (answer instanceof Reply) {
            reply = (Reply) answer;
        } else {
            reply = new Reply();
            reply.body = GSON.toJson((JsonElement) answer).replace("{server}", r.base).getBytes(StandardCharsets.UTF_8);
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.getResponseHeaders().set("Content-Type", reply.type);
        // -1 sends "Content-length: 0", which the login callbacks read as "no terms to accept".
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Object dispatch(Req r) throws Exception {
        String[] segs = r.path.split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.parts.length != segs.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < segs.length && match; i++) {
                String p = route.parts[i];
                if (p.startsWith("{")) params.put(p.substring(1, p.length() - 1), URLDecoder.decode(segs[i], "UTF-8"));
                else match = p.equals(segs[i]);
            }
            if (!match) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            r.params = params;
            if (route.auth) {
                String auth = r.headers.getFirst("Authorization");
                r.user = auth != null && auth.startsWith("Bearer ") ? state.userBySession(auth.substring(7).trim()) : null;
                if (r.user == null) throw new ApiError(401, "Unauthorized: missing or unknown session token");
            }
            return route.handler.handle(r);
        }
        throw pathKnown ? new ApiError(405, "Method not allowed") : new ApiError(404, "Not found: /" + r.path);
    }

    static Reply error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.addProperty("error", code == 401 ? "unauthorized" : code == 404 ? "not_found" : code >= 500 ? "server_error" : "bad_request");
        Reply reply = new Reply();
        reply.code = code;
        reply.body = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    static Map<String, String> parseQuery(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}

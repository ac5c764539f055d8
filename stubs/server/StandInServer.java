/*
 * Reads the base URL and data file, then starts a JDK HttpServer whose one context, at the base
 * URL's path, passes each request to handle, which strips that prefix and picks a route by method
 * and remaining path. JSON replies share the code/message/data envelope built by answer; an
 * unmatched update or empty feedback still gets HTTP 200 with the failure code inside. A
 * RuntimeException in a route, such as a body that is not a JSON object, becomes an HTTP 400
 * envelope. The feedback and applog arrays are locked on themselves when added to or listed.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * Stands in for the app's backend (agreement URLs, update config, feedback, the update download and
 * the agreement pages) and for the analytics collector (applog/collect), which can't be had here.
 * Listens on the port of the setting api.base.url (endpoints.properties on the class path; a System
 * property of the same name wins) and serves what the data file holds (args[0], default
 * stubs/server/stand-in-data.json); "{base}" in the data file becomes that base URL.
 * Feedback and analytics batches are kept in memory and listed at stand-in/feedback and stand-in/applog.
 */
public class StandInServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final String base;
    private final String basePath;
    private final JsonObject data;
    private final JsonArray feedback = new JsonArray();
    private final JsonArray applog = new JsonArray();

    StandInServer(String base, JsonObject data) {
        this.base = base;
        this.basePath = URI.create(base).getPath();
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("endpoints.properties")) {
            settings.load(in);
        }
        String base = System.getProperty("api.base.url", settings.getProperty("api.base.url"));
        String file = args.length > 0 ? args[0] : "stubs/server/stand-in-data.json";
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).replace("{base}", base);
        StandInServer server = new StandInServer(base, JsonParser.parseString(text).getAsJsonObject());

        URI uri = URI.create(base);
        HttpServer http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        http.createContext(server.basePath, server::handle);
        http.start();
        System.out.println("Stand-in server on " + base + " with " + file);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().substring(basePath.length());
        String body = "POST".equals(method) ? readBody(ex) : "";
        System.out.println(method + " /" + path + (body.isEmpty() ? "" : " " + body));
        try {
            if ("GET".equals(method) && path.equals("api/agreement/list")) {
                sendJson(ex, 200, answer(200, "success", data.get("agreements")));
            } else if ("POST".equals(method) && path.equals("api/config/update")) {
                update(ex, JsonParser.parseString(body).getAsJsonObject());
            } else if ("POST".equals(method) && path.equals("api/feedback")) {
                feedback(ex, JsonParser.parseString(body).getAsJsonObject());
            } else if ("GET".equals(method) && path.startsWith("files/")
                    && data.getAsJsonObject("files").has(path.substring(6))) {
                sendFile(ex, data.getAsJsonObject("files").get(path.substring(6)).getAsInt());
            } else if ("GET".equals(method) && path.startsWith("pages/")
                    && data.getAsJsonObject("pages").has(path.substring(6))) {
                String title = data.getAsJsonObject("pages").get(path.substring(6)).getAsString();
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                        + title + "</title></head><body><h1>" + title + "</h1><p>" + title
                        + "（示例页面）</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(method) && path.equals("applog/collect")) {
                synchronized (applog) {
                    applog.add(JsonParser.parseString(body));
                }
                JsonObject ok = new JsonObject();
                ok.addProperty("message", "success");
                sendJson(ex, 200, ok);
            } else if ("GET".equals(method) && path.equals("stand-in/feedback")) {
                synchronized (feedback) {
                    sendJson(ex, 200, feedback);
                }
            } else if ("GET".equals(method) && path.equals("stand-in/applog")) {
                synchronized (applog) {
                    sendJson(ex, 200, applog);
                }
            } else {
                sendJson(ex, 404, answer(404, "no such route: " + method + " /" + path, null));
            }
        } catch (RuntimeException e) {
            sendJson(ex, 400, answer(400, "bad request: " + e, null));
        }
    }

    private void update(HttpExchange ex, JsonObject request) throws IOException {
        for (JsonElement element : data.getAsJsonArray("updates")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("configKey").equals(request.get("configKey"))
                    && entry.get("channelName").equals(request.get("channelName"))) {
                JsonObject update = new JsonObject();
                update.addProperty("status", entry.get("status").getAsInt());
                update.addProperty("configValue", GSON.toJson(entry.get("updateInfo")));
                sendJson(ex, 200, answer(200, "success", update));
                return;
            }
        }
        sendJson(ex, 200, answer(404, "no config for " + request.get("configKey") + " / " + request.get("channelName"), null));
    }

    private void feedback(HttpExchange ex, JsonObject request) throws IOException {
        JsonElement content = request.get("content");
        if (content == null || content.isJsonNull() || content.getAsString().trim().isEmpty()) {
            sendJson(ex, 200, answer(400, "反馈内容不能为空", null));
            return;
        }
        synchronized (feedback) {
            feedback.add(request);
        }
        String thanks = data.get("feedbackThanks").getAsString();
        sendJson(ex, 200, answer(200, thanks, new JsonPrimitive(thanks)));
    }

    /**
     * The download body is length bytes counting 0, 1, 2 and wrapping from 255 back to 0 through
     * the byte cast, so only its size comes from the data file and it is not a real package.
     */
    private void sendFile(HttpExchange ex, int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) i;
        }
        send(ex, 200, "application/vnd.android.package-archive", bytes);
    }

    private static JsonObject answer(int code, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

// Stand-in for the app's content server (the lesson API of ApiService), which can't be had here.
// An HTTP server on localhost: GET answers from the JSON files under stubs/server/data (the path
// is the file name), POST login and after_challenge keep the posted players and scores in memory,
// and GET highscore ranks them together with the players in data/highscore.json.
package contentserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ContentServer {
    private static final String PREFIX = "/api/";
    private final HttpServer server;
    private final Path data;
    private final Gson gson = new Gson();
    /** Players by uniq_id, each the fields of a highscore row. */
    private final Map<String, Map<String, Object>> players = new LinkedHashMap<>();

    private ContentServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        List<Map<String, Object>> seeded = gson.fromJson(new String(Files.readAllBytes(data.resolve("highscore.json")), StandardCharsets.UTF_8),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        for (Map<String, Object> player : seeded) players.put(String.valueOf(player.get("uniq_id")), player);
    }

    /** Starts the server on the port (0 for a free one) over the data files in stubs/server/data. */
    public static ContentServer start(int port) throws IOException {
        ContentServer contentServer = new ContentServer(port, Paths.get("stubs", "server", "data"));
        contentServer.server.start();
        return contentServer;
    }

    /** The base URL that ApiService's paths are resolved against. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Map<String, Object> player(String uniqueId) {
        return players.get(uniqueId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (name.equals("login")) login(form);
                else if (name.equals("after_challenge")) score(form);
                else { reply(exchange, 404, "{}"); return; }
                reply(exchange, 200, "{\"status\":\"ok\"}");
            } else if (name.equals("highscore")) {
                reply(exchange, 200, ranking());
            } else {
                Path file = data.resolve(name.endsWith(".json") ? name : name + ".json").normalize();
                if (!file.startsWith(data) || !Files.isRegularFile(file)) reply(exchange, 404, "{}");
                else reply(exchange, 200, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, "{}");
        }
    }

    private synchronized void login(Map<String, String> form) {
        Map<String, Object> player = players.computeIfAbsent(form.get("uniq_id"), id -> new LinkedHashMap<>());
        player.put("uniq_id", form.get("uniq_id"));
        player.put("name", form.get("nama"));
        player.put("image_url", form.get("image_url"));
        player.put("average_score", Integer.parseInt(form.get("average_score")));
        player.putIfAbsent("challenge1_score", 0);
    }

    private synchronized void score(Map<String, String> form) {
        Map<String, Object> player = players.computeIfAbsent(form.get("uniq_id"), id -> new LinkedHashMap<>());
        player.put("uniq_id", form.get("uniq_id"));
        player.put("challenge1_score", Integer.parseInt(form.get("challenge1_score")));
    }

    private synchronized String ranking() {
        List<Map<String, Object>> rows = new ArrayList<>(players.values());
        rows.sort(Comparator.comparingDouble((Map<String, Object> row) -> ((Number) row.getOrDefault("challenge1_score", 0)).doubleValue()).reversed());
        return gson.toJson(rows);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    /** Sends a JSON body with the status; the Play Developer API stand-in answers through it too. */
    public static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in by itself: java contentserver.ContentServer [port]. */
    public static void main(String[] args) throws IOException {
        ContentServer contentServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("content stand-in at " + contentServer.url());
    }
}

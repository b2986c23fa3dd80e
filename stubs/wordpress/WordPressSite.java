// Stand-in for the WordPress news site: its REST API (/wp-json/wp/v2/posts and /users) on 127.0.0.1, with the data of site.json.
package wordpress;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordPressSite {

    public final JsonArray users;
    public final JsonArray posts;
    public final HttpServer server;
    public final String url;

    public WordPressSite() throws IOException {
        JsonObject data = new Gson().fromJson(Files.readString(Path.of("stubs/wordpress/site.json")), JsonObject.class);
        users = data.getAsJsonArray("users");
        posts = data.getAsJsonArray("posts");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wp-json/wp/v2/posts", exchange -> send(exchange, posts(query(exchange))));
        // Users pass through unfiltered except for per_page and offset; WordPress also applies
        // filters such as search and include.
        server.createContext("/wp-json/wp/v2/users", exchange -> send(exchange, users));
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/wp-json/wp/v2/";
    }

    public Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    public boolean listed(String list, JsonElement value) {
        return list != null && Arrays.asList(list.split(",")).contains(value.getAsString());
    }

    public JsonArray posts(Map<String, String> query) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : posts) {
            JsonObject post = element.getAsJsonObject().deepCopy();
            String text = (post.getAsJsonObject("title").get("rendered") + " " + post.getAsJsonObject("content").get("rendered")).toLowerCase();
            // author is compared as one whole value, so a list such as 1,2 matches no post,
            // whereas WordPress accepts a list of author ids.
            boolean matches = !listed(query.get("author_exclude"), post.get("author")) && !listed(query.get("exclude"), post.get("id"))
                    && query.getOrDefault("author", post.get("author").getAsString()).equals(post.get("author").getAsString());
            for (String word : query.getOrDefault("search", "").toLowerCase().split(" ")) {
                matches &= text.contains(word);
            }
            if (matches && query.containsKey("_embed")) {
                JsonObject embedded = post.has("_embedded") ? post.getAsJsonObject("_embedded") : new JsonObject();
                embedded.add("author", new JsonArray());
                for (JsonElement user : users) {
                    if (user.getAsJsonObject().get("id").equals(post.get("author"))) {
                        embedded.getAsJsonArray("author").add(user);
                    }
                }
                post.add("_embedded", embedded);
            }
            if (matches) {
                found.add(post);
            }
        }
        found.sort(Comparator.comparing((JsonObject post) -> post.get("date").getAsString()).reversed());
        JsonArray answer = new JsonArray();
        found.forEach(answer::add);
        return answer;
    }

    public void send(HttpExchange exchange, JsonArray all) throws IOException {
        Map<String, String> query = query(exchange);
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
        // Only offset selects the slice: page is ignored, and per_page has no cap, while WordPress
        // pages by page and rejects per_page above 100.
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + perPage); i++) {
            page.add(all.get(i));
        }
        byte[] body = page.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("X-WP-Total", String.valueOf(all.size()));
        exchange.getResponseHeaders().set("X-WP-TotalPages", String.valueOf((all.size() + perPage - 1) / perPage));
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

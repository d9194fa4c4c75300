// Stands in for the app's game server (not the real backend): an HTTP server on loopback that answers every request
// of the app's own code from the made-up catalogue in Catalogue.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's game server (not the real backend): serves, on loopback, every request of the app's own code
 * (ApiService, TestApi, the config, story, zip and achievement icon downloads) from the made-up catalogue in
 * {@link Catalogue}, computing each answer from the request (category filter, skip/limit paging, ids lookup, series
 * and story lookups, the daily list, the weekly list).
 * The account endpoints keep what is posted and give it back. All hosts the app names are served at the root of this
 * one origin; the app reaches it through the base library's server setting.
 * Start alone: {@code java -cp <classpath> server.GameServer [port]}; in tests: {@code GameServer.start(0)}.
 * Its threads are daemons, so it stops with the process that started it.
 */
public final class GameServer {

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Catalogue catalogue;
    private final Map<String, JsonElement> accounts = new ConcurrentHashMap<>();
    private final Map<String, Integer> benefit = new ConcurrentHashMap<>();

    private GameServer(HttpServer http) {
        this.http = http;
        this.catalogue = new Catalogue(this::url);
        benefit.put("amount", 0);
        benefit.put("tips", 0);
        accounts.put("achievements", GSON.toJsonTree(new ArrayList<>()));
        accounts.put("finish_img", GSON.toJsonTree(new ArrayList<>()));
        accounts.put("regions", GSON.toJsonTree(new ArrayList<>()));
    }

    /** Starts the server on 127.0.0.1 at the given port (0 = a free one). */
    public static GameServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        GameServer server = new GameServer(http);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "game-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        GameServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in game server at " + server.url());
        Thread.currentThread().join();
    }

    /** The origin, e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            Object reply = route(ex.getRequestMethod(), path, q, body);
            if (reply == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof byte[]) {
                send(ex, 200, path.endsWith(".zip") ? "application/zip" : "image/png", (byte[]) reply);
            } else {
                String json = reply instanceof String ? (String) reply : GSON.toJson(reply);
                send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final Pattern SERIES_IMAGES = Pattern.compile("api/v1/(collection|collection-event|jigsaw|level)/([^/]+)/image");
    private static final Pattern GALLERY_IMAGES = Pattern.compile("api/v1/gallery/([^/]+)/image");
    private static final Pattern DISCOVERY_GROUP = Pattern.compile("api/v1/discovery/(collection|collection-event|jigsaw|level)");
    private static final Pattern ACCOUNT = Pattern.compile("(?:guest/)?account/(achievements|finish_img|regions)");

    private Object route(String method, String path, Map<String, String> q, byte[] body) {
        Matcher m;
        if (path.startsWith("files/")) return catalogue.file(path.substring("files/".length()));
        if (path.endsWith("/config.json") || path.matches(".*/config\\.json\\.[a-z]+")) {
            return path.endsWith("config.json") ? catalogue.storyConfig(path.substring(0, path.lastIndexOf('/'))) : null;
        }
        if (path.startsWith("stories/")) return catalogue.storyImage(path);
        if (path.endsWith("reward-v2.conf")) return catalogue.rewardConfig();
        if (path.endsWith("achieve1.zip")) return catalogue.achievementIcons();
        if (path.startsWith("rest/api3.do")) {
            return Collections.singletonMap("data", Collections.singletonMap("t", String.valueOf(System.currentTimeMillis())));
        }
        if (path.startsWith("impression/")) return "\"ok\"";
        if (path.startsWith("api/v1/abtest/")) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("data", catalogue.abTestValues(q.get("userId")));
            info.put("tags", new LinkedHashMap<>());
            return info;
        }
        if (path.equals("api/v1/play-referrer")) return "\"ok\"";
        switch (path) {
            case "api/v":
            case "wxarticle/chapters/json":
                return envelope(null, null);
            case "api/v1/library/carousel":
                return envelope("carouselList", catalogue.banners());
            case "api/v1/library/category":
                return envelope("categoryList", catalogue.categories());
            case "api/v1/library/image":
                return envelope("imageList", page(catalogue.libraryImages(q.get("categoryId"), q.get("category")), q));
            case "general/image_by_ids":
                return envelope("imageList", catalogue.imagesByIds(q.getOrDefault("imageIds", "")));
            case "api/v1/discovery/daily":
                return envelope("imageList", page(catalogue.dailyImages(), q));
            case "api/v1/discovery":
                return envelope("discoveryList", catalogue.discovery());
            case "general/find/series":
                return envelope("collectionList", q.containsKey("seriesId")
                        ? catalogue.series(q.get("seriesId")) : page(catalogue.series(null), q));
            case "general/find/stories":
                return envelope("collectionList", page(catalogue.stories(), q));
            case "general/find/weekly":
                return envelope("imageList", catalogue.weekly(q.get("week")));
            case "general/ad_config":
                return envelope("collectionList", catalogue.adConfig());
            case "general/events":
                return envelope("collectionList", catalogue.events());
            case "general/image_recommend":
                return envelope("imageList", page(catalogue.recommend(q.get("category"), q.get("imageId")), q));
            case "account/reset_img":
                resetImage(q.get("imgId"));
                return envelope(null, null);
            default:
                break;
        }
        if (path.matches("(guest/)?account/benefit(/set|/update)?")) {
            if (!path.endsWith("benefit")) {
                for (String k : new String[]{"amount", "tips"}) {
                    if (q.containsKey(k)) benefit.put(k, Integer.parseInt(q.get(k)));
                }
            }
            return envelope("collectionList", benefit);
        }
        if ((m = ACCOUNT.matcher(path)).matches()) {
            if ("POST".equals(method)) {
                JsonElement posted = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                accounts.merge(m.group(1), posted, (old, add) -> {
                    old.getAsJsonArray().addAll(add.getAsJsonArray());
                    return old;
                });
                return envelope(null, null);
            }
            return envelope("collectionList", accounts.get(m.group(1)));
        }
        if ((m = SERIES_IMAGES.matcher(path)).matches()) {
            return envelope("imageList", catalogue.seriesImages(m.group(2)));
        }
        if ((m = GALLERY_IMAGES.matcher(path)).matches()) {
            return envelope("imageList", page(catalogue.galleryImages(m.group(1)), q));
        }
        if ((m = DISCOVERY_GROUP.matcher(path)).matches()) {
            return envelope("collectionList", catalogue.seriesGroups());
        }
        return null;
    }

    private void resetImage(String imageId) {
        accounts.computeIfPresent("regions", (k, list) -> {
            for (int i = list.getAsJsonArray().size() - 1; i >= 0; i--) {
                JsonElement e = list.getAsJsonArray().get(i);
                if (e.isJsonObject() && e.getAsJsonObject().has("imageId")
                        && e.getAsJsonObject().get("imageId").getAsString().equals(imageId)) {
                    list.getAsJsonArray().remove(i);
                }
            }
            return list;
        });
    }

    /** skip/limit paging, or page (from 1) with limit. */
    static <T> List<T> page(List<T> all, Map<String, String> q) {
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : all.size();
        int skip = q.containsKey("skip") ? Integer.parseInt(q.get("skip"))
                : q.containsKey("page") ? (Math.max(1, Integer.parseInt(q.get("page"))) - 1) * limit : 0;
        return all.stream().skip(skip).limit(limit).collect(Collectors.toList());
    }

    private static Map<String, Object> envelope(String key, Object list) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", 0);
        status.put("message", "ok");
        Map<String, Object> data = new LinkedHashMap<>();
        if (key != null) data.put(key, list);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

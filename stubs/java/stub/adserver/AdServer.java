/*
 * Stand-in for the app's own HTTP ad sources, which can't be had: the API ad servers that the
 * loaders under app/ and ad/ post to (the config-ad URL of app.ad.conf.ConfAdProvider, the ad-info
 * API of ApiAdInfoProvider, the DSP/ADX endpoints), reached through the "evveza.server" setting.
 * It answers by URL path, whatever the host, from stubs/resources/stub/adserver/ads.json: each
 * route names the response form its source's parser reads ("conf": code/msg/data.adContentList,
 * "api": ret/msg/ads, "info": code/msg/data) and, by slot (place id), the ads it fills with: a
 * request gets its slot's ads, as many as it asks; a slot the route does not hold answers a
 * success with no ad (no fill). Image and click URLs point back at this server, which
 * serves the images and takes clicks and tracking hits. The sites' ad configs (waterfall and
 * bidding contents) come from the file's "sites" by the siteId of /api/ad/conf/new_list. As the
 * setting names one server for all of the app's hosts, any other path is relayed to the next
 * server when one is given (the content server stand-in). Start: AdServer.start(port, next)
 * (0 = a free port; next = base URL or null) or main(port[, next]).
 */
package stub.adserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class AdServer {
    private static final String RES = "/stub/adserver/";

    private final HttpServer http;
    private final JsonObject data;
    private final String base;
    private final String next;

    private AdServer(int port, String next) throws IOException {
        this.next = next;
        try (InputStream in = AdServer.class.getResourceAsStream(RES + "ads.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4)); // a relay to the content server holds no ad request up
        http.start();
    }

    public static AdServer start(int port, String next) throws IOException {
        return new AdServer(port, next);
    }

    public static void main(String[] args) throws IOException {
        AdServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, args.length > 1 ? args[1] : null);
        System.out.println("ad server at " + s.base);
    }

    /** The base URL ("http://127.0.0.1:port") to give as the evveza.server setting. */
    public String base() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] req = ex.getRequestBody().readAllBytes();
        if (path.startsWith("/img/")) {
            try (InputStream in = AdServer.class.getResourceAsStream(RES + path.substring(5))) {
                send(ex, in == null ? 404 : 200, "image/png", in == null ? new byte[0] : in.readAllBytes());
            }
            return;
        }
        if (path.startsWith("/click/") || path.startsWith("/track/")) {
            send(ex, 204, "text/plain", null);
            return;
        }
        if (path.endsWith("/api/ad/conf/new_list")) {
            send(ex, 200, "application/json; charset=utf-8", siteConfig(param(ex.getRequestURI().getRawQuery(), req, "siteId")));
            return;
        }
        for (JsonElement e : data.getAsJsonArray("routes")) {
            JsonObject route = e.getAsJsonObject();
            if (path.endsWith(route.get("path").getAsString())) {
                String body = answer(route.get("form").getAsString(), slotAds(route, ex.getRequestURI().getRawQuery(), req));
                send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        if (next == null) {
            send(ex, 404, "text/plain", "no such ad source".getBytes(StandardCharsets.UTF_8));
            return;
        }
        relay(ex, req);
    }

    /** Passes the request on to the next server as it came, and its answer back. */
    private void relay(HttpExchange ex, byte[] in) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(next + ex.getRequestURI()).openConnection();
        c.setRequestMethod(ex.getRequestMethod());
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getKey().equalsIgnoreCase("Host") && !h.getKey().equalsIgnoreCase("Content-Length")) {
                c.setRequestProperty(h.getKey(), String.join(",", h.getValue()));
            }
        }
        if (in.length > 0) {
            c.setDoOutput(true);
            c.getOutputStream().write(in);
        }
        int code = c.getResponseCode();
        InputStream body = code < 400 ? c.getInputStream() : c.getErrorStream();
        String type = c.getContentType();
        send(ex, code, type == null ? "text/plain" : type, body == null ? new byte[0] : body.readAllBytes());
    }

    /**
     * The route's ads for the slot the request names (the place id under the key its source sends:
     * placeId, positionid, stagid, adunitId in the body, or the query's code), as many as it asks
     * (adCount, else all it holds); none for a slot the route does not hold.
     */
    private JsonArray slotAds(JsonObject route, String query, byte[] body) {
        String slot = param(query, new byte[0], "code");
        int count = Integer.MAX_VALUE;
        try {
            JsonElement json = new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
            if (slot == null) slot = find(json, "placeId", "positionid", "stagid", "adunitId");
            String asked = find(json, "adCount");
            if (asked != null) count = Integer.parseInt(asked);
        } catch (RuntimeException notJson) {
            // a form body names no slot
        }
        JsonArray held = slot == null ? null : route.getAsJsonObject("ads").getAsJsonArray(slot);
        JsonArray out = new JsonArray();
        for (int i = 0; held != null && i < held.size() && i < count; i++) out.add(held.get(i));
        return out;
    }

    /** The first value under one of the keys, anywhere in the JSON. */
    private static String find(JsonElement json, String... keys) {
        if (json != null && json.isJsonObject()) {
            for (String key : keys) {
                JsonElement v = json.getAsJsonObject().get(key);
                if (v != null && v.isJsonPrimitive()) return v.getAsString();
            }
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                String v = find(e.getValue(), keys);
                if (v != null) return v;
            }
        } else if (json != null && json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) {
                String v = find(e, keys);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The response of one route in its source's form, with the route's ads (none: no fill). */
    private String answer(String form, JsonArray ids) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        JsonObject info = null;
        for (JsonElement id : ids) {
            JsonObject ad = data.getAsJsonObject("ads").getAsJsonObject(id.getAsString());
            String image = ad.has("image") ? base + ad.get("image").getAsString() : "";
            String click = base + "/click/" + id.getAsString();
            JsonObject img = new JsonObject();
            img.addProperty("url", image);
            img.addProperty("w", ad.get("w").getAsInt());
            img.addProperty("h", ad.get("h").getAsInt());
            JsonArray images = new JsonArray();
            if (!image.isEmpty()) images.add(img);
            JsonObject item = new JsonObject();
            item.addProperty("title", ad.get("title").getAsString());
            if ("conf".equals(form)) {
                item.addProperty("request_id", id.getAsString());
                item.addProperty("desc", ad.get("desc").getAsString());
                item.add("image_list", images);
                item.addProperty("land_paging_url", click);
                item.addProperty("price", ad.get("price").getAsInt());
                if (ad.has("weight")) item.addProperty("cp_weight", ad.get("weight").getAsInt());
                item.addProperty("ad_type", 1);
                item.addProperty("action_type", 1);
            } else if ("api".equals(form)) {
                item.addProperty("adType", 1);
                item.addProperty("ctype", 1);
                item.addProperty("content", ad.get("desc").getAsString());
                item.add("images", images);
                item.addProperty("curl", click);
                item.addProperty("price", ad.get("price").getAsInt());
                item.add("imp_tracks", urls(base + "/track/show/" + id.getAsString()));
                item.add("click_tracks", urls(base + "/track/click/" + id.getAsString()));
            } else {
                item.addProperty("code", id.getAsString());
                item.addProperty("type", 1);
                item.addProperty("description", ad.get("desc").getAsString());
                item.addProperty("image", image);
                item.addProperty("with", ad.get("w").getAsInt());
                item.addProperty("height", ad.get("h").getAsInt());
                item.addProperty("gotoUrl", click);
                item.addProperty("showReport", base + "/track/show/" + id.getAsString());
                item.addProperty("clickReport", base + "/track/click/" + id.getAsString());
            }
            list.add(item);
            if (info == null) info = item;
        }
        out.addProperty("msg", list.size() == 0 ? "no fill" : "ok");
        if ("conf".equals(form)) {
            out.addProperty("code", "0");
            JsonObject d = new JsonObject();
            d.add("adContentList", list);
            out.add("data", d);
        } else if ("api".equals(form)) {
            out.addProperty("ret", 0);
            out.add("ads", list);
        } else {
            out.addProperty("code", 0);
            out.add("data", info);
        }
        return out.toString();
    }

    /** The site's ad config from the data file's "sites" (code/msg/data), or an error for an unknown site. */
    private byte[] siteConfig(String siteId) {
        JsonElement site = siteId == null ? null : data.getAsJsonObject("sites").get(siteId);
        JsonObject out = new JsonObject();
        out.addProperty("code", site == null ? 1 : 0);
        out.addProperty("msg", site == null ? "no config for site " + siteId : "ok");
        out.add("data", site);
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A parameter of the form body, else of the query. */
    private static String param(String query, byte[] body, String name) {
        for (String q : new String[]{new String(body, StandardCharsets.UTF_8), query}) {
            for (String kv : q == null ? new String[0] : q.split("&")) {
                if (kv.startsWith(name + "=")) return URLDecoder.decode(kv.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static JsonArray urls(String url) {
        JsonArray a = new JsonArray();
        a.add(url);
        return a;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }
}

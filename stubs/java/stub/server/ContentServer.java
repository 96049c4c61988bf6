/*
 * Stand-in for the app's own content server, which can't be had: the API hosts the app names as
 * ActionUrl.URL_BASE_GOWAY, DL_URL_BASE (chapters), URL_BASE (recharge check), the search host of
 * the Retrofit SearchApi, and the BI/report hosts. It answers by URL path whatever the host, in the
 * request form the app builds (form POST or GET query, gzip form bodies too) and the envelope its
 * callers parse: {"code": 0 on success, "msg", "data"} ("message" too, for the Retrofit bean).
 * It works from the data files in stubs/resources/stub/server (catalogue, chapter texts, users)
 * and keeps each user's shelf, coins, VIP end, bought chapters (and when), last reads, sign-ins, raffle draws and tasks in memory.
 * A paid chapter stays locked until coins are spent on it (a buy through the chapter download
 * with inBuyView/autoBuy) or the user's VIP, from this server's data, is active. Recharge and
 * Google Pay notifications answer unpaid. Start: ContentServer.start(port) (0 = a free port) or
 * main(port).
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class ContentServer {
    private static final String RES = "/stub/server/";
    private static final long DAY = 86_400_000L;
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final JsonObject cat = load("catalogue.json");
    private final JsonObject cfg = load("users.json");
    private final Map<Integer, JsonObject> books = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tickets = new HashMap<>();
    private final Map<String, String> grants = new HashMap<>();
    private final Map<String, String> phoneCodes = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    private User defaultUser;
    private int nextUserId = 20001;
    private int reports;

    private interface Route {
        Object handle(Req r) throws ApiError;
    }

    private static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Raw (non-envelope) answer: chapter text or an image. */
    private static final class Raw {
        final byte[] body;
        final String type;

        Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    private static final class User {
        String userId, token, nickName, phone, extId;
        int sex, coins, signCount;
        long vipEnd, adFreeEnd;
        boolean firstVip;
        double cash;
        String teenPassword, lastSignDay, lastDrawDay;
        final long joined = System.currentTimeMillis();
        final Map<Integer, JsonObject> shelf = new LinkedHashMap<>();
        final Map<String, String> bought = new LinkedHashMap<>(); // "bookId/n" and the time it was bought
        final Map<Integer, String> lastRead = new HashMap<>(); // bookId and the time a chapter of it was last asked for
        final Set<Integer> autoBuy = new HashSet<>();
        final Set<String> claimed = new HashSet<>();
        final List<JsonObject> ledger = new ArrayList<>();
    }

    private final class Req {
        final String path, base;
        final Map<String, String> p;
        final User u;

        Req(String path, String base, Map<String, String> p, User u) {
            this.path = path;
            this.base = base;
            this.p = p;
            this.u = u;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject book(String k) throws ApiError {
            JsonObject b = books.get(i(k, -1));
            if (b == null) throw new ApiError(113008, "book not found");
            return b;
        }
    }

    private ContentServer(int port) throws IOException {
        for (JsonElement e : cat.getAsJsonArray("books")) books.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : cfg.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.userId = o.get("userId").getAsString();
            u.token = o.get("token").getAsString();
            u.nickName = o.get("nickName").getAsString();
            u.phone = o.get("phone").getAsString();
            u.sex = o.get("sex").getAsInt();
            u.coins = o.get("coins").getAsInt();
            u.vipEnd = Instant.parse(o.get("vipEndTime").getAsString()).toEpochMilli();
            u.firstVip = o.has("isFirstVip") && o.get("isFirstVip").getAsBoolean();
            users.put(u.userId, u);
            if (defaultUser == null) defaultUser = u;
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1 at the port (0 = a free port). */
    public static ContentServer start(int port) throws IOException {
        return new ContentServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ContentServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("content server stand-in on http://127.0.0.1:" + s.getPort());
    }

    // ---- transport ----

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] in = readAll(ex.getRequestBody());
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(in)));
            }
            String text = new String(in, StandardCharsets.UTF_8);
            if (text.trim().startsWith("{")) {
                JsonElement j = JsonParser.parseString(text);
                if (j.isJsonObject()) for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else {
                parseQuery(text, params);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String path = ex.getRequestURI().getPath();
            Object result;
            synchronized (this) {
                Req r = new Req(path, "http://" + (host == null ? "127.0.0.1:" + getPort() : host), params, user(ex, params));
                Route route = routes.get(path.startsWith("/cover/") ? "/cover/" : path.startsWith("/pkg/") ? "/pkg/" : path);
                if (route == null && path.matches(".*/creat(e|eSyncly|eBatch|e\\.do)?")) route = q -> ++reports;
                if (route == null) throw new ApiError(404, "no such path: " + path);
                result = route.handle(r);
            }
            if (result instanceof Raw) {
                body = ((Raw) result).body;
                type = ((Raw) result).type;
            } else {
                body = envelope(0, "ok", result);
            }
        } catch (ApiError e) {
            if (e.code == 404) status = 404;
            body = envelope(e.code, e.getMessage(), e instanceof PayNeeded ? ((PayNeeded) e).data : null);
        } catch (RuntimeException e) {
            status = 500;
            body = envelope(500, String.valueOf(e), null);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.add("data", GSON.toJsonTree(data));
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The caller's user: header or param userId/usrId, or token; else the data file's first user or the last signed in. */
    private User user(HttpExchange ex, Map<String, String> p) {
        for (String k : new String[]{"userId", "usrId"}) {
            String id = ex.getRequestHeaders().getFirst(k);
            if (id == null) id = p.get(k);
            if (id != null && users.containsKey(id)) return users.get(id);
        }
        String token = ex.getRequestHeaders().getFirst("token");
        for (User u : users.values()) if (u.token.equals(token)) return u;
        return defaultUser;
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static byte[] resource(String name) {
        try (InputStream in = ContentServer.class.getResourceAsStream(RES + name)) {
            return in == null ? null : readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static JsonObject load(String name) {
        return JsonParser.parseReader(new InputStreamReader(
                ContentServer.class.getResourceAsStream(RES + name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---- catalogue helpers ----

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms));
    }

    private static String iso(long ms) {
        return Instant.ofEpochMilli(ms).toString();
    }

    private static int chapterCount(JsonObject b) {
        return b.getAsJsonArray("chapters").size();
    }

    /** The app numbers a book's chapters from bookId + 1 on (ReadActivity, BookDetailActivity, DLBookService); 1..count is taken too. */
    private static int local(JsonObject b, int chapterId) {
        return chapterId > b.get("id").getAsInt() ? chapterId - b.get("id").getAsInt() : chapterId;
    }

    private static String chapterName(JsonObject b, int n) {
        return b.getAsJsonArray("chapters").get(n - 1).getAsString();
    }

    private JsonObject category(JsonObject b) {
        for (JsonElement e : cat.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("id").getAsInt() == b.get("classify").getAsInt()) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    private static String tags(JsonObject b) {
        List<String> t = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("tags")) t.add(e.getAsString());
        return String.join(",", t);
    }

    /** A book under the field names the app's book beans use (they differ by screen). */
    private JsonObject book(JsonObject b, String base) {
        int id = b.get("id").getAsInt(), count = chapterCount(b);
        String pic = base + "/cover/" + id + ".png", cls = category(b).get("name").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("bookId", id);
        o.addProperty("siteBookID", id);
        o.addProperty("bookName", b.get("bookName").getAsString());
        o.addProperty("title", b.get("bookName").getAsString());
        o.addProperty("authorId", b.get("authorId").getAsInt());
        o.addProperty("authorName", b.get("authorName").getAsString());
        o.addProperty("author", b.get("authorName").getAsString());
        o.addProperty("bookPic", pic);
        o.addProperty("bookCover", pic);
        o.addProperty("imageUrl", pic);
        o.addProperty("intro", b.get("intro").getAsString());
        o.addProperty("introOrRec", b.get("intro").getAsString());
        o.addProperty("description", b.get("intro").getAsString());
        o.addProperty("recommend", b.get("intro").getAsString());
        o.addProperty("classify", b.get("classify").getAsInt());
        o.addProperty("classifyName", cls);
        o.addProperty("classifyOrTag", cls);
        o.addProperty("classifyTag", cls);
        o.addProperty("classifySecondName", b.getAsJsonArray("tags").get(0).getAsString()); // the classify pages' second classifies are the tags
        o.addProperty("tag", tags(b));
        o.addProperty("tags", tags(b));
        o.addProperty("words", b.get("words").getAsInt());
        o.addProperty("wordsDesc", tenThousands(b.get("words").getAsInt()) + "字"); // as the app splits it: "8000字", "1.2万字"
        o.addProperty("fullFlag", b.get("fullFlag").getAsInt());
        o.addProperty("state", 1);
        o.addProperty("chapterCount", count);
        o.addProperty("maxFreeCount", b.get("maxFreeCount").getAsInt());
        o.addProperty("firstChapterId", String.valueOf(id + 1));
        o.addProperty("latestChapterId", id + count);
        o.addProperty("latestChapterName", chapterName(b, count));
        o.addProperty("isFee", b.get("isFee").getAsInt());
        o.addProperty("isVipFree", b.get("isVipFree").getAsInt());
        o.addProperty("unitCprice", b.get("price").getAsInt());
        o.addProperty("score", b.get("score").getAsString());
        o.addProperty("readers", b.get("readers").getAsInt());
        o.addProperty("readerDesc", tenThousands(b.get("readers").getAsInt())); // the app adds its unit (人)
        o.addProperty("readerOrScore", b.get("score").getAsString());
        o.addProperty("updateTime", b.get("updateTime").getAsString());
        o.addProperty("source", 0);
        o.addProperty("jumpUrl", "");
        return o;
    }

    /** A count in the app's form: below ten thousand as it is, above in 万 with one decimal. */
    private static String tenThousands(int n) {
        return n < 10000 ? String.valueOf(n) : String.format(java.util.Locale.ROOT, "%.1f万", n / 10000f);
    }

    private List<JsonObject> bookList(List<JsonObject> src, String base) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : src) l.add(book(b, base));
        return l;
    }

    private List<JsonObject> filter(Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : books.values()) if (p.test(b)) l.add(b);
        return l;
    }

    /** Every word sent appears in the book's name, author, category or tags. */
    private boolean matches(JsonObject b, String keyword) {
        String hay = (b.get("bookName").getAsString() + " " + b.get("authorName").getAsString() + " "
                + category(b).get("name").getAsString() + " " + tags(b)).toLowerCase(Locale.ROOT);
        String[] words = keyword.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (String w : words) if (!hay.contains(w)) return false;
        return !keyword.trim().isEmpty();
    }

    private static <T> List<T> page(List<T> l, int page, int psize) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * psize);
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + psize)));
    }

    private static JsonObject pageResult(List<?> all, Req r, int psize) {
        JsonObject o = new JsonObject();
        o.add("list", GSON.toJsonTree(page(all, r.i("page", 1), r.i("psize", psize))));
        o.addProperty("count", all.size());
        return o;
    }

    private List<JsonObject> ranked(String field, int classify) {
        List<JsonObject> l = filter(b -> classify <= 0 || b.get("classify").getAsInt() == classify);
        l.sort(Comparator.comparingDouble((JsonObject b) -> b.get(field).getAsDouble()).reversed());
        return l;
    }

    /** The rank (or section) of the id; 0, none named, is the first (the chosen one). */
    private JsonObject rank(int id) throws ApiError {
        JsonArray ranks = cat.getAsJsonArray("ranks");
        for (JsonElement e : ranks) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        if (id == 0) return ranks.get(0).getAsJsonObject();
        throw new ApiError(1, "no such section: " + id);
    }

    private List<JsonObject> byGender(int gender) {
        return filter(b -> gender <= 0 || category(b).get("gender").getAsInt() == gender);
    }

    private static Set<Integer> ids(String csv) {
        Set<Integer> s = new HashSet<>();
        Matcher m = Pattern.compile("\\d+").matcher(csv);
        while (m.find()) s.add(Integer.parseInt(m.group()));
        return s;
    }

    // ---- users, coins, VIP ----

    private boolean vip(User u) {
        return u.vipEnd > System.currentTimeMillis();
    }

    private JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("token", u.token);
        o.addProperty("nickName", u.nickName);
        o.addProperty("phone", u.phone);
        o.addProperty("sex", u.sex);
        o.addProperty("sexName", u.sex == 2 ? "female" : u.sex == 1 ? "male" : "");
        o.addProperty("status", 1);
        o.addProperty("isBind", u.phone != null || u.extId != null ? 1 : 0);
        o.addProperty("coins", u.coins);
        o.addProperty("readVipEndTime", iso(u.vipEnd));
        o.addProperty("allVipEndTime", iso(u.vipEnd));
        o.addProperty("isTeen", u.teenPassword != null);
        if (u.extId != null && u.extId.startsWith("ali:")) o.addProperty("aliId", u.extId.substring(4));
        return o;
    }

    /**
     * The app's user id and token travel only inside its signature, which needs the native crypto
     * this host has not, so the stand-in serves one device: a login or logout makes its user the
     * caller of the requests that name none.
     */
    private JsonObject signIn(User u) {
        defaultUser = u;
        return userInfo(u);
    }

    private JsonObject vipInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("isVip", vip(u) ? 1 : 0);
        o.addProperty("readVipStatus", vip(u) ? 2 : 0);
        o.addProperty("readVipEndTime", iso(u.vipEnd));
        o.addProperty("allVipEndTime", iso(u.vipEnd));
        o.addProperty("isFirstVip", u.firstVip);
        o.addProperty("isBind", u.phone != null || u.extId != null ? 1 : 0);
        o.addProperty("name", u.nickName);
        return o;
    }

    private User newUser(String extId) {
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        u.token = "tk" + u.userId;
        u.nickName = "Reader " + u.userId;
        u.extId = extId;
        u.firstVip = true;
        users.put(u.userId, u);
        return u;
    }

    private User byExternal(String kind, String id) throws ApiError {
        return byExternal(kind, id, "");
    }

    /** The user signed in with the outside account, a new one (named as that account, if named) the first time. */
    private User byExternal(String kind, String id, String name) throws ApiError {
        if (id.isEmpty()) throw new ApiError(1, kind + " id missing");
        String ext = kind + ":" + id;
        for (User u : users.values()) if (ext.equals(u.extId)) return u;
        User u = newUser(ext);
        if (!name.isEmpty()) u.nickName = name;
        return u;
    }

    private void spend(User u, int coins, int type, String desc) throws ApiError {
        if (u.coins < coins) throw new ApiError(2, "not enough coins");
        u.coins -= coins;
        record(u, type, desc, -coins);
    }

    private void record(User u, int type, String desc, int amount) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("typeDesc", desc);
        o.addProperty("amount", amount);
        o.addProperty("createTime", time(System.currentTimeMillis()));
        u.ledger.add(0, o);
    }

    private List<JsonObject> ledger(User u, int type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : u.ledger) if (type == 0 || o.get("type").getAsInt() == type) l.add(o);
        return l;
    }

    /** The operator withdraws a list of gears (e.g. "coinExchanges"): from then on the routes offer none of them. */
    public void withdraw(String list) {
        cfg.add(list, new JsonArray());
    }

    private JsonObject option(String list, int id) throws ApiError {
        for (JsonElement e : cfg.getAsJsonArray(list)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new ApiError(1, "no such option");
    }

    /** A VIP option bought with coins: amount of its unit (1 days, else hours); its record names the days bought. */
    private void buyVip(Req r) throws ApiError {
        JsonObject opt = option("vipOptions", r.i("id", 0));
        long span = opt.get("amount").getAsInt() * (opt.get("unit").getAsInt() == 1 ? DAY : 3_600_000L);
        spend(r.u, opt.get("coins").getAsInt(), 1, String.valueOf(span / DAY));
        r.u.vipEnd = Math.max(r.u.vipEnd, System.currentTimeMillis()) + span;
    }

    private JsonObject account(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("coins", u.coins);
        o.addProperty("amount", (int) u.cash); // 现金(元): the raffle's cash, whole yuan
        o.addProperty("adFreeEndTime", iso(u.adFreeEnd));
        return o;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    // ---- chapters ----

    private boolean free(JsonObject b, int n) {
        return b.get("isFee").getAsInt() == 0 || n <= b.get("maxFreeCount").getAsInt();
    }

    private boolean unlocked(User u, JsonObject b, int n) {
        return free(b, n) || u.bought.containsKey(b.get("id").getAsInt() + "/" + n)
                || (vip(u) && b.get("isVipFree").getAsInt() == 1);
    }

    private JsonObject chapter(JsonObject b, int n, Req r, boolean withContent) {
        int id = b.get("id").getAsInt(), count = chapterCount(b);
        JsonObject o = new JsonObject();
        o.addProperty("chapterId", id + n);
        o.addProperty("chapterID", id + n);
        o.addProperty("chapterName", chapterName(b, n));
        o.addProperty("title", chapterName(b, n));
        o.addProperty("bookId", id);
        o.addProperty("bookID", id);
        o.addProperty("chapterCount", count);
        o.addProperty("maxFreeCount", b.get("maxFreeCount").getAsInt());
        o.addProperty("digest", chapterName(b, n));
        o.addProperty("isFee", b.get("isFee").getAsInt());
        o.addProperty("isVipFree", b.get("isVipFree").getAsInt());
        o.addProperty("isVip", free(b, n) ? 0 : 1);
        o.addProperty("vipChapter", !free(b, n));
        o.addProperty("isLocked", unlocked(r.u, b, n) ? 0 : 1);
        o.addProperty("price", free(b, n) ? 0 : b.get("price").getAsInt());
        o.addProperty("isSuperUnlock", 0);
        o.addProperty("unlockPer", 0);
        o.addProperty("previousChapterId", n > 1 ? String.valueOf(id + n - 1) : "");
        o.addProperty("preChapterId", n > 1 ? String.valueOf(id + n - 1) : "");
        o.addProperty("nextChapterId", n < count ? String.valueOf(id + n + 1) : "lastpage");
        if (withContent) {
            String ticket = grants.computeIfAbsent(r.u.userId + "/" + id + "/" + n, k -> UUID.randomUUID().toString());
            tickets.put(ticket, id + "/" + n);
            o.addProperty("contentUrl", r.base + "/userCenter/content?t=" + ticket);
        }
        return o;
    }

    /** Serves the chapter if the user may read it, buying it with coins when asked and affordable. */
    private Object downloadChapter(Req r) throws ApiError {
        JsonObject b = r.book("bookId");
        int id = b.get("id").getAsInt(), n = local(b, r.i("chapterId", 0));
        if (n < 1 || n > chapterCount(b)) throw new ApiError(1, "chapter not found");
        r.u.lastRead.put(id, time(System.currentTimeMillis()));
        boolean askBuy = "true".equals(r.s("inBuyView"))
                || ("1".equals(r.s("useSrvAutoBuy")) ? r.u.autoBuy.contains(id) : "true".equals(r.s("autoBuy")));
        if (!unlocked(r.u, b, n) && askBuy && r.u.coins >= b.get("price").getAsInt()) {
            spend(r.u, b.get("price").getAsInt(), 2, b.get("bookName").getAsString() + " / " + chapterName(b, n));
            r.u.bought.put(id + "/" + n, time(System.currentTimeMillis()));
        }
        if (unlocked(r.u, b, n)) return chapter(b, n, r, true);
        JsonObject pay = chapter(b, n, r, false);
        pay.addProperty("balance", r.u.coins);
        String text = new String(resource("chapters/" + id + "/" + n + ".txt"), StandardCharsets.UTF_8);
        pay.addProperty("content", text.substring(0, Math.min(100, text.length())));
        pay.addProperty("rechargeUrl", r.base + "/h5/recharge?bookId=" + id + "&chapterId=" + (id + n));
        pay.addProperty("vipUrl", r.base + "/h5/vip?bookId=" + id);
        // every paid chapter offers the reward video (site 19), one chapter a video, VIDEO_UNLOCKS a day
        pay.addProperty("isOpenVideo", 1);
        pay.addProperty("unlockPer", 1);
        pay.addProperty("unlockUsed", videoUnlocks(r.u));
        pay.addProperty("unlockTotal", VIDEO_UNLOCKS);
        // Code 4: payment needed; code 5: a buy was asked for but the balance is short.
        throw new PayNeeded(askBuy ? 5 : 4, pay);
    }

    private static final int VIDEO_UNLOCKS = 3;

    private int videoUnlocks(User u) {
        int n = 0;
        while (u.claimed.contains(today() + "/video/" + n)) n++;
        return n;
    }

    private static final class PayNeeded extends ApiError {
        final JsonObject data;

        PayNeeded(int code, JsonObject data) {
            super(code, code == 5 ? "not enough coins" : "chapter needs payment");
            this.data = data;
        }
    }

    private Object batch(Req r) throws ApiError {
        JsonObject b = r.book("bookId");
        int from = Math.max(1, local(b, r.i("chapterId", 1))), count = chapterCount(b), n = from;
        List<JsonObject> list = new ArrayList<>();
        for (; n <= count && n < from + r.i("count", 10) && unlocked(r.u, b, n); n++) list.add(chapter(b, n, r, true));
        JsonObject o = new JsonObject();
        o.add("list", GSON.toJsonTree(list));
        o.addProperty("remain", count - n + 1);
        return o;
    }

    private Object chapterListInfo(Req r) throws ApiError {
        JsonObject b = r.book("bookId");
        int id = b.get("id").getAsInt(), version = b.get("chapterVersion").getAsInt(), count = chapterCount(b);
        int have = local(b, r.i("chapterId", 0));
        boolean all = r.i("chapterVersion", 0) < version || have <= 0;
        JsonObject o = new JsonObject();
        o.addProperty("chapterVersion", version);
        o.addProperty("isFee", b.get("isFee").getAsInt());
        o.addProperty("isAll", all ? 1 : 0);
        o.addProperty("isLatest", !all && have >= count);
        o.addProperty("latest", !all && have >= count);
        o.addProperty("chapterUrl", r.base + "/userCenter/chapterList?bookId=" + id + "&from=" + (all ? 1 : have + 1));
        return o;
    }

    // ---- shelf ----

    private JsonObject shelfEntry(User u, JsonObject b, Req r) {
        JsonObject e = u.shelf.get(b.get("id").getAsInt());
        if (e == null) {
            e = new JsonObject();
            e.addProperty("chapterId", b.get("id").getAsInt() + 1);
            e.addProperty("offset", 0);
            e.addProperty("updateTime", time(System.currentTimeMillis()));
            u.shelf.put(b.get("id").getAsInt(), e);
        }
        if (r.p.containsKey("chapterId")) e.addProperty("chapterId", r.i("chapterId", 1));
        if (r.p.containsKey("offset")) e.addProperty("offset", r.i("offset", 0));
        if (!r.s("updateTime").isEmpty()) e.addProperty("updateTime", r.s("updateTime"));
        return e;
    }

    private List<JsonObject> shelfList(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> e : r.u.shelf.entrySet()) {
            JsonObject o = book(books.get(e.getKey()), r.base);
            for (Map.Entry<String, JsonElement> f : e.getValue().entrySet()) o.add(f.getKey(), f.getValue());
            o.addProperty("curReadChapterId", e.getValue().get("chapterId").getAsInt());
            l.add(o);
        }
        return l;
    }

    private List<JsonObject> notOnShelf(Req r, Set<Integer> exclude) {
        List<JsonObject> l = ranked("readers", 0);
        l.removeIf(b -> r.u.shelf.containsKey(b.get("id").getAsInt()) || exclude.contains(b.get("id").getAsInt()));
        return bookList(l, r.base);
    }

    private JsonObject detail(Req r) throws ApiError {
        JsonObject b = r.book("bookId");
        JsonObject o = book(b, r.base);
        JsonObject e = r.u.shelf.get(b.get("id").getAsInt());
        int cur = r.i("chapterId", 0) > 0 ? r.i("chapterId", 0) : e != null ? e.get("chapterId").getAsInt() : 1;
        o.addProperty("curReadChapterId", b.get("id").getAsInt() + Math.min(local(b, cur), chapterCount(b)));
        o.addProperty("onShelf", e != null ? 1 : 0);
        return o;
    }

    // ---- routes ----

    private void on(Route route, String... paths) {
        for (String p : paths) routes.put(p, route);
    }

    private void routes() {
        // app, config
        on(r -> {
            JsonObject o = new JsonObject();
            o.add("urls", urls(r.base));
            o.addProperty("vipUrl", r.base + "/h5/vip?from=app");
            o.addProperty("privacyDotKey", "privacy-1");
            o.addProperty("isAdClosed", vip(r.u));
            o.addProperty("hotStartReqSwitch", 1);
            o.addProperty("hotStartSplashTime", 2);
            JsonObject teen = new JsonObject();
            teen.addProperty("isOpen", r.u.teenPassword != null ? 1 : 0);
            o.add("teenCfg", teen);
            o.add("cashRaffleCfg", raffleCfg(r.u));
            o.add("desktopEntrance", cfg.get("desktopEntrance")); // the launcher's long-press entrances
            o.add("desktopCompList", cfg.get("desktopComps")); // the desktop widgets the welfare tab offers to pin
            JsonArray fonts = new JsonArray(); // the reader's fonts 1..4 (FontFactory), each a tar.gz holding its .ttf
            for (int t = 1; t <= 4; t++) fonts.add(r.base + "/static/reader/font_" + t + ".tar.gz");
            o.add("FontLibrary", fonts);
            JsonObject offline = new JsonObject(); // the offline-download dialog's texts
            offline.addProperty("Title", "离线缓存");
            offline.addProperty("WatchVideoBtnDesc", "看视频免费缓存");
            offline.addProperty("VipBtnDesc", "开通会员畅享缓存");
            o.add("offLineDownload", offline);
            return o;
        }, "/assemble/app/basic/getAppInfo");
        on(r -> {
            JsonObject raffle = cfg.getAsJsonObject("raffle"), o = raffleCfg(r.u);
            o.add("name", raffle.get("name"));
            o.add("ruleList", raffle.get("rules"));
            o.add("prizeList", raffle.get("prizes"));
            o.add("topList", new JsonArray());
            return o;
        }, "/goway/act/app/cashRaffle/getConfInfo");
        on(this::draw, "/goway/act/app/cashRaffle/draw");
        on(r -> {
            JsonObject o = new JsonObject(), exc = new JsonObject(), vip = new JsonObject(), ads = new JsonObject();
            vip.add("levelList", cfg.get("vipOptions"));
            vip.addProperty("freeAdsPopupSw", cfg.getAsJsonArray("vipOptions").size() > 0 ? 1 : 0); // the skip-ads dialog offers coins for VIP, if there are gears
            ads.add("levelList", cfg.get("coinExchanges"));
            ads.addProperty("freeAdsPopupSw", cfg.getAsJsonArray("coinExchanges").size() > 0 ? 1 : 0); // and coins for time without ads
            exc.add("exchangeVip", vip);
            exc.add("exchangeFreeAds", ads);
            exc.add("exchangeAutoPaging", cfg.get("autoPaging"));
            JsonArray links = new JsonArray(); // the chapter-end link: coins for time without ads (type 3)
            JsonObject link = new JsonObject();
            link.addProperty("type", 3);
            link.addProperty("description", "金币兑换免广告");
            link.addProperty("exposeRatio", 1);
            links.add(link);
            exc.add("textLinkList", links);
            JsonArray levels = new JsonArray(); // the reading-time levels: minutes read today, coins, claimed today
            for (JsonElement e : cfg.getAsJsonArray("readTasks")) {
                JsonObject task = e.getAsJsonObject(), level = new JsonObject();
                level.addProperty("type", task.get("levelId").getAsInt());
                level.addProperty("duration", task.get("minutes").getAsInt());
                level.addProperty("coins", task.get("coins").getAsInt());
                level.addProperty("isRewared", r.u.claimed.contains(today() + "/goway/act/app/task/readAgeReqReward" + task.get("levelId")) ? 1 : 0);
                levels.add(level);
            }
            JsonObject readAge = new JsonObject(), taskReadAge = new JsonObject();
            readAge.add("list", levels);
            taskReadAge.add("readAge", readAge);
            o.add("taskReadAge", taskReadAge);
            o.add("acct", account(r.u));
            o.add("coinExchange", exc);
            JsonObject t = cfg.getAsJsonObject("readTimer").deepCopy();
            t.addProperty("doneTimes", timerDraws(r.u));
            o.add("taskTimer", t);
            o.add("adCoinCfg", cfg.get("adCoinCfg"));
            return o;
        }, "/goway/act/app/assemble/getReadCfg");
        on(r -> {
            JsonObject up = cfg.getAsJsonObject("appUpdate").deepCopy();
            up.addProperty("hasUpdate", up.get("versionCode").getAsInt() > r.i("verCode", 0) ? 1 : 0);
            up.addProperty("url", r.base + "/pkg/app-" + up.get("versionName").getAsString() + ".apk");
            return up;
        }, "/goway/goinfra/app/pkg/checkAppUpdate");
        on(r -> {
            // The package checkAppUpdate announces: an APK is a zip; this one holds the version it is.
            String name = cfg.getAsJsonObject("appUpdate").get("versionName").getAsString();
            if (!r.path.equals("/pkg/app-" + name + ".apk")) throw new ApiError(404, "no such package");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry("version.txt");
                entry.setTime(0); // the same bytes at each request, as a stored file is served (no build time of the request's own)
                zip.putNextEntry(entry);
                zip.write(name.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new ApiError(500, e.toString());
            }
            return new Raw(out.toByteArray(), "application/vnd.android.package-archive");
        }, "/pkg/");
        on(r -> {
            JsonObject c = new JsonObject(), pop = new JsonObject();
            pop.addProperty("id", cfg.getAsJsonObject("signIn").get("id").getAsInt());
            pop.addProperty("popCount", cfg.getAsJsonObject("signIn").get("popCount").getAsInt()); // the most popups in all (the app counts every one shown)
            pop.addProperty("interval", 0);
            c.add("sevenSignPopUpCfg", pop);
            return c;
        }, "/goway/act/app/assemble/getAppCfg");
        on(r -> {
            JsonObject o = new JsonObject();
            o.add("vipInfo", vipInfo(r.u));
            o.add("acct", account(r.u));
            o.addProperty("isAdClosed", vip(r.u) || r.u.adFreeEnd > System.currentTimeMillis());
            o.addProperty("isAutoBuy", r.u.autoBuy.contains(r.i("bookId", r.i("readBookId", 0))) ? 1 : 0);
            o.add("bookRedPacketCfg", cfg.get("bookRedPacket"));
            o.add("ttsCfg", cfg.get("ttsCfg")); // listening: a reward video earns unlockMinute minutes, unlockCount times a day
            cfg.getAsJsonObject("readerAd").entrySet().forEach(e -> o.add(e.getKey(), e.getValue())); // the reader's ad config, at the answer's root
            return o;
        }, "/assemble/app/read/getInitCfg");
        on(r -> { // a desktop widget's award (type 1 reading, 2 benefit), once a user: its VIP time, amount of unit (1 days, 2 minutes, 3 hours)
            for (JsonElement e : cfg.getAsJsonArray("desktopComps")) {
                JsonObject award = e.getAsJsonObject().getAsJsonObject("award");
                if (e.getAsJsonObject().get("type").getAsInt() != r.i("type", 0)) continue;
                if (!r.u.claimed.add("desktopCompAward/" + r.s("type"))) throw new ApiError(6, "award already given");
                long span = award.get("amount").getAsInt() * (award.get("unit").getAsInt() == 1 ? DAY : award.get("unit").getAsInt() == 2 ? 60_000L : 3_600_000L);
                r.u.vipEnd = Math.max(r.u.vipEnd, System.currentTimeMillis()) + span;
                return award;
            }
            throw new ApiError(1, "no such widget");
        }, "/goway/act/app/desktopCompAward");
        on(r -> new JsonObject(), "/goway/goinfra/app/config/ads/getConfig",
                "/goway/retent/app/ads/getAdTabType", "/goway/goinfra/app/config/commonSw/getDynamicToggleMode");
        // the activity award for a user who comes back: the splash asks once a start, naming the device
        // (ua, aid, oaid, imei, idfa); a device's first start is only seen, a later start gets the file's
        // award once, credited as its prizeType says (1 VIP days, 2 ad-free hours: the reader's silence period)
        on(r -> {
            String device = "pullAct/" + r.s("ua") + "/" + r.s("aid") + "/" + r.s("oaid") + "/" + r.s("imei") + "/" + r.s("idfa");
            if (r.u.claimed.add(device + "/seen") || !r.u.claimed.add(device + "/award")) return null;
            JsonObject award = cfg.getAsJsonObject("pullActAward");
            long span = award.get("amount").getAsInt() * (award.get("unit").getAsInt() == 1 ? DAY : award.get("unit").getAsInt() == 2 ? 60_000L : 3_600_000L);
            if (award.get("prizeType").getAsInt() == 1) r.u.vipEnd = Math.max(r.u.vipEnd, System.currentTimeMillis()) + span;
            else r.u.adFreeEnd = Math.max(r.u.adFreeEnd, System.currentTimeMillis()) + span;
            return award;
        }, "/goway/act/app/comnSw/pullActAward");
        on(r -> {
            List<JsonElement> l = new ArrayList<>();
            if (r.i("adsPosId", 0) == cfg.getAsJsonObject("matrix").get("id").getAsInt()) cfg.getAsJsonObject("matrix").getAsJsonArray("items").forEach(l::add);
            return pageResult(l, r, 20);
        }, "/goway/retent/app/ads/item/getList");
        on(r -> ++reports, "/goway/tui/app/user/v2/register", "/goway/goread/app/feed/click", "/goway/goread/h5/share/report",
                "/goway/goread/app/book/setShareData", "/goway/goread/app/shelf/reportFirstBookEvent", "/goway/open/app/user/getAuthCode",
                "/api/shelf/logBook", "/api/shelf/logTop");
        // users
        on(r -> userInfo(r.u), "/assemble/app/auth/autoLogin");
        on(r -> {
            String code = String.format("%06d", random.nextInt(1_000_000));
            phoneCodes.put(r.s("phone"), code);
            System.out.println("content server stand-in: code for " + r.s("phone") + " is " + code);
            return new JsonObject();
        }, "/goway/uc/app/user/pcode/send");
        on(r -> {
            checkCode(r);
            for (User u : users.values()) if (r.s("phone").equals(u.phone)) return signIn(u);
            User u = newUser(null);
            u.phone = r.s("phone");
            return signIn(u);
        }, "/goway/uc/app/user/login/loginByPhone");
        on(r -> {
            checkCode(r);
            r.u.phone = r.s("phone");
            return userInfo(r.u);
        }, "/goway/uc/app/user/bind/bindPhone");
        on(r -> signIn(byExternal("wechat", r.s("code"))), "/goway/uc/app/user/login/loginByWechatCode");
        on(r -> signIn(byExternal("qq", r.s("openId"))), "/goway/uc/app/user/login/loginByQQ");
        on(r -> signIn(byExternal("google", r.s("googleUserId"), r.s("googleUserName"))), "/goway/uc/app/user/login/loginByGoogle");
        on(r -> signIn(byExternal("facebook", r.s("facebookUserId"), r.s("facebookUserName"))), "/goway/uc/app/user/login/loginByFacebook");
        on(r -> {
            if (r.s("authCode").isEmpty()) throw new ApiError(1, "authCode missing");
            r.u.extId = "ali:" + r.s("authCode");
            return userInfo(r.u);
        }, "/goway/uc/app/user/bind/bindAli");
        on(r -> {
            throw new ApiError(1, "Alipay login is not available");
        }, "/goway/uc/app/user/login/getAliLoginUrl");
        on(r -> signIn(newUser(null)), "/goway/uc/app/user/login/logout");
        on(r -> {
            JsonObject o = new JsonObject();
            o.addProperty("isBind", r.u.phone != null || r.u.extId != null ? 1 : 0);
            o.addProperty("phone", r.u.phone);
            return o;
        }, "/goway/uc/app/user/bind/checkBind");
        on(r -> {
            String sex = r.s("updateSex");
            r.u.sex = "girl".equals(sex) ? 1 : "boy".equals(sex) ? 2 : r.i("updateSex", r.u.sex);
            return userInfo(r.u);
        }, "/goway/uc/app/user/updateSex");
        on(r -> {
            if (!r.s("password").matches("\\d{" + cfg.get("teenPasswordLength").getAsInt() + "}")) throw new ApiError(1, "password must be " + cfg.get("teenPasswordLength").getAsInt() + " digits");
            r.u.teenPassword = r.s("password");
            return userInfo(r.u);
        }, "/goway/uc/app/user/teen/open");
        on(r -> {
            if (r.u.teenPassword == null || !r.u.teenPassword.equals(r.s("password"))) throw new ApiError(1, "wrong password");
            if (r.path.endsWith("close")) r.u.teenPassword = null;
            return userInfo(r.u);
        }, "/goway/uc/app/user/teen/close", "/goway/uc/app/user/teen/unlock");
        on(r -> vipInfo(r.u), "/assemble/app/read/getVipInfo");
        on(r -> account(r.u), "/goway/uc/app/account/getAccount");
        on(this::home, "/assemble/app/ucenter/home");
        // coins, VIP, sign-in, tasks
        on(r -> {
            buyVip(r);
            return vipInfo(r.u);
        }, "/goway/act/app/coinVip/exchange");
        on(r -> {
            if (r.s("source").equals("21")) { // the reader's VIP gear: coins for VIP days, as coinVip/exchange
                buyVip(r);
                return vipInfo(r.u);
            }
            JsonObject auto = cfg.getAsJsonObject("autoPaging");
            JsonObject opt = r.i("id", 0) == auto.get("id").getAsInt() ? auto : option("coinExchanges", r.i("id", 0));
            spend(r.u, opt.get("coins").getAsInt(), 3, opt.get("name").getAsString());
            if (opt.has("amount")) r.u.adFreeEnd = Math.max(r.u.adFreeEnd, System.currentTimeMillis()) + opt.get("amount").getAsInt() * 60_000L; // minutes without ads
            return account(r.u);
        }, "/goway/act/app/coinsExc/exchange");
        on(r -> {
            JsonObject o = new JsonObject();
            o.addProperty("isSign", signedToday(r.u) ? 1 : 0);
            o.addProperty("days", cycleDays(r.u));
            o.addProperty("coins", r.u.coins);
            return o;
        }, "/goway/act/app/signin/getSignInState");
        on(r -> { // the shelf header's sign-in entry: today's state and the next sign-in's prize
            JsonObject t = cfg.getAsJsonObject("shelfTop"), in = new JsonObject(), o = new JsonObject();
            JsonObject prize = cfg.getAsJsonObject("signIn").getAsJsonArray("prizes").get(cycleDays(r.u) % 7).getAsJsonObject();
            boolean signed = signedToday(r.u);
            in.addProperty("title", t.get(signed ? "signedTitle" : "signTitle").getAsString());
            in.addProperty("coinDesc", prize.get("type").getAsInt() == 1 ? String.format(t.get("vipDesc").getAsString(), prize.get("amount").getAsInt())
                    : String.format(t.get("coinDesc").getAsString(), prize.get("coins").getAsInt()));
            in.addProperty("jumpText", t.get(signed ? "signedJumpText" : "signJumpText").getAsString());
            in.addProperty("jumpUrl", "");
            in.addProperty("isGeneral", signed ? 1 : 0);
            o.add("signIn", in);
            return o;
        }, "/goway/act/app/assemble/getShelfBenefit");
        on(this::signConf, "/goway/act/app/sevenSignin/getConf");
        on(this::sign, "/goway/act/app/sevenSignin/award");
        // the sign-in's double reward (notifyType 22, its source as subType): the scene the reward video (site 22, as
        // AdFlowActions plays it) carries, while today's sign-in is not yet doubled
        on(r -> {
            if (!signedToday(r.u) || r.u.claimed.contains(today() + "/signDouble")) throw new ApiError(3, "no sign-in reward to double today");
            JsonObject o = new JsonObject();
            o.addProperty("extra", "notify" + r.s("notifyType") + "-" + r.s("subType") + "-" + today());
            return o;
        }, "/assemble/app/video/getSign");
        on(r -> {
            // after the double's video was reported (site 22) today: the day's prize again, once a day
            if (signedToday(r.u) && r.u.claimed.contains(today() + "/video/site22") && r.u.claimed.add(today() + "/signDouble")) {
                JsonObject prize = cfg.getAsJsonObject("signIn").getAsJsonArray("prizes").get(r.u.signCount - 1).getAsJsonObject();
                int coins = prize.has("coins") ? prize.get("coins").getAsInt() : 0;
                if (prize.get("type").getAsInt() == 1) r.u.vipEnd = Math.max(r.u.vipEnd, System.currentTimeMillis()) + prize.get("amount").getAsInt() * DAY;
                if (coins > 0) {
                    r.u.coins += coins;
                    record(r.u, 4, "Sign-in day " + r.u.signCount + " doubled", coins);
                }
            }
            JsonObject o = signConf(r);
            o.addProperty("isTodayWatchTV", r.u.claimed.stream().anyMatch(c -> c.startsWith(today() + "/video/")) ? 1 : 0);
            return o;
        }, "/goway/act/app/sevenSignin/checkVideoCB");
        on(r -> {
            JsonObject task = null;
            for (JsonElement e : cfg.getAsJsonArray("readTasks")) if (e.getAsJsonObject().get("levelId").getAsInt() == r.i("levelId", 0)) task = e.getAsJsonObject();
            if (task == null) throw new ApiError(1, "no such task");
            if (!r.u.claimed.add(today() + r.path + task.get("levelId"))) throw new ApiError(6, "already claimed today");
            r.u.coins += task.get("coins").getAsInt();
            record(r.u, 4, "Reading reward", task.get("coins").getAsInt());
            return account(r.u);
        }, "/goway/act/app/task/readAgeReqReward", "/goway/act/app/task/onGoingReadReward");
        // reading timer (its config comes with getReadCfg above): the coins drawn, each a configured amount, up to maxTimes a day
        on(r -> {
            JsonObject t = cfg.getAsJsonObject("readTimer");
            int sum = 0;
            for (String c : r.s("durations").split(",")) {
                if (timerDraws(r.u) >= t.get("maxTimes").getAsInt()) throw new ApiError(6, "timer reward limit reached today");
                if (!t.getAsJsonArray("confs").toString().contains("\"coins\":" + c.trim() + ",")) throw new ApiError(1, "no such timer reward");
                r.u.claimed.add(today() + "/timer/" + timerDraws(r.u));
                sum += Integer.parseInt(c.trim());
            }
            r.u.coins += sum;
            record(r.u, 4, "Reading timer", sum);
            return sum;
        }, "/goway/act/app/task/addBatchTimerRcd");
        // records and messages
        on(r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : ledger(r.u, 1)) {
                JsonObject s = new JsonObject();
                s.addProperty("insdt", o.get("createTime").getAsString());
                s.addProperty("payTypeDesc", "coins");
                s.addProperty("sendTypeDesc", o.get("typeDesc").getAsString());
                s.addProperty("payAmountDesc", -o.get("amount").getAsInt() + " coins");
                l.add(s);
            }
            return pageResult(l, r, 20);
        }, "/goway/ads/app/vip/getUserRcdList");
        on(r -> pageResult(new ArrayList<>(), r, 20), "/goway/uc/app/account/getYBRechargeList");
        on(r -> {
            Map<Integer, JsonObject> per = new LinkedHashMap<>();
            for (String s : r.u.bought.keySet()) {
                JsonObject b = books.get(Integer.parseInt(s.split("/")[0]));
                JsonObject o = per.computeIfAbsent(b.get("id").getAsInt(), k -> book(b, r.base));
                o.addProperty("updateTime", r.u.lastRead.get(b.get("id").getAsInt())); // 上次阅读: when the user last asked for a chapter of it
                o.addProperty("totalCost", (o.has("totalCost") ? o.get("totalCost").getAsInt() : 0) + b.get("price").getAsInt());
            }
            return pageResult(new ArrayList<>(per.values()), r, 20);
        }, "/assemble/app/asset/getBookList");
        on(r -> {
            JsonObject b = r.book("bookId");
            List<JsonObject> l = new ArrayList<>();
            for (int n = 1; n <= chapterCount(b); n++) {
                if (!r.u.bought.containsKey(b.get("id").getAsInt() + "/" + n)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("chapterId", b.get("id").getAsInt() + n);
                o.addProperty("name", chapterName(b, n));
                o.addProperty("createTime", r.u.bought.get(b.get("id").getAsInt() + "/" + n));
                o.addProperty("payTypeDesc", b.get("price").getAsInt() + " coins");
                l.add(o);
            }
            return pageResult(l, r, 20);
        }, "/assemble/app/asset/getBookDetailList");
        on(r -> pageResult(ledger(r.u, 5), r, 20), "/goway/uc/app/withdraw/order/list"); // the cash records, amounts in cents
        on(r -> {
            List<JsonElement> all = new ArrayList<>();
            cfg.getAsJsonArray("messages").forEach(all::add);
            JsonObject o = pageResult(all, r, 20);
            List<String> ids = new ArrayList<>();
            for (JsonElement e : o.getAsJsonArray("list")) ids.add(e.getAsJsonObject().get("id").getAsString());
            o.addProperty("ids", String.join(",", ids));
            return o;
        }, "/goway/goread/app/message/getList");
        // pay: nothing is ever paid here
        on(r -> {
            throw new ApiError(1, "order not paid");
        }, "/api/recharge/checking", "/goway/reader/goway/h5/recharge/android/google_pay_notify");
        // shelf
        on(r -> {
            shelfEntry(r.u, r.book("bookId"), r);
            return pageResult(shelfList(r), r, 100);
        }, "/goway/uland/app/cloudyShelf/save");
        on(r -> {
            for (int id : ids(r.s("bookIds"))) r.u.shelf.remove(id);
            return pageResult(shelfList(r), r, 100);
        }, "/goway/uland/app/cloudyShelf/delete");
        on(r -> pageResult(shelfList(r), r, 20), "/goway/uland/app/cloudyShelf/query");
        on(r -> pageResult(shelfList(r), r, 1000), "/goway/uland/app/cloudyShelf/pull");
        on(r -> {
            for (JsonObject o : shelfList(r)) if (o.get("id").getAsInt() == r.i("bookId", -1)) return o;
            throw new ApiError(1, "book not on shelf");
        }, "/goway/uland/app/cloudyShelf/get");
        on(r -> {
            for (int id : ids(r.s("book_ids"))) if (books.containsKey(id)) shelfEntry(r.u, books.get(id), new Req(r.path, r.base, new HashMap<>(), r.u));
            return pageResult(shelfList(r), r, 1000);
        }, "/goway/goread/app/shelf/idsPush");
        on(r -> {
            Matcher m = Pattern.compile("\"(?:bookId|bookID|id)\"\\s*:\\s*\"?(\\d+)").matcher(r.s("data"));
            List<JsonObject> l = new ArrayList<>();
            while (m.find()) {
                JsonObject b = books.get(Integer.parseInt(m.group(1))), o = new JsonObject();
                o.addProperty("bookId", Integer.parseInt(m.group(1)));
                o.addProperty("state", b != null ? 1 : 0);
                if (b != null) {
                    o.addProperty("chapterCount", chapterCount(b));
                    o.addProperty("latestChapterName", chapterName(b, chapterCount(b)));
                    o.addProperty("updateTime", b.get("updateTime").getAsString());
                    o.addProperty("fullFlag", b.get("fullFlag").getAsInt()); // finished or not, which the shelf copies onto its book
                }
                l.add(o);
            }
            return l;
        }, "/goway/goread/app/book/checkState");
        on(r -> { // the shelf header's featured block ("1"): the most-read books neither on the shelf nor shown there before, opening in the reader
            JsonObject t = cfg.getAsJsonObject("shelfTop"), block = new JsonObject(), o = new JsonObject();
            Set<Integer> exclude = ids(r.s("shelfBookIds"));
            exclude.addAll(ids(r.s("shelfTopExposeBIds")));
            List<JsonObject> l = notOnShelf(r, exclude);
            if (l.isEmpty()) l = notOnShelf(r, ids(r.s("shelfBookIds")));
            l = page(l, 1, t.get("featuredCount").getAsInt());
            for (JsonObject b : l) {
                b.addProperty("jumpUrl", "evveza://bookStore/bookRead?bookId=" + b.get("bookId").getAsInt());
                b.addProperty("bookIntro", b.get("intro").getAsString());
                b.addProperty("scoreReaders", b.get("readers").getAsString());
                b.addProperty("unit", t.get("unit").getAsString());
                b.addProperty("recomId", t.get("featuredId").getAsInt());
            }
            block.addProperty("id", t.get("featuredId").getAsInt());
            block.addProperty("name", t.get("featuredName").getAsString());
            block.addProperty("type", 1);
            block.addProperty("count", l.size());
            block.add("list", GSON.toJsonTree(l));
            o.add("1", block);
            return o;
        }, "/goway/retent/app/shelf/getShelfRecommend");
        on(r -> {
            JsonObject o = new JsonObject();
            o.add("adType", cfg.getAsJsonObject("shelfTop").get("adType"));
            return o;
        }, "/goway/retent/app/shelf/toggleAdBanner");
        // the built-in books of a first start: the first book for the sex the app sends (its name: boy, girl), else for the
        // caller's own (1 girl, 2 boy), which the app sends none of while the start's auto-login has not answered
        on(r -> bookList(page(byGender(r.s("sex").isEmpty() ? (r.u.sex == 1 ? 2 : r.u.sex == 2 ? 1 : 0)
                : "girl".equals(r.s("sex")) ? 2 : "boy".equals(r.s("sex")) ? 1 : r.i("sex", 0)), 1, 1), r.base),
                "/goway/goread/app/shelf/v4/getBookList");
        on(r -> {
            for (int id : ids(r.s("bookIds"))) if (books.containsKey(id)) return book(books.get(id), r.base);
            throw new ApiError(113008, "book not found");
        }, "/goway/goread/app/shelf/v4/pullBook");
        on(r -> books.containsKey(r.i("bookId", -1)) ? detail(r) : book(byGender(r.i("sex", 0)).get(0), r.base), "/goway/goread/app/shelf/v4/getDftOpen");
        on(this::detail, "/goway/goread/app/shelf/getBookDetail", "/goway/goread/app/shelf/getBookByWapId");
        on(r -> { // the shelf's one section (a BookStoreTemplate): the most-read books not on the shelf
            JsonObject s = ((JsonArray) sections(r)).get(0).getAsJsonObject();
            s.add("itemId", s.get("id"));
            List<JsonObject> recommended = notOnShelf(r, ids(r.s("shelfBookIds")));
            recommended.forEach(b -> b.addProperty("isGoRead", 1)); // a shelf recommendation opens the reader (BookShelfSectionBook)
            s.add("List", GSON.toJsonTree(recommended));
            s.add("bookIdList", new JsonArray());
            return s;
        }, "/goway/goread/app/shelf/getSection");
        on(r -> {
            List<JsonObject> l = bookList(ranked(rank(r.i("sectionId", 1)).get("field").getAsString(), 0), r.base);
            l.forEach(b -> b.addProperty("isGoRead", 1));
            return pageResult(l, r, 10);
        }, "/goway/goread/app/shelf/getSecBookList");
        on(r -> { // a rank's section, or a rank tab's (200 + its id): its books, each naming the section
            JsonObject section = rank(r.i("sectionId", 1) % 100);
            List<JsonObject> l = bookList(ranked(section.get("field").getAsString(), 0), r.base);
            l.forEach(b -> b.addProperty("sectionName", section.get("name").getAsString()));
            return page(l, r.i("page", 1), 10);
        }, "/goway/goread/app/section/v4/book/list");
        on(r -> { // a banner section: its books under one dated group a page
            JsonObject o = new JsonObject(), day = new JsonObject();
            o.addProperty("id", rank(r.i("sectionId", 1)).get("id").getAsInt());
            o.addProperty("displayName", rank(r.i("sectionId", 1)).get("name").getAsString());
            o.addProperty("type", 10);
            day.addProperty("dateNumDesc", LocalDate.now().minusDays(r.i("page", 1) - 1).toString());
            day.add("list", GSON.toJsonTree(linked(bookList(ranked(rank(r.i("sectionId", 1)).get("field").getAsString(), 0), r.base))));
            JsonArray days = new JsonArray();
            if (r.i("page", 1) == 1) days.add(day);
            o.add("list", days);
            return o;
        }, "/goway/goread/app/section/bannerList");
        // book detail and recommendations
        on(r -> {
            JsonObject b = r.book("bookId"), o = new JsonObject(), book = detail(r), info = new JsonObject(), rk = new JsonObject();
            info.addProperty("chapterCount", chapterCount(b));
            info.addProperty("latestChapterId", b.get("id").getAsInt() + chapterCount(b));
            info.addProperty("latestChapterName", chapterName(b, chapterCount(b)));
            info.addProperty("updateTime", b.get("updateTime").getAsString());
            info.addProperty("chapterId", b.get("id").getAsInt() + 1); // the first chapter (numbered from bookId + 1), which the feed detail previews
            info.addProperty("name", chapterName(b, 1));
            info.addProperty("content", new String(resource("chapters/" + b.get("id").getAsInt() + "/1.txt"), StandardCharsets.UTF_8));
            book.add("chapterInfo", info);
            List<JsonObject> byReaders = ranked("readers", 0);
            rk.addProperty("id", 1);
            rk.addProperty("title", rank(1).get("name").getAsString() + " #" + (byReaders.indexOf(b) + 1));
            o.addProperty("style", 0);
            o.add("book", book);
            o.add("rank", rk);
            o.addProperty("score", b.get("score").getAsString());
            o.addProperty("jumpVipUrl", r.base + "/h5/vip?bookId=" + b.get("id").getAsInt());
            return o;
        }, "/goway/goread/app/book/detail");
        on(r -> {
            JsonObject b = r.book("bookId");
            List<JsonObject> l = ranked("readers", 0);
            l.remove(b);
            l.sort(Comparator.comparingInt(x -> x.get("classify").getAsInt() == b.get("classify").getAsInt() ? 0 : 1));
            return bookList(l, r.base);
        }, "/goway/goread/app/book/getDetailRecomList");
        on(r -> {
            Set<Integer> ex = ids(r.s("bookIds") + "," + r.s("bookId") + "," + r.s("readerBookId") + "," + r.s("ignoreExposeBids"));
            return notOnShelf(r, ex);
        }, "/goway/retent/app/chapter/getEndRecommend");
        on(r -> { // readerBookId 0: the app's exit (the home's back); any other: quitting that book
            int reader = r.i("readerBookId", 0);
            // a new user (in the new-user days) leaving the app, or a book already on the shelf, gets the activity entry (type 2: one
            // picture linking a book); any other quit, three books to add (style 2); an older user leaving the app, none
            boolean newUser = System.currentTimeMillis() - r.u.joined < cfg.getAsJsonObject("raffle").get("days").getAsInt() * DAY;
            boolean entry = newUser && (reader == 0 || ids(r.s("shelfBookIds")).contains(reader));
            JsonObject o = new JsonObject(), group = new JsonObject();
            o.addProperty("id", reader == 0 ? 2 : 1); // each popup counts its showings under its own id
            o.addProperty("title", "Before you go");
            o.addProperty("totalCounts", 1);
            o.addProperty("singleDayCounts", 1);
            o.addProperty("counts", 1);
            o.addProperty("manExposeCnt", 2); // the times a book is offered, after which the app passes to the next
            group.addProperty("startMin", 0);
            group.addProperty("endMin", 1440);
            group.addProperty("counts", 1);
            List<JsonObject> exitBooks = notOnShelf(r, ids(r.s("readerBookId") + "," + r.s("ignoreExposeBids")));
            if (reader == 0 && !entry) exitBooks.clear();
            for (JsonObject b : exitBooks) {
                b.addProperty("style", 2); // style 2: three books in the popup
                if (!entry) continue;
                b.addProperty("type", 2);
                b.addProperty("actId", 1);
                b.addProperty("jumpUrl", "evveza://bookStore/bookRead?bookId=" + b.get("bookId").getAsInt());
            }
            group.add("list", GSON.toJsonTree(exitBooks));
            JsonArray a = new JsonArray();
            a.add(group);
            o.add("list", a);
            return o;
        }, "/goway/goread/app/config/rpExitPopup/getConf");
        // chapters
        on(this::downloadChapter, "/userCenter/v310/downloadChapter");
        on(this::batch, "/userCenter/batchDLChapter");
        on(r -> {
            JsonObject o = new JsonObject();
            o.addProperty("type", 0);
            o.add("batchInfo", GSON.toJsonTree(batch(r)));
            return o;
        }, "/userCenter/v342/batchDLChapter");
        on(this::chapterListInfo, "/userCenter/downloadChapterList");
        on(r -> {
            JsonObject b = r.book("bookId");
            List<JsonObject> l = new ArrayList<>();
            for (int n = Math.max(1, r.i("from", 1)); n <= chapterCount(b); n++) l.add(chapter(b, n, r, false));
            return l;
        }, "/userCenter/chapterList");
        on(r -> {
            String key = tickets.get(r.s("t"));
            if (key == null) throw new ApiError(403, "no access to this chapter");
            String[] k = key.split("/");
            JsonObject b = books.get(Integer.parseInt(k[0]));
            String text = chapterName(b, Integer.parseInt(k[1])) + "\n"
                    + new String(resource("chapters/" + key + ".txt"), StandardCharsets.UTF_8);
            return new Raw(text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        }, "/userCenter/content");
        on(r -> {
            r.book("bookId");
            if ("1".equals(r.s("autoBuy"))) r.u.autoBuy.add(r.i("bookId", 0));
            else r.u.autoBuy.remove(r.i("bookId", 0));
            JsonObject o = new JsonObject();
            o.addProperty("autoBuy", r.u.autoBuy.contains(r.i("bookId", 0)) ? 1 : 0);
            return o;
        }, "/asset/updateAuto");
        on(r -> {
            if (!r.path.matches("/cover/\\d+\\.png") || !books.containsKey(Integer.parseInt(r.path.replaceAll("\\D", "")))) throw new ApiError(404, "no such cover");
            return new Raw(resource("cover.png"), "image/png");
        }, "/cover/");
        // the TTS engine's offline model package (NetworkStateHelper's default URL, any host)
        on(r -> new Raw(resource("baidu.tar.gz"), "application/gzip"), "/static/reader/baidu.tar.gz");
        // the reader's font packages the app info lists (a font this machine had, under the app's name for it)
        for (int t = 1; t <= 4; t++) {
            String name = "font_" + t + ".tar.gz";
            on(r -> new Raw(resource("fonts/" + name), "application/gzip"), "/static/reader/" + name);
        }
        // search
        on(this::searchIndex, "/goway/goread/app/search/v4/index");
        on(r -> {
            JsonObject o = new JsonObject();
            o.add("hotBookList", GSON.toJsonTree(bookList(ranked("readers", 0), r.base)));
            o.add("hotKeywordList", cat.get("hotWords"));
            return o;
        }, "/goway/goread/app/search/index");
        on(r -> {
            String k = r.s("keyword").trim().toLowerCase(Locale.ROOT);
            return bookList(filter(b -> matches(b, k) || !k.isEmpty() && b.get("bookName").getAsString().toLowerCase(Locale.ROOT).startsWith(k)), r.base);
        }, "/goway/goread/app/search/v4/getBookByAssociateWord");
        on(this::searchCondition, "/goway/goread/app/search/getCondition");
        on(r -> { // the vault filter's rows: the channel's categories, status, order; "All" first where a row can be left open
            JsonArray cls = new JsonArray(), full = new JsonArray(), order = ranksJson(), rows = new JsonArray();
            cls.add(item(0, "All", ""));
            for (JsonElement e : cat.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (channelGender(r.i("classify", 0)) == 0 || c.get("gender").getAsInt() == channelGender(r.i("classify", 0))) cls.add(item(c.get("id").getAsInt(), c.get("name").getAsString(), c.get("id").getAsString()));
            }
            full.add(item(0, "All", ""));
            full.add(item(1, "Finished", "1"));
            full.add(item(2, "Ongoing", "0"));
            String[] keys = {"classifySecond", "fullFlag", "orderBy"};
            JsonArray[] lists = {cls, full, order};
            for (int i = 0; i < keys.length; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("key", keys[i]);
                row.add("list", lists[i]);
                rows.add(row);
            }
            return rows;
        }, "/goway/goread/app/classify/getCondition");
        on(r -> {
            List<JsonObject> l = filter(b -> matches(b, r.s("keyword")) && conditions(b, r));
            sortBy(l, r.s("sort"));
            JsonObject o = pageResult(bookList(l, r.base), r, 10);
            if (l.isEmpty() && r.i("withRecommend", 0) == 1) o.add("recommendList", GSON.toJsonTree(notOnShelf(r, ids(r.s("ignoreRecBIds")))));
            return o;
        }, "/goway/goread/app/search/v4/getBookByKeyword");
        // store, ranks, classify
        on(this::channels, "/goway/goread/app/bookStore/v4/getMain", "/goway/goread/app/bookStore/v4/getSecondMain",
                "/goway/goread/app/bookStore/getSingle");
        on(r -> r.i("page", 1) > 1 ? new JsonArray() : channels(r).get(0).get("list"), "/goway/goread/app/bookStore/v4/getMainByMode"); // the basic-mode home: the first channel's modules (basic mode asks no paged section's books)
        on(this::sectionSet, "/goway/goread/app/section/v4/getSectionSet");
        on(r -> { // a channel's pages
            List<JsonObject> l = channels(r);
            return l.isEmpty() ? new JsonArray() : channelPage(r, l.get(0));
        }, "/goway/goread/app/bookStore/v4/toggle");
        on(r -> {
            JsonObject o = new JsonObject();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject b : page(byGender(channelGender(r.i("chanId", 1))), r.i("page", 1), r.i("psize", 10))) {
                JsonObject it = book(b, r.base);
                it.addProperty("type", 1);
                it.addProperty("style", 1);
                it.addProperty("jumpUrl", "evveza://bookStore/bookRead?bookId=" + b.get("id").getAsInt());
                items.add(it);
            }
            o.addProperty("id", r.i("feedModuleId", 1));
            o.addProperty("page", r.i("page", 1));
            o.addProperty("name", "feed");
            o.addProperty("displayName", "More to read");
            o.add("list", GSON.toJsonTree(items));
            return o;
        }, "/goway/goread/app/feed/getFeedModuleInfo");
        on(r -> { // the paged section's books (its channel's, most read first), a page from the offset sent on; none past the last
            int gender = channelGender(r.i("sectionId", 0) - PAGED_SECTION), start = Math.max(0, r.i("start", 0));
            List<JsonObject> l = byGender(gender);
            l.sort(Comparator.comparingDouble((JsonObject b) -> b.get("readers").getAsDouble()).reversed());
            l = linked(bookList(l.subList(Math.min(start, l.size()), Math.min(start + r.i("psize", 2), l.size())), r.base));
            JsonObject o = new JsonObject();
            o.addProperty("start", start + l.size());
            o.addProperty("recomType", r.i("recomType", 1));
            o.add("list", GSON.toJsonTree(l));
            return o;
        }, "/goway/goread/app/section/v4/recommend/list");
        on(r -> {
            int start = r.i("start", 0);
            List<JsonObject> l = notOnShelf(r, ids(r.s("ignoreFeedIds") + "," + r.s("shelfBids")));
            JsonObject o = new JsonObject();
            o.addProperty("start", start + Math.min(r.i("psize", 4), l.size()));
            o.addProperty("recomType", r.i("recomType", 0));
            o.add("list", GSON.toJsonTree(page(l, r.i("page", 1), r.i("psize", 4))));
            return o;
        }, "/goway/goread/app/feed/getRecFeedList");
        on(r -> {
            JsonObject o = new JsonObject();
            JsonArray top = ranksJson();
            for (int i = 0; i < top.size(); i++) top.get(i).getAsJsonObject().addProperty("choice", i == 0 ? 1 : 0);
            o.add("topList", top);
            o.add("bookList", GSON.toJsonTree(linked(bookList(ranked(rank(r.i("rankId", 0)).get("field").getAsString(), r.i("classify", 0)), r.base))));
            return o;
        }, "/goway/goread/app/rank/index");
        on(r -> { // the rank tab: each category with its ranks, the first of each chosen
            JsonObject o = new JsonObject();
            JsonArray top = new JsonArray();
            for (JsonElement e : cat.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject(), x = new JsonObject(), info = item(c.get("id").getAsInt(), c.get("name").getAsString(), "");
                JsonArray navs = ranksJson();
                JsonArray labels = new JsonArray(); // a rank's labels: all of the category (its classify page), then its tags
                JsonObject all = item(0, "全部", c.get("id").getAsString()); // the rank's books in this category
                all.addProperty("type", 1);
                all.addProperty("choice", 1);
                labels.add(all);
                for (JsonElement g : c.getAsJsonArray("tags")) {
                    JsonObject tag = item(labels.size(), g.getAsString(), g.getAsString());
                    tag.addProperty("type", 2);
                    tag.addProperty("choice", 0);
                    labels.add(tag);
                }
                for (int i = 0; i < navs.size(); i++) {
                    navs.get(i).getAsJsonObject().add("displayName", navs.get(i).getAsJsonObject().get("name"));
                    navs.get(i).getAsJsonObject().addProperty("choice", i == 0 ? 1 : 0);
                    navs.get(i).getAsJsonObject().add("tagNavList", labels);
                }
                x.add("classify", info);
                x.add("rankNavList", navs);
                x.addProperty("choice", top.size() == 0 ? 1 : 0);
                top.add(x);
            }
            o.add("topList", top);
            int classify = r.i("classify", 0) > 0 ? r.i("classify", 0) : 1;
            o.add("bookList", GSON.toJsonTree(linked(bookList(ranked(rank(r.i("rankId", 0)).get("field").getAsString(), classify), r.base))));
            return o;
        }, "/goway/goread/app/rank/v4/index");
        on(r -> {
            List<JsonObject> l = ranked(rank(r.i("rankId", 1)).get("field").getAsString(), r.i("navValue", r.i("classify", 0)));
            if (r.i("navType", 0) == 2) l.removeIf(b -> !tags(b).contains(r.s("navValue"))); // a tag label
            return page(linked(bookList(l, r.base)), r.i("page", 1), r.i("psize", 10));
        },
                "/goway/goread/app/rank/v4/searchBook", "/goway/goread/app/rank/searchBook", "/goway/goread/app/rank/bookList",
                "/goway/goread/app/rank/getTreeWithBookByRankId");
        on(r -> {
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement e : cat.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                int id = c.get("id").getAsInt();
                if (r.i("classify", 0) > 0 && c.get("gender").getAsInt() != r.i("classify", 0) && id != r.i("classify", 0)) continue;
                JsonObject x = item(id, c.get("name").getAsString(), ""), second = item(id, c.get("name").getAsString(), "");
                x.addProperty("parentId", 0);
                x.addProperty("choice", list.size() == 0 ? 1 : 0);
                JsonArray navs = new JsonArray(), subs = new JsonArray(), tabs = ranksJson();
                for (int i = 0; i < tabs.size(); i++) { // the tabs of a second classify's page: its books by each rank's order
                    tabs.get(i).getAsJsonObject().add("title", tabs.get(i).getAsJsonObject().get("name"));
                    tabs.get(i).getAsJsonObject().add("filed", tabs.get(i).getAsJsonObject().get("value"));
                    tabs.get(i).getAsJsonObject().addProperty("isDefault", i == 0 ? 1 : 0);
                }
                JsonArray tags = c.getAsJsonArray("tags");
                for (int i = 0; i < tags.size(); i++) { // second classifies: one a tag, id = category * 100 + index
                    JsonObject nav = item(id * 100 + i, tags.get(i).getAsString(), tags.get(i).getAsString());
                    nav.add("navName", nav.get("name"));
                    navs.add(nav);
                    JsonObject sub = nav.deepCopy();
                    sub.addProperty("recommend", tags.get(i).getAsString());
                    sub.add("list", tabs);
                    subs.add(sub);
                }
                second.add("secondList", subs);
                x.add("navList", navs);
                x.add("secondClassify", second);
                list.add(x);
            }
            o.add("list", list);
            o.add("banList", new JsonArray());
            return o;
        }, "/goway/goread/app/classify/v4/index", "/goway/goread/app/classify/getNavTab");
        on(r -> { // the book vault: a tab a channel, with its categories, their tags and the ranks
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : cat.getAsJsonArray("channels")) {
                JsonObject ch = e.getAsJsonObject(), o = item(ch.get("id").getAsInt(), ch.get("name").getAsString(), ""), items = o.deepCopy();
                JsonArray cls = new JsonArray(), tags = new JsonArray(), ranks = new JsonArray();
                for (JsonElement k : cat.getAsJsonArray("categories")) {
                    JsonObject c = k.getAsJsonObject();
                    if (ch.get("gender").getAsInt() > 0 && c.get("gender").getAsInt() != ch.get("gender").getAsInt()) continue;
                    cls.add(item(c.get("id").getAsInt(), c.get("name").getAsString(), ""));
                    for (JsonElement g : c.getAsJsonArray("tags")) tags.add(item(tags.size() + 1, g.getAsString(), ""));
                }
                for (JsonElement k : ranksJson()) {
                    k.getAsJsonObject().add("displayName", k.getAsJsonObject().get("name"));
                    ranks.add(k);
                }
                items.add("classifyList", cls);
                items.add("tagList", tags);
                items.add("rankList", ranks);
                o.addProperty("choice", out.isEmpty() ? 1 : 0);
                o.add("items", items);
                out.add(o);
            }
            return out;
        }, "/goway/goread/app/classify/index");
        on(r -> {
            int sub = r.i("classifySecond", 0);
            // classifySecond: a category (the vault's filter, whose classify names the channel) or a classify page's tag, category * 100 + index
            List<JsonObject> l = filter(b -> (sub > 0 && sub < 100 ? b.get("classify").getAsInt() == sub : conditions(b, r)) && (sub < 100 || b.get("classify").getAsInt() == sub / 100
                    && category(b).getAsJsonArray("tags").size() > sub % 100 && tags(b).contains(category(b).getAsJsonArray("tags").get(sub % 100).getAsString()))
                    && (r.s("clsTagId").isEmpty() && r.s("navValue").isEmpty() || tags(b).contains(r.s("navValue")) || tags(b).contains(r.s("clsTagId")))
                    && (r.s("tag").isEmpty() || tags(b).contains(r.s("tag"))));
            sortBy(l, r.s("field").isEmpty() ? r.s("sort") : r.s("field"));
            return pageResult(bookList(l, r.base), r, 10);
        }, "/goway/goread/app/classify/search", "/goway/goread/app/classify/v352/search", "/goway/goread/app/clsTag/getBookList");
        // the float coin ad's reward (site 63, reported as its ad shows): the day's n-th gives adCoinCfg's n-th coins, none past the list
        on(r -> {
            JsonArray coins = cfg.getAsJsonObject("adCoinCfg").getAsJsonArray("coins");
            r.u.claimed.add(today() + "/video/site" + r.s("siteId")); // every reward video reported, for checkVideoCB
            if (r.i("siteId", 0) == 19) { // a paid chapter's video: the chapter its extra names opens, up to VIDEO_UNLOCKS a day
                JsonObject extra = JsonParser.parseString(r.s("extra")).getAsJsonObject();
                JsonObject b = books.get(extra.get("bookId").getAsInt());
                int n = videoUnlocks(r.u);
                if (b == null || n >= VIDEO_UNLOCKS) throw new ApiError(20005, "no video unlocks left today");
                r.u.claimed.add(today() + "/video/" + n);
                r.u.bought.put(b.get("id").getAsInt() + "/" + local(b, extra.get("chapterId").getAsInt()), time(System.currentTimeMillis()));
                return account(r.u);
            }
            if (r.i("siteId", 0) != 63) throw new ApiError(1, "no reward rule for site " + r.s("siteId"));
            int n = 0;
            while (r.u.claimed.contains(today() + "/adcoin/" + n)) n++;
            if (n >= coins.size()) throw new ApiError(20005, "no coins left today");
            r.u.claimed.add(today() + "/adcoin/" + n);
            r.u.coins += coins.get(n).getAsInt();
            record(r.u, 4, "Float coin ad", coins.get(n).getAsInt());
            return account(r.u);
        }, "/ads/app/reward/report");
        // chapter end: the configured items, the book recommendation's ids being the books not read, not on the shelf
        // and not in the ids the app filters out (shelfBookIds); the recommended books' details, linking to the reader
        // when isGoRead is 1; the book red packet, whose coins are credited up to finishCountPerDay claims a day
        on(r -> {
            JsonArray l = cfg.getAsJsonArray("chapterEndRec").deepCopy(), ids = new JsonArray();
            for (JsonObject b : notOnShelf(r, ids(r.s("readBookId") + "," + r.s("shelfBookIds")))) ids.add(b.get("id"));
            for (JsonElement e : l) if (e.getAsJsonObject().get("type").getAsInt() == 1) e.getAsJsonObject().add("bookIdRecList", ids);
            return l;
        }, "/goway/retent/app/chapterEndRec/getConf");
        on(r -> {
            List<JsonObject> l = new ArrayList<>();
            Matcher m = Pattern.compile("\\d+").matcher(r.s("bookIds"));
            while (m.find()) {
                int id = Integer.parseInt(m.group());
                if (!books.containsKey(id)) continue;
                JsonObject o = book(books.get(id), r.base);
                o.addProperty("jumpUrl", r.i("isGoRead", 0) == 1 ? "evveza://bookStore/bookRead?bookId=" + id : "");
                l.add(o);
            }
            return l;
        }, "/goway/retent/app/chapterEndRec/getBookList");
        on(r -> {
            JsonObject p = cfg.getAsJsonObject("bookRedPacket");
            int n = 0;
            while (r.u.claimed.contains(today() + r.path + n)) n++;
            if (n >= p.get("finishCountPerDay").getAsInt()) throw new ApiError(6, "red packet already claimed today");
            r.u.claimed.add(today() + r.path + n);
            r.u.coins += p.get("coins").getAsInt();
            record(r.u, 4, "Book red packet", p.get("coins").getAsInt());
            return account(r.u);
        }, "/ads/app/reward/bookRedPacket");
    }

    private static JsonObject urls(String base) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"login", "bindPhone", "account", "recharge", "vip", "sex", "coinVipPop", "problemList",
                "coins", "withdraw", "withdrewOrders", "cancelAccount", "abandonCancelAccount", "feedback", "about", "bookSharePage"}) {
            u.addProperty(k, base + "/h5/" + k + "?YYFullScreen=1");
        }
        return u;
    }

    private void checkCode(Req r) throws ApiError {
        String code = phoneCodes.get(r.s("phone"));
        if (code == null || !code.equals(r.s("pcode"))) throw new ApiError(2, "wrong verification code");
        phoneCodes.remove(r.s("phone"));
    }

    private JsonObject home(Req r) {
        JsonObject o = new JsonObject(), uc = new JsonObject(), ads = new JsonObject();
        JsonObject user = userInfo(r.u);
        user.add("acctInfo", account(r.u));
        uc.add("User", user);
        uc.addProperty("dailyReadage", 0);
        ads.addProperty("readVipStatus", vip(r.u) ? 2 : 0);
        ads.addProperty("readVipEndTime", time(r.u.vipEnd));
        ads.addProperty("allVipEndTime", time(r.u.vipEnd));
        o.add("uc", uc);
        o.add("ads", ads);
        o.add("urls", urls(r.base));
        JsonObject ret = new JsonObject(), m = cfg.getAsJsonObject("matrix").deepCopy();
        JsonArray items = m.remove("items").getAsJsonArray();
        m.addProperty("hasMore", items.size() > 4);
        m.add("list", GSON.toJsonTree(page(GSON.fromJson(items, List.class), 1, 4)));
        ret.add("matrix", m);
        o.add("retent", ret);
        return o;
    }

    /** The new-user raffle: open for its days after the user joined, one draw a day. */
    private JsonObject raffleCfg(User u) {
        JsonObject c = new JsonObject();
        c.addProperty("activateTime", time(u.joined));
        c.addProperty("lastDrawTime", u.lastDrawDay == null ? "" : u.lastDrawDay + " 00:00:00");
        c.addProperty("drawnCnt", ledger(u, 5).size());
        c.addProperty("popFrequency", 1); // 1: once a day
        c.addProperty("condType", 3); // 3: a draw needs no reading first
        JsonArray cond = new JsonArray();
        for (int i = 0; i < cfg.getAsJsonObject("raffle").get("days").getAsInt(); i++) cond.add(new JsonObject());
        c.add("condList", cond);
        c.addProperty("withdrawAcctStatus", 0);
        return c;
    }

    private Object draw(Req r) throws ApiError {
        JsonObject raffle = cfg.getAsJsonObject("raffle");
        if (System.currentTimeMillis() - r.u.joined >= raffle.get("days").getAsInt() * DAY) throw new ApiError(1, "the raffle has ended");
        if (today().equals(r.u.lastDrawDay)) throw new ApiError(3, "already drawn today");
        JsonArray prizes = raffle.getAsJsonArray("prizes");
        JsonObject prize = prizes.get(random.nextInt(prizes.size())).getAsJsonObject(), o = new JsonObject(), state = new JsonObject();
        r.u.lastDrawDay = today();
        r.u.cash += prize.get("cash").getAsDouble();
        record(r.u, 5, "新人抽奖", (int) Math.round(prize.get("cash").getAsDouble() * 100));
        state.addProperty("cashAmount", r.u.cash);
        o.add("prize", prize);
        o.add("userState", state);
        return o;
    }

    private int timerDraws(User u) {
        int n = 0;
        while (u.claimed.contains(today() + "/timer/" + n)) n++;
        return n;
    }

    private boolean signedToday(User u) {
        return today().equals(u.lastSignDay);
    }

    /** Days signed in the running seven-day cycle; a missed day starts the cycle again. */
    private int cycleDays(User u) {
        if (u.lastSignDay == null) return 0;
        LocalDate last = LocalDate.parse(u.lastSignDay);
        return last.isBefore(LocalDate.now().minusDays(1)) ? 0 : u.signCount;
    }

    private JsonObject signConf(Req r) {
        JsonObject s = cfg.getAsJsonObject("signIn"), o = new JsonObject();
        int days = cycleDays(r.u) % 7;
        o.addProperty("id", s.get("id").getAsInt());
        o.addProperty("levelId", signedToday(r.u) ? (days == 0 ? 7 : days) : days + 1);
        o.addProperty("isTodaySign", signedToday(r.u) ? 1 : 0);
        o.add("prizes", s.get("prizes"));
        for (String text : new String[]{"btnText", "autoSignBtnText", "watchBtnText", "signInWatchTvBtnText"}) o.add(text, s.get(text)); // the buttons' words
        o.addProperty("coins", r.u.coins);
        return o;
    }

    private Object sign(Req r) throws ApiError {
        if (signedToday(r.u)) throw new ApiError(3, "already signed in today");
        JsonObject s = cfg.getAsJsonObject("signIn");
        int level = cycleDays(r.u) % 7 + 1;
        JsonObject prize = s.getAsJsonArray("prizes").get(level - 1).getAsJsonObject();
        int amount = prize.has("amount") ? prize.get("amount").getAsInt() : 0, coins = prize.has("coins") ? prize.get("coins").getAsInt() : 0;
        if (prize.get("type").getAsInt() == 1) r.u.vipEnd = Math.max(r.u.vipEnd, System.currentTimeMillis()) + amount * DAY;
        if (coins > 0) {
            r.u.coins += coins;
            record(r.u, 4, "Sign-in day " + level, coins);
        }
        r.u.signCount = level;
        r.u.lastSignDay = today();
        JsonObject o = signConf(r);
        o.addProperty("amount", amount);
        o.addProperty("type", prize.get("type").getAsInt());
        return o;
    }

    private JsonObject searchIndex(Req r) {
        JsonObject o = new JsonObject(), pre = new JsonObject(), hot = new JsonObject(), sec = new JsonObject();
        JsonArray words = cat.getAsJsonArray("hotWords"), hotList = new JsonArray();
        for (int i = 0; i < words.size(); i++) {
            JsonObject w = new JsonObject();
            w.addProperty("id", i + 1);
            w.addProperty("name", words.get(i).getAsString());
            w.addProperty("displayName", words.get(i).getAsString());
            w.addProperty("style", 0);
            w.addProperty("jumpUrl", "evveza://bookStore/search?keyword=" + java.net.URLEncoder.encode(words.get(i).getAsString(), StandardCharsets.UTF_8));
            hotList.add(w);
        }
        pre.addProperty("id", 1);
        pre.addProperty("name", words.get(0).getAsString());
        pre.addProperty("displayName", words.get(0).getAsString());
        hot.addProperty("id", 1);
        hot.addProperty("name", "hot");
        hot.addProperty("displayName", "Hot searches");
        hot.add("List", hotList);
        List<JsonObject> top = notOnShelf(r, ids(String.valueOf(r.i("readerBookId", 0))));
        for (JsonObject b : top) {
            b.addProperty("sectionId", 1);
            b.addProperty("sectionName", "Popular");
        }
        sec.addProperty("id", 1);
        sec.addProperty("displayName", "Popular");
        sec.add("list", GSON.toJsonTree(top));
        o.addProperty("id", 1);
        o.add("prefilledWord", pre);
        o.add("searchHotWord", hot);
        o.add("section", sec);
        return o;
    }

    private JsonObject searchCondition(Req r) {
        JsonObject o = new JsonObject(), cls = new JsonObject(), full = new JsonObject(), sort = new JsonObject();
        JsonArray cl = new JsonArray(), fl = new JsonArray(), sl = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("categories")) cl.add(item(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("id").getAsString()));
        fl.add(item(1, "Finished", "1"));
        fl.add(item(2, "Ongoing", "0"));
        for (JsonElement e : cat.getAsJsonArray("ranks")) sl.add(item(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("field").getAsString()));
        group(cls, "classify", "Category", cl);
        group(full, "fullFlag", "Status", fl);
        group(sort, "sort", "Sort", sl);
        JsonArray filters = new JsonArray();
        filters.add(cls);
        filters.add(full);
        o.add("filter", filters);
        o.add("sort", sort);
        return o;
    }

    private static JsonObject item(int id, String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("value", value);
        return o;
    }

    private static void group(JsonObject g, String key, String title, JsonArray list) {
        g.addProperty("key", key);
        g.addProperty("title", title);
        g.addProperty("maxCount", 1);
        g.add("list", list);
    }

    /** The search/classify filters: classify (category id) and fullFlag, when sent. */
    private boolean conditions(JsonObject b, Req r) {
        return (r.s("classify").isEmpty() || r.s("classify").equals(b.get("classify").getAsString()) || r.s("classifyId").equals(b.get("classify").getAsString()))
                && (r.s("fullFlag").isEmpty() || r.s("fullFlag").equals(b.get("fullFlag").getAsString()));
    }

    private static void sortBy(List<JsonObject> l, String field) {
        if (field.equals("readers") || field.equals("score") || field.equals("words")) {
            l.sort(Comparator.comparingDouble((JsonObject b) -> b.get(field).getAsDouble()).reversed());
        }
    }

    private JsonArray ranksJson() {
        JsonArray a = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("ranks")) a.add(item(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("field").getAsString()));
        return a;
    }

    private int channelGender(int chanId) {
        for (JsonElement e : cat.getAsJsonArray("channels")) if (e.getAsJsonObject().get("id").getAsInt() == chanId) return e.getAsJsonObject().get("gender").getAsInt();
        return 0;
    }

    /** Store channels; each lists one module per category and one per rank, its books in "items" (a JSON string). */
    private List<JsonObject> channels(Req r) {
        List<JsonObject> out = new ArrayList<>();
        int pref = r.u.sex == 1 ? 2 : r.u.sex == 2 ? 1 : 0; // the user's sex (1 girl, 2 boy) as a channel's gender
        for (JsonElement e : cat.getAsJsonArray("channels")) {
            JsonObject ch = e.getAsJsonObject();
            if (!r.s("chanId").isEmpty() && r.i("chanId", 0) != ch.get("id").getAsInt()) continue;
            int gender = ch.get("gender").getAsInt();
            JsonObject c = new JsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement k : cat.getAsJsonArray("categories")) {
                JsonObject cg = k.getAsJsonObject();
                if (gender > 0 && cg.get("gender").getAsInt() != gender) continue;
                items.add(module(cg.get("id").getAsInt(), 1, cg.get("name").getAsString(),
                        linked(bookList(filter(b -> b.get("classify").getAsInt() == cg.get("id").getAsInt()), r.base))));
            }
            for (JsonElement k : cat.getAsJsonArray("ranks")) { // a rank block of two-book rows under its header, whose more link opens the rank's banner list
                JsonObject rk = k.getAsJsonObject(), block = new JsonObject();
                List<JsonObject> books = linked(bookList(ranked(rk.get("field").getAsString(), 0), r.base));
                block.addProperty("id", 100 + rk.get("id").getAsInt());
                block.addProperty("type", 2);
                block.addProperty("displayName", rk.get("name").getAsString());
                block.addProperty("subTitle", books.size() + " books");
                block.addProperty("rightSideText", "更多");
                block.addProperty("rightSideJumpUrl", "evveza://bookStore/v4/section/bannerList/" + rk.get("id").getAsInt());
                block.add("list", GSON.toJsonTree(books.subList(0, books.size() / 2 * 2)));
                JsonObject m = module(100 + rk.get("id").getAsInt(), 3, rk.get("name").getAsString(), books);
                m.addProperty("items", GSON.toJson(Collections.singletonList(block)));
                items.add(m);
            }
            JsonArray tabs = new JsonArray(); // the ranks as tabs over one block of two-book rows: a tab changes the rows' books
            List<JsonObject> books = new ArrayList<>();
            for (JsonElement k : cat.getAsJsonArray("ranks")) {
                JsonObject rk = k.getAsJsonObject(), tab = new JsonObject();
                books = linked(bookList(ranked(rk.get("field").getAsString(), 0), r.base));
                tab.addProperty("id", 200 + rk.get("id").getAsInt());
                tab.addProperty("type", 3);
                tab.addProperty("displayName", rk.get("name").getAsString());
                tab.addProperty("rightSideText", "更多"); // with no link of its own: the app opens the tab's section list
                tab.add("list", GSON.toJsonTree(books.subList(0, books.size() / 2 * 2)));
                tabs.add(tab);
            }
            JsonObject ranksModule = module(200, 3, "排行榜", books); // its subtitle counts the books the ranks rank
            ranksModule.addProperty("items", GSON.toJson(tabs));
            items.add(ranksModule);
            c.addProperty("id", ch.get("id").getAsInt());
            c.addProperty("name", ch.get("name").getAsString());
            c.addProperty("choice", (pref > 0 ? gender == pref : out.isEmpty()) ? 1 : 0); // the user's channel is chosen
            c.addProperty("feedPage", ch.has("assembled") ? 2 : items.size() > 0 ? 0 : 1); // an assembled channel shows its section set (2), one with modules them (0), else the feed (1)
            c.add("list", items);
            out.add(c);
        }
        return out;
    }

    private static final int SECTION_SET = 400; // an assembled channel's block id: this plus its channel's

    /**
     * An assembled channel's section set: its one block (blockId 0 asks for the channel's blocks),
     * whose items are the ranks a page, each with its books in rank order; none past the last page.
     */
    private JsonArray sectionSet(Req r) {
        JsonArray a = new JsonArray(), items = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("channels")) {
            JsonObject ch = e.getAsJsonObject();
            int id = SECTION_SET + ch.get("id").getAsInt();
            if (!ch.has("assembled") || ch.get("id").getAsInt() != r.i("chanId", 0) || (r.i("blockId", 0) != 0 && r.i("blockId", 0) != id)) continue;
            for (JsonElement k : page(cat.getAsJsonArray("ranks").asList(), r.i("page", 1), 10)) {
                JsonObject rk = k.getAsJsonObject(), item = new JsonObject();
                List<JsonObject> books = bookList(ranked(rk.get("field").getAsString(), 0), r.base);
                books.forEach(b -> b.add("selectItemId", b.get("bookId")));
                item.addProperty("id", rk.get("id").getAsInt()); // the rank's section: its level page lists its books
                item.addProperty("listType", 1);
                item.addProperty("type", 2);
                item.addProperty("displayName", rk.get("name").getAsString());
                item.addProperty("imageUrl", ""); // none: the row shows the rank's first three books
                item.add("list", GSON.toJsonTree(books));
                items.add(item);
            }
            JsonObject block = new JsonObject();
            block.addProperty("id", id);
            block.addProperty("type", 1);
            block.addProperty("displayName", ch.get("name").getAsString());
            block.addProperty("choice", 1);
            block.add("list", items);
            a.add(block);
        }
        return a;
    }

    private static final int PAGED_SECTION = 300; // the paged section's id: this plus its channel's

    /**
     * A channel's sections a page: its modules first, then its paged section (a list whose books,
     * source 2, come by recommend/list page by page as the user scrolls on), then none.
     */
    private static JsonArray channelPage(Req r, JsonObject channel) {
        if (r.i("page", 1) <= 1) return channel.getAsJsonArray("list");
        JsonArray a = new JsonArray();
        if (r.i("page", 1) > 2) return a;
        JsonObject section = new JsonObject(), list = new JsonObject();
        list.addProperty("id", PAGED_SECTION + channel.get("id").getAsInt());
        list.addProperty("source", 2);
        list.addProperty("type", 1); // a book a row
        list.addProperty("displayName", "猜你喜欢");
        section.addProperty("id", PAGED_SECTION + channel.get("id").getAsInt());
        section.addProperty("type", 3);
        section.addProperty("items", GSON.toJson(Collections.singletonList(list)));
        a.add(section);
        return a;
    }

    /** Store books open in the reader, through the router's bookRead link. */
    private static List<JsonObject> linked(List<JsonObject> books) {
        for (JsonObject b : books) b.addProperty("jumpUrl", "evveza://bookStore/bookRead?bookId=" + b.get("bookId").getAsInt());
        return books;
    }

    private static JsonObject module(int id, int type, String name, List<JsonObject> books) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("type", type);
        m.addProperty("displayName", name);
        m.addProperty("subTitle", books.size() + " books");
        m.addProperty("items", GSON.toJson(books));
        return m;
    }

    private Object sections(Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("ranks")) {
            JsonObject s = item(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("field").getAsString());
            s.addProperty("sectionId", s.get("id").getAsInt());
            s.addProperty("displayName", s.get("name").getAsString());
            a.add(s);
        }
        return a;
    }
}

// Stand-in for the app's backend servers: the REST API behind Api.java (Django-REST style, cookie session + CSRF),
// the image upload/file host, the face-verification server calls and (via ImRelay) the RongIM relay.
// In-memory, on 127.0.0.1; operator data (VIP price lists, config, articles, greetings, points products, topics,
// staff accounts) is read from the JSON files in the data directory (system property stub.data).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static final int PAGE_SIZE = 10;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    static final SecureRandom RANDOM = new SecureRandom();

    private HttpServer http;
    private ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    final File dataDir;

    // ---- operator data ----
    JsonObject appConfig;
    JsonArray services;
    JsonArray articles;
    JsonArray greetings;
    final List<Product> products = new ArrayList<>();

    // ---- state ----
    private long seq = 1;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String[]> sessions = new HashMap<>();        // sessionid -> {userId, csrftoken}
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Relation> relations = new HashMap<>();       // from + ">" + to
    final List<Request> requests = new ArrayList<>();
    final List<Bottle> bottles = new ArrayList<>();
    final List<Pick> picks = new ArrayList<>();
    final Map<String, Find> finds = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Topic> topics = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Record> points = new ArrayList<>();
    final List<Record> money = new ArrayList<>();
    final List<String[]> feedback = new ArrayList<>();             // {userId, text, time}
    final Map<String, FaceToken> faceTokens = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final String wxSignKey = hex(16);

    private StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public static StubServer start(int port) {
        File dir = new File(System.getProperty("stub.data", "stubs/server/data"));
        StubServer s = new StubServer(dir);
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("无法监听端口 " + port, e);
        }
        s.loadData();
        UserRoutes.register(s);
        FindRoutes.register(s);
        ShopRoutes.register(s);
        FileRoutes.register(s);
        s.http.createContext("/", s::handle);
        ImRelay.mount(s.http, s);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("Stub server running at " + s.baseUrl() + " (data: " + s.dataDir.getAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    // ---- for the IM relay and testers ----

    public synchronized String userIdForImToken(String token) {
        for (User u : users.values()) {
            if (u.imToken.equals(token)) return u.id;
        }
        return null;
    }

    public synchronized String userName(String uid) {
        User u = users.get(uid);
        return u == null ? null : u.name;
    }

    /** Whether a request is being answered right now. */
    public boolean busy() {
        return ((ThreadPoolExecutor) executor).getActiveCount() > 0;
    }

    /** The SMS code last sent to phone (there is no SMS service), or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Texts received by postFeedback (feedback and reports), oldest first. */
    public synchronized List<String> feedbackTexts() {
        List<String> out = new ArrayList<>();
        for (String[] f : feedback) out.add(f[1]);
        return out;
    }

    /** Payment orders of the user with this phone as "service channel status", oldest first. */
    public synchronized List<String> orders(String phone) {
        List<String> out = new ArrayList<>();
        for (Order o : orders) {
            User u = users.get(o.user);
            if (u != null && phone.equals(u.phone)) out.add(o.service + " " + o.channel + " " + o.status);
        }
        return out;
    }

    /** Drift bottles thrown so far as "thrower's name：text", oldest first. */
    public synchronized List<String> bottles() {
        List<String> out = new ArrayList<>();
        for (Bottle b : bottles) out.add(users.get(b.from).name + "：" + b.text);
        return out;
    }

    /** The own profile (UserModel fields) of the user with this phone, or null. */
    public synchronized Map<String, Object> profile(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) return userJson(u, u);
        }
        return null;
    }

    /**
     * Tester hook in place of a payment provider's notice (no provider exists here): marks the unpaid
     * orders of the user with this phone paid and gives him what they bought (VIP or top-placement days,
     * matchmaker cards).
     */
    public synchronized void confirmPayments(String phone) {
        long now = System.currentTimeMillis();
        for (Order o : orders) {
            User u = users.get(o.user);
            if (u == null || !phone.equals(u.phone) || !"unpaid".equals(o.status)) continue;
            o.status = "paid";
            for (JsonElement e : services) {
                JsonObject service = e.getAsJsonObject();
                if (service.get("id").getAsInt() != o.service) continue;
                long days = service.getAsJsonArray("pricelist").get(o.priceIndex).getAsJsonObject().get("days").getAsLong();
                long span = days * o.count * 24 * 3600 * 1000;
                if (o.service == 1) u.vipUntil = Math.max(u.vipUntil, now) + span;
                else if (o.service == 2) u.topUntil = Math.max(u.topUntil, now) + span;
                else if (o.service == 3) u.onlineCards += o.count;
                else if (o.service == 4) u.offlineCards += o.count;
            }
        }
    }

    /** Names of the users in a topic's group chat. */
    public synchronized List<String> topicMembers(String topicId) {
        List<String> out = new ArrayList<>();
        Topic t = topics.get(topicId);
        if (t != null) {
            for (String id : t.members) out.add(users.get(id).name);
        }
        return out;
    }

    // ---- data ----

    private void loadData() {
        if (!dataDir.isDirectory()) {
            throw new IllegalStateException("数据目录不存在: " + dataDir.getAbsolutePath() + " (set -Dstub.data=...)");
        }
        appConfig = readJson("app.json").getAsJsonObject();
        services = readJson("services.json").getAsJsonArray();
        articles = readJson("articles.json").getAsJsonArray();
        greetings = readJson("greetings.json").getAsJsonArray();
        for (JsonElement e : readJson("points_products.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.id = o.get("id").getAsInt();
            p.name = str(o, "name");
            p.description = str(o, "description");
            p.coverImage = str(o, "cover_image");
            p.point = o.get("point").getAsInt();
            p.total = o.get("total").getAsInt();
            p.left = p.total;
            products.add(p);
        }
        for (JsonElement e : readJson("topics.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Topic t = new Topic();
            t.id = String.valueOf(o.get("id").getAsInt());
            t.name = str(o, "name");
            t.desc = str(o, "desc");
            t.logo = str(o, "logo_url");
            t.create = System.currentTimeMillis();
            topics.put(t.id, t);
        }
        for (JsonElement e : readJson("staff.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("id").getAsString(), str(o, "phone"), str(o, "password"));
            u.name = str(o, "name");
            u.avatar = str(o, "avatar_url");
            u.staff = true;
        }
        for (User u : users.values()) {
            seq = Math.max(seq, Long.parseLong(u.id) + 1);
        }
        for (Topic t : topics.values()) {
            seq = Math.max(seq, Long.parseLong(t.id) + 1);
        }
    }

    private JsonElement readJson(String name) {
        try {
            String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
            return new JsonParser().parse(text.replace("{base}", baseUrl()));
        } catch (IOException e) {
            throw new IllegalStateException("无法读取数据文件 " + name, e);
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- models ----

    static class User {
        String id, phone, password, imToken, inviteCode;
        String name, avatar, birthday, age, height, intro, skills, wechat, home, company;
        int gender, income, profession, education, marital, child, yearsToMarry, car, house;
        boolean rut, verified, staff;
        String idcardName, idcardNumber;
        List<String> images = new ArrayList<>();
        JsonObject condition;
        long vipUntil, topUntil;
        int onlineCards, offlineCards;
        Double lat, lon;
        long lastRequest, create;
    }

    static class Relation {
        String id;
        int status;
        long create;
    }

    static class Request {
        String id, from, to, wechat;
        int type, status;
        long create;
    }

    static class Bottle {
        String id, from, text;
        long create;
    }

    static class Pick {
        String id, user, bottle;
        long create;
    }

    static class Find {
        String id, user, text;
        boolean hidden;
        List<Map<String, Object>> images = new ArrayList<>();
        List<String> topicIds = new ArrayList<>();
        Map<String, Long> likes = new LinkedHashMap<>();
        long create, update;
    }

    static class Comment {
        int id, replyTo;
        String find, from, to, text;
        long create;
    }

    static class Topic {
        String id, name, desc, logo, creator;
        Set<String> members = new LinkedHashSet<>();
        long create;
    }

    static class Product {
        int id, point, total, left;
        String name, description, coverImage;
    }

    static class Order {
        String no, user, channel, status, amount;
        int service, priceIndex, count;
        long create;
    }

    static class Record {
        String id, user, desc, amount;
        int inOut;
        long balance;
        long create;
    }

    static class FaceToken {
        String token, name, number, result;
        long seq;
    }

    // ---- helpers used by the route groups ----

    synchronized String nextId() {
        return String.valueOf(seq++);
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String time(long millis) {
        return millis == 0 ? null : ISO.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    User newUser(String id, String phone, String password) {
        User u = new User();
        u.id = id;
        u.phone = phone;
        u.password = password;
        u.imToken = hex(16);
        u.inviteCode = inviteCode();
        u.name = phone != null && phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "用户" + id;
        u.condition = new JsonObject();
        u.create = System.currentTimeMillis();
        users.put(id, u);
        return u;
    }

    private String inviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
            boolean used = false;
            for (User u : users.values()) used |= sb.toString().equals(u.inviteCode);
            if (!used) return sb.toString();
        }
    }

    Relation relation(String from, String to) {
        return relations.get(from + ">" + to);
    }

    int relationStatus(User viewer, User u) {
        if (viewer == null || viewer == u) return -1;
        Relation r = relation(viewer.id, u.id);
        if (r == null) return -1;
        if (r.status == 0) return 0;
        Relation back = relation(u.id, viewer.id);
        return back != null && back.status == 1 ? 2 : 1;
    }

    int count(String id, boolean incoming, boolean mutual) {
        int n = 0;
        for (Map.Entry<String, Relation> e : relations.entrySet()) {
            if (e.getValue().status != 1) continue;
            String[] ft = e.getKey().split(">");
            String mine = incoming ? ft[1] : ft[0];
            String other = incoming ? ft[0] : ft[1];
            if (!mine.equals(id)) continue;
            if (mutual) {
                Relation back = relation(other, id);
                if (back == null || back.status != 1) continue;
            }
            n++;
        }
        return n;
    }

    /** UserModel as seen by viewer; self adds the private fields. */
    Map<String, Object> userJson(User u, User viewer) {
        if (u == null) return null;
        boolean self = viewer != null && viewer == u;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("name", u.name);
        m.put("avatar_url", u.avatar == null ? "" : u.avatar);
        m.put("gender", u.gender);
        m.put("birthday", u.birthday);
        m.put("age", u.age);
        m.put("height", u.height);
        m.put("intro", u.intro);
        m.put("skills", u.skills);
        m.put("address_home", u.home);
        m.put("address_company", u.company);
        m.put("income", u.income);
        m.put("profession", u.profession);
        m.put("education", u.education);
        m.put("marital_status", u.marital);
        m.put("child_status", u.child);
        m.put("years_to_marry", u.yearsToMarry);
        m.put("car_status", u.car);
        m.put("house_status", u.house);
        m.put("is_rut", u.rut);
        m.put("is_idcard_verified", u.verified);
        m.put("images", new ArrayList<>(u.images));
        m.put("condition", conditionJson(u.condition));
        long now = System.currentTimeMillis();
        m.put("service_vip_expired_at", u.vipUntil > now ? time(u.vipUntil) : null);
        m.put("service_show_index_expired_at", u.topUntil > now ? time(u.topUntil) : null);
        m.put("online_card_count", u.onlineCards);
        m.put("offline_card_count", u.offlineCards);
        m.put("followers_count", count(u.id, true, false));
        m.put("following_count", count(u.id, false, false));
        m.put("following_both_count", count(u.id, false, true));
        m.put("relation_status", relationStatus(viewer, u));
        m.put("last_request_at", time(u.lastRequest));
        m.put("is_myself", self);
        m.put("is_manager", u.staff);
        if (self) {
            m.put("wechat_id", u.wechat);
            m.put("im_token", u.imToken);
        }
        return m;
    }

    static JsonObject conditionJson(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"income", "profession", "marital_status", "education", "child_status", "years_to_marry"}) {
            o.addProperty(k, c.has(k) && !c.get(k).isJsonNull() ? c.get(k).getAsInt() : 0);
        }
        for (String k : new String[]{"height_range", "age_range"}) {
            o.add(k, c.has(k) && c.get(k).isJsonArray() ? c.get(k).getAsJsonArray() : new JsonArray());
        }
        return o;
    }

    /** Django REST style page: {count, next, previous, results}. */
    Map<String, Object> page(Req r, List<?> all) {
        int page = r.intOpt("page", 1);
        // In this stub a page below 1 gives a 400 and a page past the end gives an empty results
        // list. Django REST framework's page-number paging answers 404 for both.
        if (page < 1) throw Fail.bad("页码错误");
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        int to = Math.min(from + PAGE_SIZE, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", all.size());
        m.put("next", to < all.size() ? pageUrl(r, page + 1) : null);
        m.put("previous", page > 1 && from > 0 ? pageUrl(r, page - 1) : null);
        m.put("results", new ArrayList<>(all.subList(from, to)));
        return m;
    }

    private String pageUrl(Req r, int page) {
        StringBuilder sb = new StringBuilder(baseUrl()).append(r.path).append("?page=").append(page);
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            if (e.getKey().equals("page")) continue;
            sb.append('&').append(enc(e.getKey())).append('=').append(enc(e.getValue()));
        }
        return sb.toString();
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return ok(data, "");
    }

    static Map<String, Object> ok(Object data, String msg) {
        return map("code", 0, "msg", msg, "data", data);
    }

    /** Newest first. */
    static <T> List<T> newest(List<T> list, java.util.function.ToLongFunction<T> time) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        out.sort((a, b) -> Long.compare(time.applyAsLong(b), time.applyAsLong(a)));
        return out;
    }

    static LocalDateTime parseBirthday(String s) {
        String t = s.trim().replace('T', ' ');
        if (t.length() >= 19) return LocalDateTime.parse(t.substring(0, 19), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return LocalDate.parse(t.substring(0, Math.min(10, t.length()))).atStartOfDay();
    }

    static String birthdayJson(LocalDateTime d) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(d);
    }

    // ---- HTTP plumbing ----

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        String method;
        Pattern pattern;
        boolean auth;
        Handler handler;
    }

    /** Registers a route; path is relative to the root, "{x}" matches one segment. */
    void route(String method, String path, boolean auth, Handler h) {
        Route r = new Route();
        r.method = method;
        r.pattern = Pattern.compile(path.replaceAll("\\{[a-z_]+\\}", "([^/]+)"));
        r.auth = auth;
        r.handler = h;
        routes.add(r);
    }

    /** A reply that is not the usual {code,msg,data}. */
    static final class Raw {
        int status;
        String type;
        byte[] body;
        List<String> cookies = new ArrayList<>();

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw json(int status, Object o) {
            return new Raw(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    static final class Fail extends RuntimeException {
        final Raw raw;

        Fail(Raw raw) {
            super(null, null, false, false);
            this.raw = raw;
        }

        /** Business refusal: HTTP 200, code != 0. */
        static Fail refuse(int code, String msg) {
            return new Fail(Raw.json(200, map("code", code, "msg", msg, "data", null)));
        }

        static Fail refuse(String msg) {
            return refuse(1, msg);
        }

        static Fail bad(String text) {
            return new Fail(new Raw(400, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8)));
        }

        static Fail notFound(String msg) {
            return new Fail(Raw.json(404, map("code", 404, "msg", msg, "data", null)));
        }

        static Fail forbidden(String msg) {
            return new Fail(Raw.json(403, map("code", 403, "msg", msg, "data", null)));
        }
    }

    static final class Req {
        String method, path, contentType;
        String[] args;
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, String> form = new LinkedHashMap<>();
        byte[] body;
        Headers headers;
        User user;
        String sessionId;

        String p(String k) {
            String v = form.get(k);
            return v != null ? v : query.get(k);
        }

        String need(String k) {
            String v = p(k);
            if (v == null || v.trim().isEmpty()) throw Fail.bad("缺少参数: " + k);
            return v.trim();
        }

        int intNeed(String k) {
            try {
                return Integer.parseInt(need(k));
            } catch (NumberFormatException e) {
                throw Fail.bad("参数格式错误: " + k);
            }
        }

        int intOpt(String k, int def) {
            String v = p(k);
            if (v == null || v.isEmpty()) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw Fail.bad("参数格式错误: " + k);
            }
        }

        /** JSON object body fields, or the form. */
        JsonObject jsonOrForm() {
            if (contentType != null && contentType.startsWith("application/json") && body.length > 0) {
                return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : form.entrySet()) o.addProperty(e.getKey(), e.getValue());
            return o;
        }
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) return m;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void handle(HttpExchange ex) throws IOException {
        Raw reply;
        try {
            reply = dispatch(ex);
        } catch (Fail f) {
            reply = f.raw;
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Raw(500, "text/plain; charset=utf-8", "服务器内部错误".getBytes(StandardCharsets.UTF_8));
        }
        for (String c : reply.cookies) ex.getResponseHeaders().add("Set-Cookie", c);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        }
        ex.close();
    }

    private Raw dispatch(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        r.query = parseQuery(ex.getRequestURI().getRawQuery());
        r.headers = ex.getRequestHeaders();
        r.contentType = r.headers.getFirst("Content-Type");
        r.body = readAll(ex.getRequestBody());
        if (r.contentType != null && r.contentType.startsWith("application/x-www-form-urlencoded")) {
            r.form = parseQuery(new String(r.body, StandardCharsets.UTF_8));
        }
        boolean pathFound = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathFound = true;
            if (!route.method.equals(r.method)) continue;
            r.args = new String[m.groupCount()];
            for (int i = 0; i < r.args.length; i++) r.args[i] = URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8);
            synchronized (this) {
                authenticate(r, route.auth);
                Object out = route.handler.handle(r);
                return out instanceof Raw ? (Raw) out : Raw.json(200, out);
            }
        }
        if (pathFound) {
            return new Raw(405, "text/plain; charset=utf-8", "不支持的请求方法".getBytes(StandardCharsets.UTF_8));
        }
        throw Fail.notFound("接口不存在");
    }

    private void authenticate(Req r, boolean required) {
        Map<String, String> cookies = new HashMap<>();
        List<String> cookieHeaders = r.headers.get("Cookie");
        if (cookieHeaders != null) {
            for (String h : cookieHeaders) {
                for (String part : h.split(";")) {
                    int i = part.indexOf('=');
                    if (i > 0) cookies.put(part.substring(0, i).trim(), part.substring(i + 1).trim());
                }
            }
        }
        String sid = cookies.get("sessionid");
        String[] session = sid == null ? null : sessions.get(sid);
        if (session != null) {
            r.user = users.get(session[0]);
            r.sessionId = sid;
        }
        if (!required) return;
        if (r.user == null) throw Fail.forbidden("请先登录");
        // In this stub only GET skips the CSRF check, so HEAD and OPTIONS requests to routes that
        // need a login must send X-CSRFToken too. Django also exempts HEAD, OPTIONS and TRACE.
        if (!r.method.equals("GET") && !session[1].equals(r.headers.getFirst("X-CSRFToken"))) {
            throw Fail.forbidden("CSRF验证失败");
        }
        r.user.lastRequest = System.currentTimeMillis();
        try {
            String lat = r.headers.getFirst("latitude");
            String lon = r.headers.getFirst("longitude");
            if (lat != null && lon != null && !lat.isEmpty() && !lon.isEmpty()) {
                r.user.lat = Double.parseDouble(lat);
                r.user.lon = Double.parseDouble(lon);
            }
        } catch (NumberFormatException e) {
            throw Fail.bad("位置格式错误");
        }
    }

    /** Starts a session for u: the two Set-Cookie headers TokenInterceptor reads. */
    Raw login(User u, Object data) {
        String sid = hex(16);
        String csrf = hex(16);
        sessions.put(sid, new String[]{u.id, csrf});
        Raw raw = Raw.json(200, ok(data, "登录成功"));
        raw.cookies.add("csrftoken=" + csrf + "; Path=/");
        raw.cookies.add("sessionid=" + sid + "; Path=/; HttpOnly");
        return raw;
    }
}

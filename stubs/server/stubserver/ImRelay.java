// Stand-in for the RongCloud IM server: the message relay behind the io.rong stand-in, mounted under /im/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every call is a form POST (or GET with a query) answering {"code":0,...} or {"code":<RongIMClient.ErrorCode>}.
 * The caller is the user whose im token is in the X-Im-Token header or the token parameter.
 * Private messages are kept once per pair of users and shown to both; other types per target id,
 * to the users who joined it by sending to it.
 */
public class ImRelay {
    private static final int OK = 0;
    private static final int REJECTED_BY_BLACKLIST = 405;
    private static final int TOKEN_INCORRECT = 31004;
    private static final int UNKNOWN = -1;

    private final StubServer stub;
    private int nextId = 1;
    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    private final Map<String, Set<String>> conversationsOf = new HashMap<>();
    private final Map<String, Set<String>> members = new HashMap<>();
    private final Map<String, Set<String>> blacklistOf = new HashMap<>();

    private ImRelay(StubServer stub) {
        this.stub = stub;
    }

    public static void mount(HttpServer http, StubServer stub) {
        final ImRelay relay = new ImRelay(stub);
        http.createContext("/im/", exchange -> relay.handle(exchange));
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject res;
        try {
            Map<String, String> p = params(ex);
            String token = ex.getRequestHeaders().getFirst("X-Im-Token");
            if (token == null || token.isEmpty()) {
                token = p.get("token");
            }
            String uid = token == null || token.isEmpty() ? null : stub.userIdForImToken(token);
            String path = ex.getRequestURI().getPath().substring("/im/".length());
            if (uid == null) {
                res = code(TOKEN_INCORRECT);
            } else {
                synchronized (this) {
                    res = route(path, uid, p);
                }
            }
            if (res == null) {
                send(ex, 404, new JsonObject());
                return;
            }
        } catch (RuntimeException e) {
            res = code(UNKNOWN);
            res.addProperty("error", String.valueOf(e));
        }
        send(ex, 200, res);
    }

    private JsonObject route(String path, String uid, Map<String, String> p) {
        switch (path) {
            case "connect": {
                JsonObject res = code(OK);
                res.addProperty("userId", uid);
                return res;
            }
            case "send":
                return send(uid, p.get("type"), p.get("targetId"), p.get("content"), p.get("userName"));
            case "history":
                return history(uid, p.get("type"), p.get("targetId"));
            case "conversations":
                return conversations(uid);
            case "conversation/remove":
                return removeConversation(uid, p.get("type"), p.get("targetId"));
            case "blacklist":
                return blacklist(uid, p.get("action"), p.get("userId"));
            default:
                return null;
        }
    }

    private JsonObject send(String uid, String type, String targetId, String content, String userName) {
        if (type == null || targetId == null || content == null) {
            return code(UNKNOWN);
        }
        String key = key(type, uid, targetId);
        if ("PRIVATE".equals(type)) {
            if (setOf(blacklistOf, targetId).contains(uid)) {
                return code(REJECTED_BY_BLACKLIST);
            }
            setOf(conversationsOf, uid).add(key);
            setOf(conversationsOf, targetId).add(key);
        } else {
            // Sending to a non-private target makes the sender a member. RongCloud instead rejects
            // a group message from a non-member.
            setOf(members, key).add(uid);
            for (String member : setOf(members, key)) {
                setOf(conversationsOf, member).add(key);
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId++);
        m.addProperty("type", type);
        m.addProperty("targetId", targetId);
        m.addProperty("senderUserId", uid);
        m.addProperty("senderName", userName != null ? userName : stub.userName(uid));
        m.addProperty("content", content);
        m.addProperty("sentTime", System.currentTimeMillis());
        listOf(key).add(m);
        JsonObject res = code(OK);
        res.add("message", view(m, uid));
        return res;
    }

    private JsonObject history(String uid, String type, String targetId) {
        if (type == null || targetId == null) {
            return code(UNKNOWN);
        }
        String key = key(type, uid, targetId);
        JsonArray array = new JsonArray();
        for (JsonObject m : listOf(key)) {
            array.add(view(m, uid));
        }
        JsonObject res = code(OK);
        res.add("messages", array);
        return res;
    }

    private JsonObject conversations(String uid) {
        List<JsonObject> latest = new ArrayList<>();
        for (String key : setOf(conversationsOf, uid)) {
            List<JsonObject> list = listOf(key);
            if (!list.isEmpty()) {
                latest.add(view(list.get(list.size() - 1), uid));
            }
        }
        latest.sort((a, b) -> Long.compare(b.get("sentTime").getAsLong(), a.get("sentTime").getAsLong()));
        JsonArray array = new JsonArray();
        for (JsonObject m : latest) {
            JsonObject c = new JsonObject();
            if ("PRIVATE".equals(m.get("type").getAsString())) {
                c.addProperty("title", stub.userName(m.get("targetId").getAsString()));
            }
            c.add("latestMessage", m);
            array.add(c);
        }
        JsonObject res = code(OK);
        res.add("conversations", array);
        return res;
    }

    private JsonObject removeConversation(String uid, String type, String targetId) {
        if (type == null || targetId == null) {
            return code(UNKNOWN);
        }
        String key = key(type, uid, targetId);
        setOf(conversationsOf, uid).remove(key);
        // This also drops the caller from a non-private target's members. In RongCloud, removing a
        // conversation only takes it off the list.
        if (!"PRIVATE".equals(type)) {
            setOf(members, key).remove(uid);
        }
        return code(OK);
    }

    private JsonObject blacklist(String uid, String action, String userId) {
        if (userId == null) {
            return code(UNKNOWN);
        }
        if ("add".equals(action)) {
            setOf(blacklistOf, uid).add(userId);
        } else if ("remove".equals(action)) {
            setOf(blacklistOf, uid).remove(userId);
        } else {
            return code(UNKNOWN);
        }
        return code(OK);
    }

    /** A stored message as the given user sees it: a private one's targetId is the other party. */
    private JsonObject view(JsonObject m, String uid) {
        JsonObject v = m.deepCopy();
        if ("PRIVATE".equals(m.get("type").getAsString()) && m.get("targetId").getAsString().equals(uid)) {
            v.addProperty("targetId", m.get("senderUserId").getAsString());
        }
        return v;
    }

    private static String key(String type, String uid, String targetId) {
        if ("PRIVATE".equals(type)) {
            return uid.compareTo(targetId) < 0 ? "PRIVATE:" + uid + "|" + targetId : "PRIVATE:" + targetId + "|" + uid;
        }
        return type + ":" + targetId;
    }

    private List<JsonObject> listOf(String key) {
        return messages.computeIfAbsent(key, k -> new ArrayList<>());
    }

    private static Set<String> setOf(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    private static JsonObject code(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (buf.size() > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
            parse(new String(buf.toByteArray(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parse(String raw, Map<String, String> p) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}

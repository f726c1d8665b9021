// Stand-in for the app's REST backend: posts ("finds") with images, topics and likes, comments and replies,
// comment notices, topics and their group chats.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Comment;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Find;
import stubserver.StubServer.Req;
import stubserver.StubServer.Topic;
import stubserver.StubServer.User;

import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.time;

final class FindRoutes {
    private final StubServer s;

    private FindRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        FindRoutes f = new FindRoutes(s);
        s.route("GET", "api/finds/", true, f::list);
        s.route("POST", "api/finds/", true, f::publish);
        s.route("GET", "api/finds/{id}/", true, r -> ok(f.findJson(f.find(r.args[0]), r.user)));
        s.route("DELETE", "api/finds/{id}/", true, f::delete);
        s.route("POST", "api/finds/{id}/like/", true, f::like);
        s.route("GET", "api/finds/{id}/likes/", true, f::likes);
        s.route("GET", "api/finds/{id}/comments/", true, f::comments);
        s.route("POST", "api/finds/{id}/comments/", true, f::comment);
        s.route("POST", "api/comments/{id}/reply/", true, f::reply);
        s.route("DELETE", "api/comments/{id}/", true, f::deleteComment);
        s.route("GET", "api/comments/notice/", true, f::notice);

        s.route("GET", "api/topics/", true, f::topics);
        s.route("POST", "api/topics/", true, f::createTopic);
        s.route("GET", "api/topics/{id}/", true, r -> ok(f.topicJson(f.topic(r.args[0]))));
        s.route("DELETE", "api/topics/{id}/", true, f::deleteTopic);
        s.route("POST", "api/topics/{id}/group/", true, f::join);
        s.route("DELETE", "api/topics/{id}/group/", true, f::leave);
    }

    private Find find(String id) {
        Find f = s.finds.get(id);
        if (f == null) throw Fail.notFound("动态不存在");
        return f;
    }

    private Topic topic(String id) {
        Topic t = s.topics.get(id);
        if (t == null) throw Fail.notFound("话题不存在");
        return t;
    }

    private Comment comment(String id) {
        for (Comment c : s.comments) {
            if (String.valueOf(c.id).equals(id)) return c;
        }
        throw Fail.notFound("评论不存在");
    }

    Map<String, Object> topicJson(Topic t) {
        return map("id", t.id, "name", t.name, "desc", t.desc, "logo_url", t.logo, "create_at", time(t.create));
    }

    private int commentCount(Find f) {
        int n = 0;
        for (Comment c : s.comments) {
            if (c.find.equals(f.id)) n++;
        }
        return n;
    }

    private Map<String, Object> findJson(Find f, User viewer) {
        List<Object> topics = new ArrayList<>();
        for (String id : f.topicIds) {
            Topic t = s.topics.get(id);
            if (t != null) topics.add(topicJson(t));
        }
        return map("id", f.id, "text", f.text, "images", new ArrayList<>(f.images), "topic", topics,
                "create_at", time(f.create), "update_at", time(f.update),
                "customer", s.userJson(s.users.get(f.user), viewer),
                "like_total", f.likes.size(), "comment_total", commentCount(f),
                "is_like", f.likes.containsKey(viewer.id), "is_hidden_name", f.hidden,
                "latitude", null, "longitude", null);
    }

    private Object list(Req r) {
        String customer = r.query.get("customer");
        String topic = r.query.get("topic");
        String ordering = r.query.get("ordering");
        List<Find> list = new ArrayList<>();
        for (Find f : s.finds.values()) {
            if (customer != null && !customer.equals(f.user)) continue;
            if (customer != null && f.hidden && !customer.equals(r.user.id)) continue;
            if (topic != null && !f.topicIds.contains(topic)) continue;
            list.add(f);
        }
        list = StubServer.newest(list, f -> f.create);
        if ("-like_total".equals(ordering)) {
            list.sort((a, b) -> Integer.compare(b.likes.size(), a.likes.size()));
        } else if (ordering != null && !"-create_at".equals(ordering)) {
            throw StubServer.Fail.bad("不支持的排序: " + ordering);
        }
        List<Object> out = new ArrayList<>();
        for (Find f : list) out.add(findJson(f, r.user));
        return ok(s.page(r, out));
    }

    private Object publish(Req r) {
        Find f = new Find();
        f.text = r.need("text");
        f.hidden = Boolean.parseBoolean(r.p("is_hidden_name"));
        String images = r.p("images");
        if (images != null && !images.trim().isEmpty()) {
            try {
                for (JsonElement e : new JsonParser().parse(images).getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    String url = StubServer.str(o, "url");
                    if (url == null || url.isEmpty()) throw Fail.bad("图片地址为空");
                    f.images.add(map("url", url, "w", StubServer.str(o, "w"), "h", StubServer.str(o, "h")));
                }
            } catch (Fail e) {
                throw e;
            } catch (RuntimeException e) {
                throw Fail.bad("图片格式错误");
            }
        }
        String topic = r.p("topic");
        if (topic != null) {
            String name = topic.replace("#", "").trim();
            for (Topic t : s.topics.values()) {
                if (t.name.equals(name)) f.topicIds.add(t.id);
            }
            if (!name.isEmpty() && f.topicIds.isEmpty()) throw Fail.refuse("话题不存在");
        }
        f.id = s.nextId();
        f.user = r.user.id;
        f.create = f.update = System.currentTimeMillis();
        s.finds.put(f.id, f);
        return ok(map("id", f.id), "发布成功");
    }

    private Object delete(Req r) {
        Find f = find(r.args[0]);
        if (!f.user.equals(r.user.id)) throw Fail.refuse("只能删除自己的动态");
        s.finds.remove(f.id);
        s.comments.removeIf(c -> c.find.equals(f.id));
        return ok(null, "删除成功");
    }

    private Object like(Req r) {
        Find f = find(r.args[0]);
        if (f.likes.containsKey(r.user.id)) throw Fail.refuse("已经赞过了");
        f.likes.put(r.user.id, System.currentTimeMillis());
        return ok(null, "点赞成功");
    }

    private Object likes(Req r) {
        Find f = find(r.args[0]);
        List<Object> out = new ArrayList<>();
        int i = 1;
        for (Map.Entry<String, Long> e : f.likes.entrySet()) {
            out.add(map("id", i++, "object_id", f.id, "create_at", time(e.getValue()),
                    "customer", s.userJson(s.users.get(e.getKey()), r.user)));
        }
        return ok(map("count", String.valueOf(out.size()), "next", null, "previous", null, "results", out));
    }

    private Map<String, Object> commentJson(Comment c, User viewer) {
        User from = s.users.get(c.from);
        return map("id", c.id, "object_id", c.find, "text", c.text, "create_at", time(c.create),
                "reply_to_id", c.replyTo, "customer", s.userJson(from, viewer), "from_customer", s.userJson(from, viewer),
                "to_customer", c.to == null ? null : s.userJson(s.users.get(c.to), viewer));
    }

    private Object comments(Req r) {
        Find f = find(r.args[0]);
        List<Comment> list = new ArrayList<>();
        for (Comment c : s.comments) {
            if (c.find.equals(f.id)) list.add(c);
        }
        List<Object> out = new ArrayList<>();
        for (Comment c : StubServer.newest(list, c -> c.create)) out.add(commentJson(c, r.user));
        return ok(map("count", String.valueOf(out.size()), "next", null, "previous", null, "results", out));
    }

    private Comment addComment(String find, User from, Comment replyTo, String text) {
        Comment c = new Comment();
        c.id = Integer.parseInt(s.nextId());
        c.find = find;
        c.from = from.id;
        if (replyTo != null) {
            c.to = replyTo.from;
            c.replyTo = replyTo.id;
        }
        c.text = text;
        c.create = System.currentTimeMillis();
        s.comments.add(c);
        return c;
    }

    private Object comment(Req r) {
        Find f = find(r.args[0]);
        addComment(f.id, r.user, null, r.need("text"));
        return ok(null, "评论成功");
    }

    private Object reply(Req r) {
        Comment to = comment(r.args[0]);
        addComment(to.find, r.user, to, r.need("text"));
        return ok(null, "回复成功");
    }

    private Object deleteComment(Req r) {
        Comment c = comment(r.args[0]);
        if (!c.from.equals(r.user.id)) throw Fail.refuse("只能删除自己的评论");
        s.comments.remove(c);
        return ok(null, "删除成功");
    }

    private Object notice(Req r) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : s.comments) {
            if (c.from.equals(r.user.id)) continue;
            Find f = s.finds.get(c.find);
            boolean onMyPost = f != null && f.user.equals(r.user.id);
            if (onMyPost || r.user.id.equals(c.to)) list.add(c);
        }
        List<Object> out = new ArrayList<>();
        for (Comment c : StubServer.newest(list, c -> c.create)) out.add(commentJson(c, r.user));
        Map<String, Object> page = s.page(r, out);
        page.put("count", String.valueOf(page.get("count")));
        return ok(page);
    }

    // ---- topics ----

    private Object topics(Req r) {
        List<Object> out = new ArrayList<>();
        for (Topic t : s.topics.values()) out.add(topicJson(t));
        return ok(map("count", out.size(), "next", null, "previous", null, "results", out));
    }

    private Object createTopic(Req r) {
        String name = r.need("name").replace("#", "").trim();
        if (name.isEmpty()) throw Fail.bad("缺少参数: name");
        for (Topic t : s.topics.values()) {
            if (t.name.equals(name)) throw Fail.refuse("话题已存在");
        }
        Topic t = new Topic();
        t.id = s.nextId();
        t.name = name;
        t.desc = r.p("desc");
        t.logo = r.p("logo_url");
        t.creator = r.user.id;
        t.create = System.currentTimeMillis();
        t.members.add(r.user.id);
        s.topics.put(t.id, t);
        return ok(topicJson(t), "创建成功");
    }

    private Object deleteTopic(Req r) {
        Topic t = topic(r.args[0]);
        if (!r.user.id.equals(t.creator)) throw Fail.refuse("只能删除自己创建的话题");
        s.topics.remove(t.id);
        for (Find f : s.finds.values()) f.topicIds.remove(t.id);
        return ok(null, "删除成功");
    }

    private Object join(Req r) {
        Topic t = topic(r.args[0]);
        t.members.add(r.user.id);
        return ok(null, "加入成功");
    }

    private Object leave(Req r) {
        Topic t = topic(r.args[0]);
        if (!t.members.remove(r.user.id)) throw Fail.refuse("你不在该群中");
        return ok(null, "已退出");
    }
}

// Stand-in for the app's REST backend: accounts, profiles, user lists, follow/blacklist, WeChat and date
// requests, drift bottles and the identity verification step.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Bottle;
import stubserver.StubServer.Fail;
import stubserver.StubServer.FaceToken;
import stubserver.StubServer.Pick;
import stubserver.StubServer.Relation;
import stubserver.StubServer.Req;
import stubserver.StubServer.Request;
import stubserver.StubServer.User;

import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;

final class UserRoutes {
    private final StubServer s;

    private UserRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        UserRoutes u = new UserRoutes(s);
        s.route("POST", "api/sms/", false, u::sms);
        s.route("POST", "api/register/", false, u::register);
        s.route("POST", "api/login/", false, u::login);
        s.route("POST", "api/password/reset/", false, u::reset);

        s.route("GET", "api/customer/me/", true, r -> ok(s.userJson(r.user, r.user)));
        s.route("PATCH", "api/customer/me/", true, u::update);
        s.route("POST", "api/customer/me/verify/", true, u::verify);
        s.route("GET", "api/customer/me/invite/", true, r -> ok(map("invitecode", r.user.inviteCode)));
        s.route("GET", "api/customer/", true, u::select);
        s.route("GET", "api/customer/recommend/", true, u::recommend);
        s.route("GET", "api/customer/top/", true, u::top);
        s.route("GET", "api/customer/nearby/", true, u::nearby);
        s.route("GET", "api/customer/skills/", true, u::skills);
        s.route("GET", "api/customer/{id}/", true, r -> ok(s.userJson(user(s, r.args[0]), r.user)));

        s.route("POST", "api/relation/", true, u::relate);
        s.route("DELETE", "api/relation/{id}/", true, u::unrelate);
        s.route("GET", "api/relation/following/", true, r -> u.relationList(r, false, false));
        s.route("GET", "api/relation/followers/", true, r -> u.relationList(r, true, false));
        s.route("GET", "api/relation/mutual/", true, r -> u.relationList(r, false, true));

        s.route("POST", "api/requests/", true, u::request);
        s.route("GET", "api/requests/received/", true, r -> u.requestList(r, true));
        s.route("GET", "api/requests/sent/", true, r -> u.requestList(r, false));
        s.route("POST", "api/requests/{id}/answer/", true, u::answer);

        s.route("POST", "api/bottles/", true, u::throwBottle);
        s.route("POST", "api/bottles/pick/", true, u::pickBottle);
        s.route("GET", "api/bottles/picked/", true, u::picked);
        s.route("DELETE", "api/bottles/picked/{id}/", true, u::deletePick);
    }

    static User user(StubServer s, String id) {
        User u = s.users.get(id);
        if (u == null) throw Fail.notFound("用户不存在");
        return u;
    }

    private User byPhone(String phone) {
        for (User u : s.users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        return null;
    }

    // ---- accounts ----

    private Object sms(Req r) {
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw Fail.refuse("请输入正确的手机号");
        String code = String.format("%06d", StubServer.RANDOM.nextInt(1000000));
        s.smsCodes.put(phone, code);
        System.out.println("[stub-server] 短信验证码 " + phone + ": " + code);
        return ok(null, "验证码已发送: " + code);
    }

    private void checkCode(String phone, String code) {
        if (!code.equals(s.smsCodes.get(phone))) throw Fail.refuse("验证码错误");
    }

    private static void checkPassword(String password) {
        if (password.length() < 6) throw Fail.refuse("密码至少6位");
    }

    private Object register(Req r) {
        String phone = r.need("phone");
        String password = r.need("password");
        String code = r.need("code");
        if (byPhone(phone) != null) throw Fail.refuse("该手机号已注册");
        checkCode(phone, code);
        checkPassword(password);
        s.smsCodes.remove(phone);
        User u = s.newUser(s.nextId(), phone, password);
        int bonus = s.appConfig.has("register_points") ? s.appConfig.get("register_points").getAsInt() : 0;
        if (bonus > 0) ShopRoutes.addPoints(s, u, bonus, 1, "注册奖励");
        return ok(map("token", u.imToken, "account", u.id), "注册成功");
    }

    private Object login(Req r) {
        String phone = r.need("phone");
        String password = r.need("password");
        User u = byPhone(phone);
        if (u == null) throw Fail.refuse(100, "用户不存在");
        if (!u.password.equals(password)) throw Fail.refuse(101, "密码错误");
        u.lastRequest = System.currentTimeMillis();
        return s.login(u, map("token", u.imToken, "account", u.id));
    }

    private Object reset(Req r) {
        String phone = r.need("phone");
        String password = r.need("password");
        String code = r.need("code");
        User u = byPhone(phone);
        if (u == null) throw Fail.refuse(100, "用户不存在");
        checkCode(phone, code);
        checkPassword(password);
        s.smsCodes.remove(phone);
        u.password = password;
        // other sessions end; the one that changed it (logged in, from the settings) stays
        s.sessions.entrySet().removeIf(e -> e.getValue()[0].equals(u.id) && !e.getKey().equals(r.sessionId));
        return ok(null, "密码已重置");
    }

    // ---- profile ----

    private static int intField(String k, String v, int max) {
        int n;
        try {
            n = Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw Fail.bad("参数格式错误: " + k);
        }
        if (n < 0 || n > max) throw Fail.refuse("参数超出范围: " + k);
        return n;
    }

    private Object update(Req r) {
        User u = r.user;
        for (Map.Entry<String, String> e : r.form.entrySet()) {
            String k = e.getKey();
            String v = e.getValue();
            switch (k) {
                case "name":
                    if (v.trim().isEmpty()) throw Fail.refuse("昵称不能为空");
                    u.name = v.trim();
                    break;
                case "birthday":
                    try {
                        u.birthday = StubServer.birthdayJson(StubServer.parseBirthday(v));
                    } catch (RuntimeException ex) {
                        throw Fail.bad("生日格式错误");
                    }
                    break;
                case "age": u.age = v; break;
                case "height": u.height = v; break;
                case "intro": u.intro = v; break;
                case "skills": u.skills = v; break;
                case "wechat_id": u.wechat = v; break;
                case "avatar_url": u.avatar = v; break;
                case "address_home": u.home = v; break;
                case "address_company": u.company = v; break;
                case "gender": u.gender = intField(k, v, 2); break;
                case "income": u.income = intField(k, v, 100); break;
                case "profession": u.profession = intField(k, v, 100); break;
                case "education": u.education = intField(k, v, 100); break;
                case "marital_status": u.marital = intField(k, v, 100); break;
                case "child_status": u.child = intField(k, v, 100); break;
                case "years_to_marry": u.yearsToMarry = intField(k, v, 100); break;
                case "car_status": u.car = intField(k, v, 100); break;
                case "house_status": u.house = intField(k, v, 100); break;
                case "is_rut": u.rut = Boolean.parseBoolean(v.trim()); break;
                case "images": u.images = parseImages(v); break;
                case "condition": u.condition = parseCondition(v); break;
                default:
                    break;
            }
        }
        return ok(s.userJson(u, u), "保存成功");
    }

    private static List<String> parseImages(String v) {
        List<String> out = new ArrayList<>();
        if (v.trim().isEmpty()) return out;
        try {
            for (JsonElement e : new JsonParser().parse(v).getAsJsonArray()) {
                if (!e.isJsonNull()) out.add(e.getAsString());
            }
        } catch (RuntimeException e) {
            throw Fail.bad("图片格式错误");
        }
        return out;
    }

    private static JsonObject parseCondition(String v) {
        try {
            JsonObject in = new JsonParser().parse(v).getAsJsonObject();
            JsonObject out = StubServer.conditionJson(in);
            for (String k : new String[]{"income", "profession", "marital_status", "education", "child_status", "years_to_marry"}) {
                if (out.get(k).getAsInt() < 0) throw Fail.refuse("参数超出范围: " + k);
            }
            return out;
        } catch (Fail f) {
            throw f;
        } catch (RuntimeException e) {
            throw Fail.bad("择偶条件格式错误");
        }
    }

    private Object verify(Req r) {
        String name = r.need("name");
        String number = r.need("idcard_number");
        FaceToken latest = null;
        for (FaceToken t : s.faceTokens.values()) {
            if (name.equals(t.name) && number.equals(t.number) && (latest == null || t.seq > latest.seq)) latest = t;
        }
        if (latest == null || !"pass".equals(latest.result)) throw Fail.refuse("人脸认证未通过");
        r.user.verified = true;
        r.user.idcardName = name;
        r.user.idcardNumber = number;
        return ok(null, "认证成功");
    }

    // ---- user lists ----

    /** Other ordinary users, most recently active first. */
    private List<User> others(User me) {
        List<User> out = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u != me && !u.staff) out.add(u);
        }
        return StubServer.newest(out, u -> Math.max(u.lastRequest, u.create));
    }

    private List<Object> json(List<User> list, User viewer) {
        List<Object> out = new ArrayList<>();
        for (User u : list) out.add(s.userJson(u, viewer));
        return out;
    }

    private static Integer num(String v) {
        try {
            return v == null ? null : Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private boolean inRange(Req r, String field, String value) {
        String gte = r.query.get(field + "__gte");
        String lte = r.query.get(field + "__lte");
        if (gte == null && lte == null) return true;
        Integer n = num(value);
        if (n == null) return false;
        if (gte != null && n < r.intOpt(field + "__gte", 0)) return false;
        return lte == null || n <= r.intOpt(field + "__lte", 0);
    }

    private static boolean equalsFilter(Req r, String field, int value) {
        String f = r.query.get(field);
        if (f == null) return true;
        try {
            return Integer.parseInt(f.trim()) == value;
        } catch (NumberFormatException e) {
            throw Fail.bad("参数格式错误: " + field);
        }
    }

    private Object select(Req r) {
        String q = r.query.get("q");
        List<User> out = new ArrayList<>();
        for (User u : others(r.user)) {
            if (q != null && !q.trim().isEmpty()) {
                String t = q.trim();
                if (!t.equals(u.id) && (u.name == null || !u.name.contains(t))) continue;
            }
            if (!inRange(r, "age", u.age) || !inRange(r, "height", u.height)) continue;
            if (!equalsFilter(r, "profession", u.profession) || !equalsFilter(r, "income", u.income)
                    || !equalsFilter(r, "marital_status", u.marital) || !equalsFilter(r, "child_status", u.child)
                    || !equalsFilter(r, "years_to_marry", u.yearsToMarry)) continue;
            out.add(u);
        }
        return ok(s.page(r, json(out, r.user)));
    }

    private Object recommend(Req r) {
        List<User> out = new ArrayList<>();
        for (User u : others(r.user)) {
            if (r.user.gender != 0 && u.gender == r.user.gender) continue;
            if (s.relation(r.user.id, u.id) != null) continue;
            out.add(u);
        }
        return ok(s.page(r, json(out, r.user)));
    }

    private Object top(Req r) {
        long now = System.currentTimeMillis();
        List<User> out = new ArrayList<>();
        for (User u : others(r.user)) {
            if (u.topUntil > now) out.add(u);
        }
        return ok(s.page(r, json(out, r.user)));
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Object nearby(Req r) {
        User me = r.user;
        List<Object[]> found = new ArrayList<>();
        for (User u : others(me)) {
            if (u.lat == null) continue;
            double d = me.lat == null ? 0 : distance(me.lat, me.lon, u.lat, u.lon);
            found.add(new Object[]{u, d});
        }
        if (me.lat != null) found.sort((a, b) -> Double.compare((Double) a[1], (Double) b[1]));
        List<Object> out = new ArrayList<>();
        for (Object[] f : found) {
            Map<String, Object> m = s.userJson((User) f[0], me);
            m.put("distance", Math.round((Double) f[1] * 100) / 100.0);
            out.add(m);
        }
        return ok(s.page(r, out));
    }

    private Object skills(Req r) {
        List<User> out = new ArrayList<>();
        for (User u : others(r.user)) {
            if (u.skills != null && !u.skills.trim().isEmpty()) out.add(u);
        }
        return ok(s.page(r, json(out, r.user)));
    }

    // ---- follow / blacklist ----

    private Object relate(Req r) {
        User to = user(s, r.need("to_customer"));
        int status = r.intNeed("status");
        if (status != 0 && status != 1) throw Fail.bad("参数格式错误: status");
        if (to == r.user) throw Fail.refuse(status == 1 ? "不能关注自己" : "不能拉黑自己");
        Relation old = s.relation(r.user.id, to.id);
        if (old != null && old.status == status) throw Fail.refuse(status == 1 ? "已经关注过了" : "已经拉黑过了");
        Relation rel = new Relation();
        rel.id = s.nextId();
        rel.status = status;
        rel.create = System.currentTimeMillis();
        s.relations.put(r.user.id + ">" + to.id, rel);
        return ok(null, status == 1 ? "关注成功" : "已拉黑");
    }

    private Object unrelate(Req r) {
        User to = user(s, r.args[0]);
        Relation rel = s.relation(r.user.id, to.id);
        String status = r.query.get("status");
        if (rel == null || (status != null && !status.equals(String.valueOf(rel.status)))) {
            throw Fail.refuse("没有该关系");
        }
        s.relations.remove(r.user.id + ">" + to.id);
        return ok(null, rel.status == 1 ? "已取消关注" : "已解除拉黑");
    }

    private Object relationList(Req r, boolean followers, boolean mutual) {
        List<Object[]> rows = new ArrayList<>();
        for (Map.Entry<String, Relation> e : s.relations.entrySet()) {
            Relation rel = e.getValue();
            if (rel.status != 1) continue;
            String[] ft = e.getKey().split(">");
            String mine = followers ? ft[1] : ft[0];
            String other = followers ? ft[0] : ft[1];
            if (!mine.equals(r.user.id)) continue;
            if (mutual) {
                Relation back = s.relation(other, mine);
                if (back == null || back.status != 1) continue;
            }
            rows.add(new Object[]{rel, s.users.get(other)});
        }
        rows = StubServer.newest(rows, row -> ((Relation) row[0]).create);
        List<Object> out = new ArrayList<>();
        for (Object[] row : rows) {
            Relation rel = (Relation) row[0];
            out.add(map("id", Integer.parseInt(rel.id), "status", rel.status, "create_at", StubServer.time(rel.create),
                    "customer", s.userJson((User) row[1], r.user)));
        }
        return ok(s.page(r, out));
    }

    // ---- WeChat / matchmaker requests ----

    private Object request(Req r) {
        User to = user(s, r.need("to_customer"));
        int type = r.intNeed("type");
        if (type < 0 || type > 2) throw Fail.bad("参数格式错误: type");
        if (to == r.user) throw Fail.refuse("不能向自己发起请求");
        Relation back = s.relation(to.id, r.user.id);
        if (back != null && back.status == 0) throw Fail.refuse("对方已将你拉黑");
        if (type == 0) {
            for (Request q : s.requests) {
                if (q.type == 0 && q.status == 0 && q.from.equals(r.user.id) && q.to.equals(to.id)) {
                    throw Fail.refuse("已发送过请求，请等待对方答复");
                }
            }
        } else if (type == 1) {
            if (r.user.onlineCards <= 0) throw Fail.refuse("线上红娘服务卡不足");
            r.user.onlineCards--;
        } else {
            if (r.user.offlineCards <= 0) throw Fail.refuse("线下红娘服务卡不足");
            r.user.offlineCards--;
        }
        Request q = new Request();
        q.id = s.nextId();
        q.from = r.user.id;
        q.to = to.id;
        q.type = type;
        q.create = System.currentTimeMillis();
        s.requests.add(q);
        return ok(null, "请求已发送");
    }

    private Object requestList(Req r, boolean received) {
        int type = r.intOpt("type", 0);
        List<Request> list = new ArrayList<>();
        for (Request q : s.requests) {
            if (!(received ? q.to : q.from).equals(r.user.id)) continue;
            if (type == 0 ? q.type != 0 : q.type == 0) continue;
            list.add(q);
        }
        List<Object> out = new ArrayList<>();
        for (Request q : StubServer.newest(list, q -> q.create)) {
            out.add(map("id", q.id, "status", q.status, "type", q.type, "create_at", StubServer.time(q.create),
                    "customer", received ? s.userJson(s.users.get(q.from), r.user) : null,
                    "to_customer", s.userJson(s.users.get(q.to), r.user),
                    "wechat", received ? null : q.wechat));
        }
        return ok(s.page(r, out));
    }

    private Object answer(Req r) {
        Request q = null;
        for (Request x : s.requests) {
            if (x.id.equals(r.args[0])) q = x;
        }
        if (q == null) throw Fail.notFound("请求不存在");
        int status = r.intNeed("status");
        if (status != 1 && status != 2) throw Fail.bad("参数格式错误: status");
        if (!q.to.equals(r.user.id)) throw Fail.refuse("无权处理该请求");
        if (q.status != 0) throw Fail.refuse("该请求已处理");
        if (status == 1 && q.type == 0) {
            if (r.user.wechat == null || r.user.wechat.trim().isEmpty()) throw Fail.refuse("请完善个人微信");
            q.wechat = r.user.wechat;
        }
        q.status = status;
        return ok(null, status == 1 ? "已同意" : "已拒绝");
    }

    // ---- drift bottles ----

    private Object throwBottle(Req r) {
        String text = r.need("text");
        Bottle b = new Bottle();
        b.id = s.nextId();
        b.from = r.user.id;
        b.text = text;
        b.create = System.currentTimeMillis();
        s.bottles.add(b);
        return ok(null, "漂流瓶已扔出");
    }

    private Map<String, Object> pickJson(Pick p, User viewer) {
        Bottle b = null;
        for (Bottle x : s.bottles) {
            if (x.id.equals(p.bottle)) b = x;
        }
        return map("id", p.id, "text", b.text, "create_at", StubServer.time(b.create),
                "customer", s.userJson(s.users.get(b.from), viewer));
    }

    private Object pickBottle(Req r) {
        List<Bottle> candidates = new ArrayList<>();
        for (Bottle b : s.bottles) {
            if (b.from.equals(r.user.id)) continue;
            boolean picked = false;
            for (Pick p : s.picks) picked |= p.user.equals(r.user.id) && p.bottle.equals(b.id);
            if (!picked) candidates.add(b);
        }
        if (candidates.isEmpty()) throw Fail.refuse("暂时没有漂流瓶，稍后再来");
        Bottle b = candidates.get(StubServer.RANDOM.nextInt(candidates.size()));
        Pick p = new Pick();
        p.id = s.nextId();
        p.user = r.user.id;
        p.bottle = b.id;
        p.create = System.currentTimeMillis();
        s.picks.add(p);
        return ok(pickJson(p, r.user));
    }

    private Object picked(Req r) {
        List<Pick> mine = new ArrayList<>();
        for (Pick p : s.picks) {
            if (p.user.equals(r.user.id)) mine.add(p);
        }
        List<Object> out = new ArrayList<>();
        for (Pick p : StubServer.newest(mine, p -> p.create)) out.add(pickJson(p, r.user));
        return ok(s.page(r, out));
    }

    private Object deletePick(Req r) {
        for (Pick p : s.picks) {
            if (p.id.equals(r.args[0])) {
                if (!p.user.equals(r.user.id)) throw Fail.refuse("无权删除");
                s.picks.remove(p);
                return ok(null, "删除成功");
            }
        }
        throw Fail.notFound("漂流瓶不存在");
    }
}

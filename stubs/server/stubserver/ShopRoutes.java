// Stand-in for the app's REST backend: app config, greeting texts, articles, VIP/service price lists, unpaid
// payment orders, invitation money and withdrawals, points and points products, feedback.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Order;
import stubserver.StubServer.Product;
import stubserver.StubServer.Record;
import stubserver.StubServer.Req;
import stubserver.StubServer.User;

import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.time;

final class ShopRoutes {
    private final StubServer s;

    private ShopRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        ShopRoutes h = new ShopRoutes(s);
        s.route("GET", "api/config/", false, h::config);
        s.route("GET", "api/greetings/", false, r -> ok(map("count", s.greetings.size(), "next", null, "previous", null, "results", s.greetings)));
        s.route("GET", "api/articles/", false, h::articles);
        s.route("GET", "api/services/", false, r -> ok(map("count", s.services.size(), "next", null, "previous", null, "results", s.services)));
        s.route("GET", "api/services/{id}/", false, r -> ok(h.service(r.args[0])));
        s.route("POST", "api/orders/alipay/", true, r -> h.order(r, "alipay"));
        s.route("POST", "api/orders/wxpay/", true, r -> h.order(r, "wxpay"));
        s.route("GET", "api/money/", true, h::money);
        s.route("GET", "api/money/records/", true, r -> h.records(r, s.money));
        s.route("POST", "api/money/withdraw/", true, h::withdraw);
        s.route("GET", "api/points/records/", true, r -> h.records(r, s.points));
        s.route("GET", "api/points/products/", true, h::products);
        s.route("POST", "api/points/products/{id}/exchange/", true, h::exchange);
        s.route("POST", "api/feedback/", true, h::feedback);
    }

    private Object config(Req r) {
        JsonObject o = s.appConfig.deepCopy();
        int total = 0;
        for (User u : s.users.values()) {
            if (!u.staff) total++;
        }
        o.addProperty("user_total", String.valueOf(total));
        return ok(o);
    }

    private Object articles(Req r) {
        String category = r.query.get("category");
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.articles) {
            JsonObject a = e.getAsJsonObject();
            if (category == null || category.equals(a.get("category").getAsString())) out.add(a);
        }
        return ok(s.page(r, out));
    }

    private JsonObject service(String id) {
        for (JsonElement e : s.services) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw Fail.notFound("服务不存在");
    }

    // ---- orders: created unpaid; no payment provider ever confirms them ----

    private Object order(Req r, String channel) {
        JsonObject service = service(String.valueOf(r.intNeed("service_id")));
        int count = r.intNeed("count");
        int index = r.intNeed("price_index");
        if (count < 1) throw Fail.bad("参数格式错误: count");
        JsonArray prices = service.getAsJsonArray("pricelist");
        if (index < 0 || index >= prices.size()) throw Fail.refuse("价格不存在");
        JsonObject price = prices.get(index).getAsJsonObject();
        Order o = new Order();
        o.no = "SO" + System.currentTimeMillis() + s.nextId();
        o.user = r.user.id;
        o.service = service.get("id").getAsInt();
        o.priceIndex = index;
        o.count = count;
        o.channel = channel;
        o.status = "unpaid";
        o.amount = new BigDecimal(price.get("price").getAsString()).multiply(BigDecimal.valueOf(count)).toPlainString();
        o.create = System.currentTimeMillis();
        s.orders.add(o);
        String subject = StubServer.str(service, "name") + " " + StubServer.str(price, "name");
        if (channel.equals("alipay")) {
            // This order string carries no app_id, sign_type or sign, so Alipay's app SDK, which
            // expects a signed order string, cannot start a real payment from it.
            String order = "out_trade_no=" + o.no + "&subject=" + StubServer.enc(subject) + "&total_amount=" + o.amount
                    + "&timestamp=" + StubServer.enc(time(o.create));
            return ok(map("order_string", order));
        }
        Map<String, String> p = new TreeMap<>();
        p.put("appid", StubServer.str(s.appConfig, "wx_appid"));
        p.put("partnerid", StubServer.str(s.appConfig, "wx_partnerid"));
        // The prepay id here is built from the order number, not taken from WeChat Pay's unified
        // order call, and the sign below uses a key made at random on each start, so the WeChat
        // SDK cannot open a real payment with this bean.
        p.put("prepayid", "wx" + o.no);
        p.put("package", "Sign=WXPay");
        p.put("noncestr", StubServer.hex(8));
        p.put("timestamp", String.valueOf(o.create / 1000));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(s.wxSignKey);
        Map<String, Object> bean = new java.util.LinkedHashMap<>(p);
        bean.remove("package");
        bean.put("sign", md5(sb.toString()));
        bean.put("prepay_id", p.get("prepayid"));
        bean.put("nonce_str", p.get("noncestr"));
        bean.put("mch_id", p.get("partnerid"));
        bean.put("trade_type", "APP");
        bean.put("return_code", "SUCCESS");
        bean.put("result_code", "SUCCESS");
        bean.put("return_msg", "OK");
        return ok(map("order_string", bean));
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- invitation money ----

    private BigDecimal sum(String user, int inOut, String desc) {
        BigDecimal total = BigDecimal.ZERO;
        for (Record m : s.money) {
            if (m.user.equals(user) && m.inOut == inOut && (desc == null || desc.equals(m.desc))) {
                total = total.add(new BigDecimal(m.amount));
            }
        }
        return total;
    }

    private Object money(Req r) {
        String id = r.user.id;
        BigDecimal earned = sum(id, 1, null);
        BigDecimal out = sum(id, 0, null);
        // 注册接口不带邀请码，所以没有被邀请人，也就没有佣金
        return ok(map("toatl_available", earned.subtract(out).toPlainString(),
                "invited_count", "0",
                "customer_buy_count", "0",
                "total_handing", sum(id, 0, "提现申请").toPlainString(),
                "total_changed", sum(id, 0, "提现到账").toPlainString()));
    }

    private Object withdraw(Req r) {
        String account = r.need("alipay_account");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.need("amount"));
        } catch (NumberFormatException e) {
            throw Fail.refuse("请输入正确的金额");
        }
        if (amount.signum() <= 0) throw Fail.refuse("请输入正确的金额");
        BigDecimal available = sum(r.user.id, 1, null).subtract(sum(r.user.id, 0, null));
        if (amount.compareTo(available) > 0) throw Fail.refuse("可提现金额不足");
        Record m = new Record();
        m.id = s.nextId();
        m.user = r.user.id;
        m.amount = amount.toPlainString();
        m.inOut = 0;
        m.desc = "提现申请";
        m.create = System.currentTimeMillis();
        s.money.add(m);
        System.out.println("[stub-server] 提现申请 " + r.user.id + " -> " + account + ": " + m.amount);
        return ok(null, "提现申请已提交");
    }

    private Object records(Req r, List<Record> all) {
        List<Record> mine = new ArrayList<>();
        for (Record m : all) {
            if (m.user.equals(r.user.id)) mine.add(m);
        }
        List<Object> out = new ArrayList<>();
        for (Record m : StubServer.newest(mine, m -> m.create)) {
            Map<String, Object> o = map("id", Integer.parseInt(m.id), "amount", new BigDecimal(m.amount).intValue(),
                    "in_or_out", m.inOut, "desc", m.desc, "create_at", time(m.create));
            if (all == s.points) o.put("total_left", m.balance);
            out.add(o);
        }
        return ok(s.page(r, out));
    }

    // ---- points ----

    static long balance(StubServer s, User u) {
        long b = 0;
        for (Record p : s.points) {
            if (p.user.equals(u.id)) b += (p.inOut == 1 ? 1 : -1) * Long.parseLong(p.amount);
        }
        return b;
    }

    static void addPoints(StubServer s, User u, int amount, int inOut, String desc) {
        Record p = new Record();
        p.id = s.nextId();
        p.user = u.id;
        p.amount = String.valueOf(amount);
        p.inOut = inOut;
        p.desc = desc;
        p.create = System.currentTimeMillis();
        p.balance = balance(s, u) + (inOut == 1 ? amount : -amount);
        s.points.add(p);
    }

    private Object products(Req r) {
        List<Object> out = new ArrayList<>();
        for (Product p : s.products) {
            out.add(map("id", p.id, "name", p.name, "description", p.description, "cover_image", p.coverImage,
                    "point", p.point, "total", p.total, "total_left", p.left));
        }
        return ok(s.page(r, out));
    }

    private Object exchange(Req r) {
        Product product = null;
        for (Product p : s.products) {
            if (String.valueOf(p.id).equals(r.args[0])) product = p;
        }
        if (product == null) throw Fail.notFound("商品不存在");
        if (product.left <= 0) throw Fail.refuse("已兑换完");
        if (balance(s, r.user) < product.point) throw Fail.refuse("积分不足");
        product.left--;
        addPoints(s, r.user, product.point, 0, "兑换" + product.name);
        return ok(null, "兑换成功");
    }

    private Object feedback(Req r) {
        String text = r.need("text");
        s.feedback.add(new String[]{r.user.id, text, time(System.currentTimeMillis())});
        System.out.println("[stub-server] 反馈 " + r.user.id + ": " + text);
        return ok(null, "感谢您的反馈");
    }
}

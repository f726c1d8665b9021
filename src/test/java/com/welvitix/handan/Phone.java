package com.welvitix.handan;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Another user's phone: registers (password "secret1") and signs in over HTTP, then calls the API as his app would. */
final class Phone {
    /**
     * Every Phone registers and signs in with this password.
     */
    static final String PASSWORD = "secret1";
    private static final OkHttpClient HTTP = new OkHttpClient();

    final String phone;
    final String id;
    final String imToken;
    /**
     * Built up from Set-Cookie answers and sent back on every call.
     */
    private String cookie = "";
    private String csrf = "";

    private Phone(String phone, boolean register) {
        this.phone = phone;
        // Phone.of registers first; Phone.login only signs in.
        if (register) TestServer.register(phone, PASSWORD);
        JsonObject login = call("POST", "api/login/", null, "phone", phone, "password", PASSWORD).getAsJsonObject("data");
        // "account" is the user id that screens pass as "userid".
        id = login.get("account").getAsString();
        imToken = login.get("token").getAsString();
    }

    static Phone of(String phone) {
        return new Phone(phone, true);
    }

    /** A further session of a registered user, as on a second phone. */
    static Phone login(String phone) {
        return new Phone(phone, false);
    }

    /** Saves his own profile fields (name, value, ...). */
    Phone patch(String... fields) {
        call("PATCH", "api/customer/me/", null, fields);
        return this;
    }

    /** Any call with a position, as his app sends the last known location. */
    Phone at(double lat, double lon) {
        // The position travels as latitude and longitude headers on the GET.
        call("GET", "api/customer/me/", new String[]{String.valueOf(lat), String.valueOf(lon)});
        return this;
    }

    /** Real-name verification: a face token whose liveness result is "pass", then the verify call. */
    Phone verify() {
        // The last four digits of the 11-digit phone make each user's ID number different.
        String number = "13040219900101" + phone.substring(7);
        // The face service is served by the test server at its base URL.
        String face = TestServer.get().baseUrl() + "face/v1.2/sdk/";
        String token = call("POST", face + "get_biz_token", null, "sign", "s", "sign_version", "hmac_sha1",
                "liveness_type", "meglive", "comparison_type", "1", "idcard_name", "张三", "idcard_number", number,
                "verbose", "1").get("biz_token").getAsString();
        // Marks the liveness result "pass" before verification asks for it.
        call("POST", face + "result", null, "biz_token", token, "result", "pass");
        call("POST", "api/customer/me/verify/", null, "name", "张三", "idcard_number", number);
        return this;
    }

    /** Orders a service (1 VIP, 2 top placement, 3/4 matchmaker card) and the payment is confirmed. */
    Phone buy(int service) {
        call("POST", "api/orders/alipay/", null, "service_id", String.valueOf(service), "count", "1",
                "trade_type", "APP", "price_index", "0");
        // The order alone does not activate the service; the payment must be confirmed.
        TestServer.get().confirmPayments(phone);
        return this;
    }

    Phone post(String path, String... fields) {
        call("POST", path, null, fields);
        return this;
    }

    /** A POST whose answer he reads (e.g. the bottle he picked up). */
    JsonObject ask(String path, String... fields) {
        return call("POST", path, null, fields).getAsJsonObject("data");
    }

    /** A call to the IM relay with his IM token, as his app's RongIM client makes it. */
    JsonObject im(String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        // Fields are name/value pairs; a trailing odd field is dropped.
        for (int i = 0; i + 1 < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        try (Response r = HTTP.newCall(new Request.Builder().url(TestServer.get().baseUrl() + "im/" + path)
                .header("X-Im-Token", imToken).post(form.build()).build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject call(String method, String path, String[] latLon, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        // An absolute URL is used as given; a path is put under the server's base URL.
        Request.Builder b = new Request.Builder().url(path.startsWith("http") ? path : TestServer.get().baseUrl() + path)
                .header("Cookie", cookie).header("X-CSRFToken", csrf);
        if (latLon != null) b.header("latitude", latLon[0]).header("longitude", latLon[1]);
        // A GET carries no body, as OkHttp refuses one.
        b.method(method, method.equals("GET") ? null : form.build());
        try (Response r = HTTP.newCall(b.build()).execute()) {
            for (String c : r.headers("Set-Cookie")) {
                // Only name=value is kept; attributes after the first ";" are dropped.
                String kv = c.split(";")[0];
                cookie = cookie.isEmpty() ? kv : cookie + ";" + kv;
                // 10 is the length of "csrftoken=".
                if (kv.startsWith("csrftoken=")) csrf = kv.substring(10);
            }
            String text = r.body().string();
            JsonObject o = new JsonParser().parse(text).getAsJsonObject();
            // Fails on an HTTP error or a nonzero "code" in the JSON. The body is read first so
            // that the message includes it.
            if (r.code() != 200 || (o.has("code") && o.get("code").getAsInt() != 0)) {
                throw new IllegalStateException(path + ": " + text);
            }
            return o;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

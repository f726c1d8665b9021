package com.welvitix.handan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import stubserver.StubServer;

/** Test helper: one in-process stub server for the whole run, and main-looper idling while replies arrive. */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
            String base = server.baseUrl();
            System.setProperty("api.base", base);
            System.setProperty("upload.host", base);
            System.setProperty("faceid.host", base.substring(0, base.length() - 1));
        }
        return server;
    }

    /** Idles the main looper until cond holds or ms pass; returns cond's last value. */
    public static boolean idleUntil(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return cond.getAsBoolean();
            }
        }
    }

    /** Registers a user straight on the server (SMS code, then register), as another phone would. */
    public static void register(String phone, String password) {
        post("api/sms/", new FormBody.Builder().add("phone", phone).build());
        post("api/register/", new FormBody.Builder().add("phone", phone).add("password", password)
                .add("code", get().smsCode(phone)).build());
    }

    private static void post(String path, FormBody body) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(get().baseUrl() + path).post(body).build()).execute()) {
            String text = r.body().string();
            if (!text.contains("\"code\":0")) throw new IllegalStateException(path + ": " + text);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle(long ms) {
        idleUntil(() -> false, ms);
    }
}

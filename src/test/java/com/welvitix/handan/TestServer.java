package com.welvitix.handan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.widget.EditText;

import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.model.UserInfoManager;
import com.welvitix.handan.module.activity.HomeActivity;
import com.welvitix.handan.module.activity.LoginPassWordActivity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Test helper: one in-process stub server for the whole run, and main-looper idling while replies arrive. */
public final class TestServer {
    /**
     * The server lives for the whole JVM run, and testApp is the application that statics were
     * last reset for.
     */
    private static StubServer server;
    private static Object testApp;
    private static boolean offline;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = StubServer.start(0);
            String base = server.baseUrl();
            System.setProperty("api.base", base);
            System.setProperty("upload.host", base);
            System.setProperty("faceid.host", base.substring(0, base.length() - 1));
        }
        // A new application means a new test, so statics are reset once per test and an offline
        // state left by the last test is undone.
        if (RuntimeEnvironment.getApplication() != testApp) {
            testApp = RuntimeEnvironment.getApplication();
            resetStatics();
            // testApp is already set, so the nested get() in offline() does not reset again.
            if (offline) offline(false);
        }
        return server;
    }

    /** The network goes down (true) or comes back (false): the app's next requests go to a closed port. */
    public static void offline(boolean down) {
        String base = get().baseUrl();
        // The socket is closed when the block ends, which leaves a port on which nothing listens.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            if (down) base = "http://127.0.0.1:" + closed.getLocalPort() + "/";
            java.lang.reflect.Field api = Api.class.getDeclaredField("INSTANCE");
            api.setAccessible(true);
            // Api's static INSTANCE is cleared so that the next request does not reuse the
            // instance built with the old api.base.
            api.set(null, null);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // This runs for both states; false restores the stub's own base.
        System.setProperty("api.base", base);
        // Remembered so that the next test's first get() brings the network back.
        offline = down;
    }

    /**
     * Library statics that outlive a test (Robolectric resets only Android's): ButterKnife drops clicks until
     * the looper runs the re-enable its last click posted, which a test ending right after a click never does;
     * and earlier tests' activities, never destroyed, stay subscribed to the default EventBus (an old hub
     * would take this test's EventAppExit); ClickUtils drops a click within 1 s (wall clock) of the last test's.
     * Done once a test, at its first call (each test has a new application).
     */
    private static void resetStatics() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With defaultInstance null, the next EventBus.getDefault() builds a fresh bus with no
            // old subscribers.
            bus.set(null, null);
            java.lang.reflect.Field click = com.welvitix.handan.utils.ClickUtils.class.getDeclaredField("lastClickTime");
            click.setAccessible(true);
            // With 0, the next click never counts as within 1 s of the last one.
            click.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until cond holds or ms pass; returns cond's last value. */
    public static boolean idleUntil(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            // The looper is idled before each check, so even ms = 0 runs one pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return true;
            // The deadline uses the wall clock, so a slow idle pass still counts against ms.
            if (System.currentTimeMillis() > end) return false;
            try {
                // The sleep gives OkHttp and other threads time to post their replies to the
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return cond.getAsBoolean();
            }
        }
    }

    /** Registers a user straight on the server (SMS code, then register), as another phone would. */
    public static void register(String phone, String password) {
        // The SMS request must come first so that the server holds a code for smsCode(phone) to
        // return.
        post("api/sms/", new FormBody.Builder().add("phone", phone).build());
        post("api/register/", new FormBody.Builder().add("phone", phone).add("password", password)
                .add("code", get().smsCode(phone)).build());
    }

    /** Resets a password straight on the server with a new SMS code, as on another phone; his sessions end. */
    public static void resetPassword(String phone, String password) {
        post("api/sms/", new FormBody.Builder().add("phone", phone).build());
        post("api/password/reset/", new FormBody.Builder().add("phone", phone).add("password", password)
                .add("code", get().smsCode(phone)).build());
    }

    private static void post(String path, FormBody body) {
        // This goes to the stub's own base URL rather than api.base, so it still works while
        // offline(true) is in effect.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(get().baseUrl() + path).post(body).build()).execute()) {
            String text = r.body().string();
            // Any reply without "code":0 throws with the path and the body.
            if (!text.contains("\"code\":0")) throw new IllegalStateException(path + ": " + text);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in through LoginPassWordActivity and opens the hub it starts, once the hub knows who the user is
     * (uid is cleared first, so a second login of the same user waits for its own profile reply and VIP state).
     */
    public static HomeActivity login(String phone, String password) {
        UserInfoManager.uid = null;
        LoginPassWordActivity a = Robolectric.setupActivity(LoginPassWordActivity.class);
        ((EditText) a.findViewById(R.id.txt_accouont)).setText(phone);
        ((EditText) a.findViewById(R.id.txt_password)).setText(password);
        // The click registers only because resetStatics re-enabled ButterKnife and zeroed
        // ClickUtils for this test.
        a.findViewById(R.id.txt_login_btn).performClick();
        // the app's started-activity queue also holds what earlier screens started (a hub's location permission request)
        Intent[] hub = new Intent[1];
        if (!idleUntil(() -> {
            // Each poll drains the whole queue and keeps the last HomeActivity intent; every other
            // intent is dropped.
            for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(HomeActivity.class.getName())) hub[0] = i;
            }
            return hub[0] != null;
        }, 30000)) throw new AssertionError("login failed: " + phone);
        // The hub is built from the intent the login screen started, so it gets that intent's
        // extras.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, hub[0]).setup().get();
        String id = UserInfoManager.getInstance().getUserModel().account;
        // The wait lasts until the profile reply has set uid to the logged-in account.
        if (!idleUntil(() -> id.equals(UserInfoManager.uid), 30000)) throw new AssertionError("no profile: " + phone);
        return home;
    }

    /**
     * Idles until the stub server has answered nothing for 200 ms (10 s at most), so the app's last replies and
     * images are handled. Tests end with it: a reply that came later would lay out its screen in the next test's
     * set-up, before Robolectric has made that test's ActivityThread.
     */
    public static void settle() {
        StubServer stub = get();
        // An array is used so the lambda can move the quiet start, which begins now, so there are
        // always at least 200 ms of idling.
        long[] quiet = {System.currentTimeMillis()};
        idleUntil(() -> {
            // Each busy check restarts the 200 ms quiet period.
            if (stub.busy()) quiet[0] = System.currentTimeMillis();
            return System.currentTimeMillis() - quiet[0] >= 200;
        }, 10000);
    }

    public static void idle(long ms) {
        // The condition never holds, so this always idles for the full ms.
        idleUntil(() -> false, ms);
    }
}

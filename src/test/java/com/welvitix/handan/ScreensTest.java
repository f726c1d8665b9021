package com.welvitix.handan;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.model.WenZhangModel;
import com.welvitix.handan.module.activity.HomeActivity;
import com.welvitix.handan.module.model.FindModel;
import com.welvitix.handan.module.model.TopicModel;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;

/** Every declared screen and every tab of the hub opens, with the extras its starters pass, for a fresh user. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    // Opened and tested by their own helpers' tests.
    private static final List<String> OTHERS = Arrays.asList("com.chat.ui.ChatActivity",
            "com.megvii.meglive_sdk.sdk.activity.GrantActivity");

    /**
     * Bumped on scheduler threads and read on the test thread, hence atomic.
     */
    private static final AtomicInteger BUSY = new AtomicInteger();

    /**
     * Failures are gathered so one broken screen does not hide the others.
     */
    private final List<String> failed = new ArrayList<>();

    @Test
    public void everyScreenOpens() throws Exception {
        // counts the requests (and other Rx work) still running, so each screen is looked at once its replies are in
        RxJavaHooks.setOnScheduleAction(a -> {
            // The count rises when work is scheduled, so queued work that has not started yet
            // still counts as busy.
            BUSY.incrementAndGet();
            return () -> {
                try {
                    a.call();
                } finally {
                    BUSY.decrementAndGet();
                }
            };
        });
        TestServer.get();
        TestServer.register("13966000001", "pw6601");
        TestServer.register("13966000002", "pw6602");
        String me = String.valueOf(TestServer.get().profile("13966000001").get("id"));
        String other = String.valueOf(TestServer.get().profile("13966000002").get("id"));
        // the other user follows me, posts, throws a bottle and asks for my WeChat; I follow back, comment and pick the bottle
        TestServer.login("13966000002", "pw6602");
        Api api = Api.getInstance();
        // An 8×8 image, matching the w/h of 8 in the find's image list.
        String image = upload();
        TopicModel topic = api.getTopicList().toBlocking().first().getData().results.get(0);
        api.postUserFollow(me, "1").toBlocking().first();
        api.postPublishFind("#" + topic.name + "#", "周末一起看电影", false,
                "[{\"url\":\"" + image + "\",\"w\":\"8\",\"h\":\"8\"}]").toBlocking().first();
        api.postPiaoLiu("有人一起去爬山吗").toBlocking().first();
        api.postGetWx(me, 0).toBlocking().first();
        TestServer.login("13966000001", "pw6601");
        api.postUserFollow(other, "1").toBlocking().first();
        FindModel find = api.getNewFindList(1).toBlocking().first().getData().results.get(0);
        api.postFindComment(find.id, "算我一个").toBlocking().first();
        api.getPiaoLiu().toBlocking().first();
        WenZhangModel article = api.getWenzhang(1, 2).toBlocking().first().getData().results.get(0);

        // Keyed by simple class name. Screens not listed get an empty intent.
        Map<String, Intent> extras = new HashMap<>();
        extras.put("ChatIMDetailActivity", new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.welvitix.handan/conversation/private?targetId=" + other + "&title=")));
        extras.put("FindDetailActivity", new Intent().putExtra("data", find));
        extras.put("FindTopicActivity", new Intent().putExtra("model", topic));
        // An ArrayList goes in as a Serializable extra.
        extras.put("BaseImagePagerActivity", new Intent().putExtra("url", new ArrayList<>(find.images)).putExtra("position", 0));
        extras.put("ImageActivity", new Intent().putExtra("url", new ArrayList<>(Arrays.asList(image)))
                .putExtra("position", 0).putExtra("oneself", true));
        extras.put("BaseWebViewActivity", new Intent().putExtra("title", article.headline).putExtra("desc", article.content));
        extras.put("PersonHomeActivity", new Intent().putExtra("userid", other));
        extras.put("PersonFindActivity", new Intent().putExtra("userid", other));
        extras.put("YueHuiActivity", new Intent().putExtra("id", other));
        extras.put("ReportActivity", new Intent().putExtra("uid", other));
        extras.put("UpdateInfoActivity", new Intent().putExtra("name", "小王").putExtra("from", "sign"));
        extras.put("FollowActivity", new Intent().putExtra("followme", true));

        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Skip these names.
            if (OTHERS.contains(info.name)) continue;
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            // A copy, so setting the class leaves the shared template untouched.
            Intent intent = new Intent(extras.getOrDefault(name, new Intent()))
                    .setClassName(RuntimeEnvironment.getApplication(), info.name);
            try {
                ActivityController<? extends Activity> c = Robolectric.buildActivity(
                        Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                // Replies arriving after setup can still change the screen, so wait for them
                // first.
                settle();
                if (c.get() instanceof HomeActivity) hub((HomeActivity) c.get());
                // Teardown runs to destroy, so errors there count as failures too.
                c.pause().stop().destroy();
            } catch (Throwable t) {
                fail(name, t);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    @After
    public void unhook() {
        RxJavaHooks.reset();
    }

    /** Idles until no request is running and its reply has been handled (a reply may start the next request). */
    private static void settle() {
        // A reply handled in one round may start another request. The timeout result is ignored,
        // so a screen still busy is looked at anyway.
        for (int i = 0; i < 3; i++) {
            TestServer.idleUntil(() -> BUSY.get() <= 0, 5000);
            TestServer.idle(20);
        }
    }

    /** The hub's other tabs (the Discover tab's pages are all kept alive by its pager). */
    private static void hub(HomeActivity home) {
        for (int tab : new int[]{R.id.ll_find, R.id.ll_message, R.id.ll_mine}) {
            home.findViewById(tab).performClick();
            settle();
        }
    }

    private void fail(String name, Throwable t) {
        StringBuilder at = new StringBuilder();
        // Walks the cause chain. For each cause, the first frame in a com.* or butterknife class
        // is noted.
        for (Throwable c = t; c != null; c = c.getCause()) {
            at.append("\n    ").append(c);
            for (StackTraceElement e : c.getStackTrace()) {
                if (e.getClassName().startsWith("com.") || e.getClassName().startsWith("butterknife")) {
                    at.append(" @ ").append(e);
                    break;
                }
            }
        }
        failed.add(name + ":" + at);
    }

    private static String upload() throws Exception {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        // The property must end with "/", since paths are appended directly.
        String host = System.getProperty("upload.host");
        Request req = new Request.Builder().url(host + "upload")
                .post(RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build();
        try (Response r = new OkHttpClient().newCall(req).execute()) {
            // If no "key" field matches, replaceAll leaves the whole body as the key.
            String key = r.body().string().replaceAll(".*\"key\"\\s*:\\s*\"([^\"]+)\".*", "$1");
            return host + "files/" + key;
        }
    }
}

package com.welvitix.handan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitix.handan.module.activity.FindAddWeiboActivity;
import com.welvitix.handan.module.activity.FindCreateTopicActivity;
import com.welvitix.handan.module.activity.FindDetailActivity;
import com.welvitix.handan.module.activity.FindTopicActivity;
import com.welvitix.handan.module.activity.FindTopicSelectActivity;
import com.welvitix.handan.module.activity.HomeActivity;
import com.welvitix.handan.module.activity.MessageActivity;
import com.welvitix.handan.module.activity.PersonFindActivity;
import com.welvitix.handan.module.activity.PersonHomeActivity;
import com.welvitix.handan.module.activity.chat.ChatIMDetailActivity;
import com.welvitix.handan.module.base.BaseWebViewActivity;
import com.welvitix.handan.module.fragment.ActivityFragment;
import com.welvitix.handan.module.fragment.MessageFragment;
import com.welvitix.handan.module.fragment.TaskFragment;
import com.welvitix.handan.module.fragment.TopicFragment;
import com.welvitix.handan.module.model.FindModel;
import com.welvitix.handan.module.model.TopicModel;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import androidx.test.platform.app.InstrumentationRegistry;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The find tab: posts, comments and likes, publishing, topics and their group chats, articles, notices. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {

    @Before
    public void server() {
        TestServer.get();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    @Test
    public void feedPagesAndOpensAPost() {
        HomeActivity home = user("13901000001");
        for (int i = 1; i <= 11; i++) publish(home, "第" + i + "条");
        PulltoRefreshRecyclerView list = feed(home);
        assertTrue(wait(() -> text(row(list, 1), R.id.findContent).equals("第11条")));
        assertTrue(row(list, 0).findViewById(R.id.viewpager_ad) != null);
        assertTrue(wait(() -> row(list, 11) != null && text(row(list, 11), R.id.findContent).equals("第1条")));
        row(list, 11).performClick();
        // a phone hands the post to the next screen marshalled, author and partner wishes included
        android.os.Parcel marshalled = android.os.Parcel.obtain();
        // writeToParcel throws if any extra cannot be marshalled.
        shadowOf(home).peekNextStartedActivity().writeToParcel(marshalled, 0);
        marshalled.recycle();
        FindDetailActivity detail = next(home, FindDetailActivity.class);
        assertEquals("第1条", text(detail, R.id.findContent));
    }

    @Test
    public void likeAPost() {
        HomeActivity home = user("13901000002");
        publish(home, "点个赞吧");
        FindDetailActivity detail = openNewest(home, "点个赞吧");
        detail.findViewById(R.id.txt_number).performClick();
        // The likers line ends with a space after each name.
        assertTrue(wait(() -> text(detail, R.id.txt_prise).equals("用户0002 ")));
        PulltoRefreshRecyclerView list = feed(home);
        // The feed row's like count follows the like.
        assertTrue(wait(() -> text(row(list, 1), R.id.txt_comment_dianzhan).equals("1")));
    }

    @Test
    public void commentAndReplyToAComment() {
        HomeActivity a = user("13901000003");
        publish(a, "周末去哪");
        HomeActivity b = user("13901000004");
        send(openNewest(b, "周末去哪"), "去爬山", "评论成功");
        // Logs in again as the author to see the comment.
        FindDetailActivity detail = openNewest(login("13901000003"), "周末去哪");
        ListView comments = detail.findViewById(R.id.list_comment);
        assertTrue(wait(() -> comments.getCount() == 1));
        // Tapping a comment turns the box into a reply to that comment's author, shown in the
        // hint.
        comments.performItemClick(comments.getChildAt(0), 0, 0);
        assertEquals("评论用户0004：", ((EditText) detail.findViewById(R.id.et_content)).getHint().toString());
        send(detail, "一起去", "回复成功");
        // The reply is listed first, at child 0, and names the user it answers.
        assertTrue(wait(() -> comments.getCount() == 2 && comments.getChildAt(0) != null
                && text(comments.getChildAt(0), R.id.txt_intro).equals("一起去")));
        assertEquals("用户0004", text(comments.getChildAt(0), R.id.txt_replay));
    }

    @Test
    public void deleteMyComment() {
        HomeActivity home = user("13901000005");
        publish(home, "说点什么");
        FindDetailActivity detail = openNewest(home, "说点什么");
        send(detail, "写错了", "评论成功");
        ListView comments = detail.findViewById(R.id.list_comment);
        assertTrue(wait(() -> comments.getChildAt(0) != null));
        comments.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        confirm("是否删除评论？");
        assertTrue(wait(() -> comments.getCount() == 0));
        // With no comments left, nothing follows the space in the header.
        assertEquals("最新评论 ", text(detail, R.id.txt_comment_number));
    }

    @Test
    public void deleteMyPost() {
        HomeActivity home = user("13901000006");
        publish(home, "这条要删掉");
        FindDetailActivity detail = openNewest(home, "这条要删掉");
        Instrumentation screen = InstrumentationRegistry.getInstrumentation();
        // A pause and resume cycle runs first, so the delete button must still be visible after
        // returning to the screen.
        screen.callActivityOnPause(detail);
        screen.callActivityOnResume(detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.find_delete).getVisibility());
        detail.findViewById(R.id.find_delete).performClick();
        confirm("是否删除动态？");
        assertTrue(wait(detail::isFinishing));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        PulltoRefreshRecyclerView list = feed(home);
        assertTrue(wait(() -> !text(row(list, 1), R.id.findContent).equals("这条要删掉")));
    }

    @Test
    public void publishAnonymouslyWithATopic() {
        HomeActivity home = user("13901000007");
        // A long press opens the editor directly. A plain press starts the image picker instead.
        findTab(home).getView().findViewById(R.id.txt_find_publish).performLongClick();
        FindAddWeiboActivity add = next(home, FindAddWeiboActivity.class);
        add.findViewById(R.id.txt_topic).performClick();
        FindTopicSelectActivity select = next(add, FindTopicSelectActivity.class);
        PulltoRefreshRecyclerView topics = select.findViewById(R.id.list_home);
        assertTrue(wait(() -> row(topics, 0) != null));
        row(topics, 0).performClick();
        // A separately built picker does not deliver its result, so its result is handed to the
        // editor by hand.
        shadowOf(add).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("#邯郸美食#", text(add, R.id.txt_topic));
        tap(add.findViewById(R.id.switch_button));
        ((EditText) add.findViewById(R.id.ed_content_publish)).setText("不想留名");
        add.findViewById(R.id.txt_publish).performClick();
        assertTrue(wait(add::isFinishing));
        FindDetailActivity detail = openNewest(home, "不想留名");
        assertEquals("#邯郸美食#", text(detail, R.id.txt_tuiguang));
        // An anonymous post shows rl_nickname and hides rl_info.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_nickname).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_info).getVisibility());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void publishWithPickedImages() throws Exception {
        HomeActivity home = user("13901000008");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        findTab(home).getView().findViewById(R.id.txt_find_publish).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent picked = new Intent();
        // Two images come back as ClipData items, as a multi-select picker returns them: 300x200
        // and 120x160.
        picked.setClipData(ClipData.newRawUri("", image(300, 200)));
        picked.getClipData().addItem(new ClipData.Item(image(120, 160)));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, picked);
        FindAddWeiboActivity add = next(home, FindAddWeiboActivity.class);
        assertCellsFit(add.findViewById(R.id.list_image));
        ((EditText) add.findViewById(R.id.ed_content_publish)).setText("两张照片");
        // the images are uploaded but the post itself fails: the screen stays, ready to send again
        TestServer.offline(true);
        add.findViewById(R.id.txt_publish).performClick();
        assertTrue(wait(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast())));
        // After the failure the load dialog is closed and the editor stays open.
        assertFalse(add.getLoadDialog().isShowing());
        assertFalse(add.isFinishing());
        TestServer.offline(false);
        add.findViewById(R.id.txt_publish).performClick();
        assertTrue(wait(add::isFinishing));
        FindDetailActivity detail = openNewest(home, "两张照片");
        assertCellsFit(detail.findViewById(R.id.find_grid));
        FindModel post = (FindModel) detail.getIntent().getSerializableExtra("data");
        assertEquals(2, post.images.size());
        // Sizes are strings: the first image's width, then the second image's height.
        assertEquals("300", post.images.get(0).w);
        assertEquals("160", post.images.get(1).h);
        // Fetches the uploaded file and decodes it. A width of 300 shows it was stored at its
        // picked size.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(post.images.get(0).url).build()).execute()) {
            byte[] bytes = r.body().bytes();
            assertEquals(300, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        }
    }

    @Test
    public void topicPageListsPostsPublishedFromIt() {
        HomeActivity home = user("13901000009");
        FindTopicActivity topic = openTopic(home, 1);
        assertEquals("#周末去哪儿#", text(topic, R.id.txt_desc_title));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        topic.findViewById(R.id.find_add).performClick();
        // A single pick arrives through setData, not through ClipData.
        Intent picked = new Intent().setData(image(64, 64));
        shadowOf(topic).receiveResult(shadowOf(topic).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        FindAddWeiboActivity add = next(topic, FindAddWeiboActivity.class);
        // An editor opened from a topic page starts with that topic set.
        assertEquals("#周末去哪儿#", text(add, R.id.txt_topic));
        ((EditText) add.findViewById(R.id.ed_content_publish)).setText("去丛台公园");
        add.findViewById(R.id.txt_publish).performClick();
        assertTrue(wait(add::isFinishing));
        PulltoRefreshRecyclerView list = topic.findViewById(R.id.list_find);
        assertTrue(wait(() -> row(list, 0) != null && text(row(list, 0), R.id.findContent).equals("去丛台公园")));
    }

    @Test
    public void joinAndLeaveATopicGroupChat() {
        HomeActivity home = user("13901000010");
        FindTopicActivity topic = openTopic(home, 2);
        // The group chat's id is the topic's id.
        String id = ((TopicModel) topic.getIntent().getSerializableExtra("model")).id;
        topic.findViewById(R.id.find_chat).performClick();
        ChatIMDetailActivity chat = next(topic, ChatIMDetailActivity.class);
        // Membership is checked as soon as the chat opens, before any wait.
        assertTrue(TestServer.get().topicMembers(id).contains("用户0010"));
        assertTrue(wait(() -> text(chat, R.id.txt_title).equals("#恋爱心得#")));
        chat.findViewById(R.id.iv_exit).performClick();
        confirm("是否退出群聊？");
        assertTrue(wait(chat::isFinishing));
        assertFalse(TestServer.get().topicMembers(id).contains("用户0010"));
    }

    @Test
    public void proposeATopic() {
        HomeActivity home = user("13901000011");
        home.findViewById(R.id.txt_mine_topic).performClick();
        FindCreateTopicActivity create = next(home, FindCreateTopicActivity.class);
        ((EditText) create.findViewById(R.id.txt_title)).setText("读书会");
        ((EditText) create.findViewById(R.id.txt_des)).setText("每月读一本书");
        ((EditText) create.findViewById(R.id.txt_url)).setText("");
        create.findViewById(R.id.txt_login_btn).performClick();
        assertTrue(wait(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful proposal clears the form.
        assertEquals("", text(create, R.id.txt_title));
        FindTopicSelectActivity select = Robolectric.setupActivity(FindTopicSelectActivity.class);
        PulltoRefreshRecyclerView topics = select.findViewById(R.id.list_home);
        assertTrue(wait(() -> {
            // Scans rows until row returns null past the end of the list.
            for (int i = 0; row(topics, i) != null; i++) {
                if (text(row(topics, i), R.id.txt_title).equals("#读书会#")) return true;
            }
            return false;
        }));
    }

    @Test
    public void articleOpensWithTitleAndText() {
        HomeActivity home = user("13901000012");
        PulltoRefreshRecyclerView list = page(home, ActivityFragment.class).getView().findViewById(R.id.list_friend);
        assertTrue(wait(() -> row(list, 1) != null));
        // Waits until at least two rows are bound before tapping the first.
        row(list, 0).performClick();
        BaseWebViewActivity web = next(home, BaseWebViewActivity.class);
        assertTrue(hasText(web.getWindow().getDecorView(), "周末相亲茶话会"));
        // The article's text travels in the "desc" extra.
        assertTrue(web.getIntent().getStringExtra("desc").contains("丛台公园东门茶社"));
    }

    @Test
    public void commentNoticeReachesTheAuthorAndOpensThePost() {
        HomeActivity a = user("13901000013");
        publish(a, "求推荐电影");
        HomeActivity b = user("13901000014");
        send(openNewest(b, "求推荐电影"), "看看这个", "评论成功");
        HomeActivity a2 = login("13901000013");
        a2.findViewById(R.id.txt_mine_message).performClick();
        MessageActivity notices = next(a2, MessageActivity.class);
        PulltoRefreshRecyclerView list = notices.findViewById(R.id.list_friend);
        assertTrue(wait(() -> row(list, 0) != null));
        assertEquals("用户0014", text(row(list, 0), R.id.txt_name));
        assertEquals("看看这个", text(row(list, 0), R.id.txt_intro));
        row(list, 0).performClick();
        FindDetailActivity detail = next(notices, FindDetailActivity.class);
        assertTrue(wait(() -> text(detail, R.id.findContent).equals("求推荐电影")));
    }

    @Test
    public void aUsersPostsLeaveOutHisAnonymousOnes() {
        HomeActivity a = user("13901000015");
        FindAddWeiboActivity add = editor(a);
        tap(add.findViewById(R.id.switch_button));
        ((EditText) add.findViewById(R.id.ed_content_publish)).setText("匿名的心事");
        add.findViewById(R.id.txt_publish).performClick();
        assertTrue(wait(add::isFinishing));
        publish(a, "公开的动态");
        HomeActivity b = user("13901000016");
        PulltoRefreshRecyclerView feed = feed(b);
        assertTrue(wait(() -> text(row(feed, 1), R.id.findContent).equals("公开的动态")));
        row(feed, 1).findViewById(R.id.findheadImg).performClick();
        PersonHomeActivity person = next(b, PersonHomeActivity.class);
        person.findViewById(R.id.txt_dongtai).performClick();
        PersonFindActivity posts = next(person, PersonFindActivity.class);
        PulltoRefreshRecyclerView list = posts.findViewById(R.id.list_friend);
        assertTrue(wait(() -> row(list, 0) != null));
        assertEquals("公开的动态", text(row(list, 0), R.id.findContent));
        assertEquals(null, row(list, 1));
    }

    @Test
    public void findScreensStopLoadingWhenTheNetworkIsDown() {
        HomeActivity home = user("13901000018");
        FindAddWeiboActivity add = editor(home);
        TestServer.offline(true);
        ((EditText) add.findViewById(R.id.ed_content_publish)).setText("发不出去");
        add.findViewById(R.id.txt_publish).performClick();
        // An offline send must close the load dialog and keep the editor open.
        assertTrue(wait(() -> !add.getLoadDialog().isShowing()));
        assertFalse(add.isFinishing());
        MessageActivity notices = Robolectric.setupActivity(MessageActivity.class);
        assertTrue(PeopleTest.settles(notices.findViewById(R.id.list_friend), notices));
        // Taken once, so detach and attach act on the find tab's own child manager.
        android.support.v4.app.FragmentManager pages = findTab(home).getChildFragmentManager();
        TestServer.idle(1000);
        for (Class<? extends Fragment> cls : java.util.Arrays.asList(TaskFragment.class, TopicFragment.class, ActivityFragment.class)) {
            Fragment f = page(home, cls);
            PulltoRefreshRecyclerView list = f.getView().findViewById(cls == ActivityFragment.class ? R.id.list_friend : R.id.list_home);
            // Each page must settle while offline. An online pull is then answered while the page
            // is detached, and no failure toast may appear. Reattaching builds a new view.
            TestServer.offline(true);
            assertTrue(cls.getSimpleName(), PeopleTest.settles(list, null));
            // a reply that comes after the page's view is gone, then a new view for the same page
            TestServer.offline(false);
            PeopleTest.pull(list);
            pages.beginTransaction().detach(f).commitNow();
            TestServer.idle(1000);
            assertFalse("请求失败".equals(ShadowToast.getTextOfLatestToast()));
            pages.beginTransaction().attach(f).commitNow();
            TestServer.idle(1000);
        }
    }

    @Test
    public void emptyCommentAndEmptyPostAreRefused() {
        HomeActivity home = user("13901000017");
        FindAddWeiboActivity add = editor(home);
        add.findViewById(R.id.txt_publish).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        publish(home, "没人评论");
        FindDetailActivity detail = openNewest(home, "没人评论");
        // An empty comment is refused with a toast and adds no row.
        send(detail, "", "内容不能为空");
        TestServer.idle(300);
        assertEquals(0, ((ListView) detail.findViewById(R.id.list_comment)).getCount());
    }

    // ---- steps ----

    private static HomeActivity user(String phone) {
        // The password is derived from the phone, so login can rebuild it.
        TestServer.register(phone, "pw" + phone);
        return login(phone);
    }

    private static HomeActivity login(String phone) {
        return TestServer.login(phone, "pw" + phone);
    }

    private static MessageFragment findTab(HomeActivity home) {
        home.findViewById(R.id.ll_find).performClick();
        // Lets the tab switch commit before its fragment is searched.
        TestServer.idle(0);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) return (MessageFragment) f;
        }
        throw new AssertionError("no find tab");
    }

    private static <T extends Fragment> T page(HomeActivity home, Class<T> cls) {
        for (Fragment f : findTab(home).getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    private static PulltoRefreshRecyclerView feed(HomeActivity home) {
        return page(home, TaskFragment.class).getView().findViewById(R.id.list_home);
    }

    private static FindAddWeiboActivity editor(HomeActivity home) {
        findTab(home).getView().findViewById(R.id.txt_find_publish).performLongClick();
        return next(home, FindAddWeiboActivity.class);
    }

    private static void publish(HomeActivity home, String text) {
        FindAddWeiboActivity add = editor(home);
        ((EditText) add.findViewById(R.id.ed_content_publish)).setText(text);
        add.findViewById(R.id.txt_publish).performClick();
        assertTrue(wait(add::isFinishing));
    }

    /** Opens the newest post of the feed once it is the one with this text. */
    private static FindDetailActivity openNewest(HomeActivity home, String text) {
        PulltoRefreshRecyclerView list = feed(home);
        // Row 1 because row 0 is the ad pager.
        assertTrue(wait(() -> text(row(list, 1), R.id.findContent).equals(text)));
        row(list, 1).performClick();
        FindDetailActivity detail = next(home, FindDetailActivity.class);
        // This wait is not asserted: the method returns after 30 s even if the comment bar never
        // shows.
        wait(() -> detail.findViewById(R.id.ll_comment).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static FindTopicActivity openTopic(HomeActivity home, int position) {
        PulltoRefreshRecyclerView list = page(home, TopicFragment.class).getView().findViewById(R.id.list_home);
        assertTrue(wait(() -> row(list, position) != null));
        row(list, position).performClick();
        return next(home, FindTopicActivity.class);
    }

    /** Types into the comment box and sends (a second apart, as the send button allows), until the toast. */
    private static void send(FindDetailActivity detail, String text, String toast) {
        TestServer.idle(1000);
        ((EditText) detail.findViewById(R.id.et_content)).setText(text);
        detail.findViewById(R.id.txt_send).performClick();
        assertTrue(wait(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** A finger's tap in the middle of the view (the anonymous switch reacts to touches only). */
    private static void tap(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        // Touches the view's centre. Up comes 50 ms after down, within a tap.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the switch half a second to react.
        TestServer.idle(500);
    }

    private static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A real PNG file of that size, as the gallery hands it over. */
    private static Uri image(int w, int h) {
        try {
            // Writes a real black PNG of w x h with the desktop ImageIO into the app's cache
            // directory.
            File f = File.createTempFile("pick", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            ImageIO.write(new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
            return Uri.fromFile(f);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- looking at screens ----

    private static boolean wait(BooleanSupplier cond) {
        // Allows 30 s, longer than the 10 s used in the other tests.
        return TestServer.idleUntil(cond, 30000);
    }

    private static View row(PulltoRefreshRecyclerView list, int position) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) list.getChildAt(i);
                int count = rv.getAdapter().getItemCount();
                // Clamps the position into [0, count - 1], and an empty adapter scrolls to 0.
                // Position 11 with 5 items scrolls to 4, then returns null.
                rv.scrollToPosition(Math.max(0, Math.min(position, count - 1)));
                TestServer.idle(0);
                if (position >= count) return null;
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
                return h == null ? null : h.itemView;
            }
        }
        return null;
    }

    /** A cell of a three-column image grid is no taller than a third of the screen's width. */
    static void assertCellsFit(RecyclerView grid) {
        assertTrue(wait(() -> grid.getChildCount() > 0));
        int cell = grid.getChildAt(0).findViewById(R.id.iv_find_img).getLayoutParams().height;
        // Integer division: a screen 1080 px wide allows a cell of at most 360 px.
        assertTrue(cell + " px", cell <= grid.getResources().getDisplayMetrics().widthPixels / 3);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // A missing view or a view that is not a TextView gives "", never null, so the equals
        // checks never throw.
        View v = root == null ? null : root.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Opens the screen that was just started, once the newest started intent is the one for it. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // The wait lasts until the newest start targets cls. It peeks first, so a wrong start is
        // not consumed.
        assertTrue(cls.getSimpleName(), wait(() -> cls.getName().equals(target(from, shadowOf(from).peekNextStartedActivity()))));
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String target(Activity from, Intent intent) {
        if (intent == null) return null;
        if (intent.getComponent() != null) return intent.getComponent().getClassName();
        // Implicit intents, such as a chat started by URI, are resolved through the package
        // manager.
        ResolveInfo found = from.getPackageManager().resolveActivity(intent, 0);
        return found == null ? null : found.activityInfo.name;
    }
}

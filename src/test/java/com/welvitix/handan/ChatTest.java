package com.welvitix.handan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.activity.AlipayRenZhenActivity;
import com.welvitix.handan.module.activity.FindTopicActivity;
import com.welvitix.handan.module.activity.HomeActivity;
import com.welvitix.handan.module.activity.PersonHomeActivity;
import com.welvitix.handan.module.activity.PiaoLiuMsgActivity;
import com.welvitix.handan.module.activity.VipActivity;
import com.welvitix.handan.module.activity.chat.ChatIMDetailActivity;
import com.welvitix.handan.module.model.TopicModel;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The key ends in today's local date as yyyy-MM-dd and is computed once when the class loads,
     * so a test that runs past midnight reads and writes yesterday's counter.
     */
    private static final String QUOTA = "chat_number" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void server() {
        // Touches the shared test server so that it exists before any screen is built.
        TestServer.get();
    }

    @After
    public void settle() {
        // Runs after every test, whether it passed or failed.
        TestServer.settle();
    }

    @Test
    public void profileChatReachesTheOtherUsersMessagesTab() {
        Phone b = Phone.of("13911000002");
        Phone a = Phone.of("13911000001");
        login(a);
        PersonHomeActivity p = profile(b);
        p.findViewById(R.id.rl_chat).performClick();
        // The gate sends the user to AlipayRenZhenActivity instead of a conversation.
        assertEquals(AlipayRenZhenActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());

        a.verify();
        // A fresh home screen reloads the user. The second tap waits until the copy stored under
        // "userMode" carries the verified flag.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(TestServer.idleUntil(() -> ((UserModel) Hawk.get("userMode")).is_idcard_verified, 10000));
        p = profile(b);
        p.findViewById(R.id.rl_chat).performClick();
        ChatIMDetailActivity chat = chat(p);
        assertEquals("用户0002", title(chat));
        send(chat, "你好，我是0001");
        assertTrue(TestServer.idleUntil(() -> rows(chat).contains("你好，我是0001"), 10000));

        // Logging in as b switches the IM client to b, because login waits for the current IM user
        // id.
        HomeActivity home = login(b);
        home.findViewById(R.id.ll_message).performClick();
        ListView list = list(fragment(home, ConversationListFragment.class).getView());
        assertTrue(TestServer.idleUntil(() -> rows(list).contains("你好，我是0001"), 10000));
        assertTrue(rows(list).contains("用户0001"));
        // Position 0 is the only conversation b has: the one a just started.
        list.performItemClick(null, 0, 0);
        ChatIMDetailActivity his = chat(home);
        assertTrue(TestServer.idleUntil(() -> rows(his).contains("你好，我是0001"), 10000));
        his.findViewById(R.id.iv_user).performClick();
        // The avatar in the chat opens the other side's profile, keyed by the "userid" extra.
        assertEquals(a.id, shadowOf(his).getNextStartedActivity().getStringExtra("userid"));
    }

    @Test
    public void sendGateDropsMessagesPastTheQuotaButLetsBottleSendersThrough() {
        Phone c = Phone.of("13911000012");
        Phone d = Phone.of("13911000013");
        Phone a = Phone.of("13911000011");
        a.verify();
        // c writes first, so that a has a conversation row to open later.
        c.im("send", "type", "PRIVATE", "targetId", a.id, "content", "在吗？");
        // d throws a bottle, and a keeps picking until the bottle it gets is d's.
        d.post("api/bottles/", "text", "海边的信");
        while (!a.ask("api/bottles/pick/").getAsJsonObject("customer").get("id").getAsString().equals(d.id)) {
        }
        HomeActivity home = login(a);
        PersonHomeActivity p = profile(c);
        // The first five taps open a conversation with c. The sixth tap below goes to VipActivity
        // instead.
        for (int i = 0; i < 5; i++) {
            p.findViewById(R.id.rl_chat).performClick();
            // Runs pending looper tasks so that the start has been recorded before it is read.
            TestServer.idle(0);
            assertEquals(c.id, shadowOf(p).getNextStartedActivity().getData().getQueryParameter("targetId"));
        }
        p.findViewById(R.id.rl_chat).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());

        // The profile stops a non-VIP user at 0; a count below 0 (left by VIP days that ran out) blocks sending too.
        Hawk.put(QUOTA, -1);
        home.findViewById(R.id.ll_message).performClick();
        ListView list = list(fragment(home, ConversationListFragment.class).getView());
        assertTrue(TestServer.idleUntil(() -> rows(list).contains("在吗？"), 10000));
        list.performItemClick(null, 0, 0);
        ChatIMDetailActivity chat = chat(home);
        send(chat, "还在");
        // The VIP start is read from the application's list, not from the chat activity's.
        Intent vip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        // Gives a send half a second to reach the relay, so c's history can prove that nothing
        // arrived.
        TestServer.idle(500);
        assertFalse(history(c, "PRIVATE", a.id).contains("还在"));

        PiaoLiuMsgActivity bottles = Robolectric.setupActivity(PiaoLiuMsgActivity.class);
        PulltoRefreshRecyclerView picked = bottles.findViewById(R.id.list_friend);
        // Waits until the picked-bottle list has bound its first row.
        assertTrue(TestServer.idleUntil(() -> row(picked, 0) != null, 10000));
        row(picked, 0).performClick();
        chat = chat(bottles);
        send(chat, "捡到你的瓶子了");
        // With the quota still at -1, the bottle chat's message is delivered.
        assertTrue(TestServer.idleUntil(() -> history(d, "PRIVATE", a.id).contains("捡到你的瓶子了"), 10000));
    }

    @Test
    public void dailyGreetingReachesRecommendedUsers() {
        Phone b = Phone.of("13911000022");
        Phone a = Phone.of("13911000021");
        login(a);
        Hawk.put(QUOTA, -1);
        // Only the greeting dialog has btn_send, so other dialogs are skipped.
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_send) != null, 10000));
        // The expected count is taken from the dialog's list before sending: one conversation per
        // greeted user.
        int shown = ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).getAdapter().getItemCount();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
        assertTrue(TestServer.idleUntil(() -> a.im("conversations").getAsJsonArray("conversations").size() == shown, 10000));
        // b receives exactly one greeting, not one per retry.
        assertEquals(1, b.im("history", "type", "PRIVATE", "targetId", a.id).getAsJsonArray("messages").size());
    }

    @Test
    public void customerServiceChat() {
        Phone a = Phone.of("13911000031");
        HomeActivity home = login(a);
        home.findViewById(R.id.txt1_kefu).performClick();
        ChatIMDetailActivity chat = chat(home);
        assertEquals("邯郸小红娘客服", title(chat));
        send(chat, "怎么开通会员？");
        assertTrue(TestServer.idleUntil(() -> history(a, "PRIVATE", "1").contains("怎么开通会员？"), 10000));
    }

    @Test
    public void topicGroupChatAndLeavingIt() {
        Phone b = Phone.of("13911000042");
        Phone a = Phone.of("13911000041");
        login(a);
        TopicModel topic = new TopicModel();
        topic.id = "2";
        topic.name = "周末去哪儿";
        FindTopicActivity t = Robolectric.buildActivity(FindTopicActivity.class, new Intent().putExtra("model", topic)).setup().get();
        t.findViewById(R.id.find_chat).performClick();
        // find_chat starts the chat asynchronously. The wait lasts until the started intent
        // carries a conversation URI.
        assertTrue(TestServer.idleUntil(() -> shadowOf(t).peekNextStartedActivity().getData() != null, 10000));
        ChatIMDetailActivity chat = chat(t);
        assertTrue(TestServer.idleUntil(() -> "#周末去哪儿#".equals(title(chat)), 10000));
        send(chat, "周末爬山吗");
        assertTrue(TestServer.idleUntil(() -> history(b, "GROUP", "2").contains("周末爬山吗"), 10000));

        chat.findViewById(R.id.iv_exit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.idleUntil(chat::isFinishing, 10000));
        // After leaving, the group's conversation is gone from a's list.
        assertTrue(TestServer.idleUntil(() -> !a.im("conversations").toString().contains("周末爬山吗"), 10000));
    }

    @Test
    public void privateChatOpensOnAPhoneInTurkish() {
        Phone b = Phone.of("13911000052");
        HomeActivity home = login(Phone.of("13911000051"));
        java.util.Locale was = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("tr", "TR"));
        try {
            io.rong.imkit.RongIM.getInstance().startPrivateChat(home, b.id, "用户0052");
            ChatIMDetailActivity chat = chat(home);
            assertTrue(TestServer.idleUntil(() -> "用户0052".equals(title(chat)), 10000));
        } finally {
            // Restores the default locale so that later tests in the same JVM are unaffected.
            java.util.Locale.setDefault(was);
        }
    }

    /**
     * Logging in is not finished until the IM client is connected as this user and today's chat
     * counter is stored. Both happen asynchronously.
     */
    private static HomeActivity login(Phone phone) {
        HomeActivity home = TestServer.login(phone.phone, Phone.PASSWORD);
        assertTrue(TestServer.idleUntil(() -> phone.id.equals(RongIMClient.getInstance().getCurrentUserId()) && Hawk.contains(QUOTA), 10000));
        return home;
    }

    private static PersonHomeActivity profile(Phone phone) {
        PersonHomeActivity p = Robolectric.buildActivity(PersonHomeActivity.class, new Intent().putExtra("userid", phone.id)).setup().get();
        // The uid line shows "uuid:" followed by the id only once the profile has loaded.
        assertTrue(TestServer.idleUntil(() -> ("uuid:" + phone.id).equals(((TextView) p.findViewById(R.id.txt_uid)).getText().toString()), 10000));
        return p;
    }

    /** The conversation screen that the activity's last start (a conversation URI) opens. */
    private static ChatIMDetailActivity chat(Activity from) {
        // getNextStartedActivity removes the intent, so each start can be opened only once.
        return Robolectric.buildActivity(ChatIMDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String title(ChatIMDetailActivity chat) {
        return ((TextView) chat.findViewById(R.id.txt_title)).getText().toString();
    }

    private static void send(ChatIMDetailActivity chat, String text) {
        // The first EditText and the first Button found depth-first in the conversation fragment
        // are taken as the input and the send button.
        View root = fragment(chat, ConversationFragment.class).getView();
        EditText input = find(root, EditText.class);
        input.setText(text);
        find(root, Button.class).performClick();
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // Lets pending fragment transactions commit before the manager is searched.
        TestServer.idle(0);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static View row(PulltoRefreshRecyclerView list, int position) {
        RecyclerView rv = find(list, RecyclerView.class);
        // Scrolls first so that the holder for the position gets bound. The result is null if that
        // row is not laid out.
        rv.scrollToPosition(position);
        TestServer.idle(0);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private static ListView list(View root) {
        return find(root, ListView.class);
    }

    /**
     * Depth-first search that returns the view itself if it matches, and null if nothing matches.
     */
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static List<String> rows(ChatIMDetailActivity chat) {
        return rows(list(fragment(chat, ConversationFragment.class).getView()));
    }

    /** The texts of every row the list's adapter holds. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so rows off screen
            // count too.
            texts(list.getAdapter().getView(i, null, list), out);
        }
        return out;
    }

    /** One conversation as the phone's IM client reads it from the relay. */
    private static String history(Phone phone, String type, String targetId) {
        return phone.im("history", "type", type, "targetId", targetId).toString();
    }

    private static void texts(View v, List<String> out) {
        // TextView subclasses, such as buttons and edit boxes, are collected too.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}

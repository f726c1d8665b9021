package com.welvitix.handan;

import static com.welvitix.handan.ShopTest.click;
import static com.welvitix.handan.ShopTest.open;
import static com.welvitix.handan.ShopTest.pay;
import static com.welvitix.handan.ShopTest.row;
import static com.welvitix.handan.ShopTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.orhanobut.hawk.Hawk;
import com.welvitix.handan.module.activity.HomeActivity;
import com.welvitix.handan.module.activity.PiaoLiuMsgActivity;
import com.welvitix.handan.module.activity.VipActivity;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the bottle screens against TestServer. Phone posts to the API directly to set up state
 * without the UI.
 */
@RunWith(RobolectricTestRunner.class)
public class BottleTest {

    @Before
    public void server() {
        TestServer.get();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    @Test
    public void aBottleThrownOnOnePhoneIsPickedUpOnAnother() {
        Phone b = Phone.of("13913000002");
        // Empties the sea first, so b's next pick is the bottle thrown below.
        emptyTheSeaFor(b);
        Activity beach = open(ShopTest.login("13913000001"), R.id.txt_mine_piaoliu);
        throwBottle(beach, "有人在海边吗");
        // The server records a bottle as sender name, a full-width colon, then the text.
        assertTrue(TestServer.idleUntil(() -> TestServer.get().bottles().contains("用户0001：有人在海边吗"), 10000));

        Activity beachB = open(TestServer.login(b.phone, Phone.PASSWORD), R.id.txt_mine_piaoliu);
        click(beachB, R.id.rl_piao);
        // The pick is asynchronous. The dialog counts as found only once it has the ed_name view.
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ed_name) != null, 10000));
        View found = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("有人在海边吗", text(found, R.id.ed_content));
        assertEquals("来自用户0001的漂流瓶", text(found, R.id.ed_name));
    }

    @Test
    public void myBottlesChatWithTheSenderAndDelete() {
        Phone a = Phone.of("13913000011");
        Phone b = Phone.of("13913000012");
        emptyTheSeaFor(b);
        // Sent and picked through the API, so the list starts with exactly this bottle.
        a.post("api/bottles/", "text", "周末一起看海");
        b.post("api/bottles/pick/");
        Activity mine = open(open(TestServer.login(b.phone, Phone.PASSWORD), R.id.txt_mine_piaoliu), R.id.rl_list);
        PulltoRefreshRecyclerView list = mine.findViewById(R.id.list_friend);
        assertTrue(TestServer.idleUntil(() -> text(row(list, 0), R.id.txt_intro).equals("周末一起看海"), 10000));
        assertEquals("用户0011", text(row(list, 0), R.id.txt_name));

        row(list, 0).performClick();
        Intent chat = shadowOf(mine).getNextStartedActivity();
        // The chat opened from a picked bottle targets the sender's id.
        assertEquals(a.id, chat.getData().getQueryParameter("targetId"));
        // The sender's id is also kept in the piaoliu_pao list in Hawk.
        assertTrue(((List<?>) Hawk.get("piaoliu_pao")).contains(a.id));

        // A long click asks for confirmation; the positive button deletes the row.
        row(list, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.idleUntil(() -> !text(row(list, 0), R.id.txt_intro).equals("周末一起看海"), 10000));

        // Reloading the list while offline must still settle.
        TestServer.idle(1000);
        TestServer.offline(true);
        PiaoLiuMsgActivity offline = Robolectric.setupActivity(PiaoLiuMsgActivity.class);
        assertTrue(PeopleTest.settles(offline.findViewById(R.id.list_friend), offline));
    }

    @Test
    public void afterAnUnpaidVipOrderTheFourthBottleOfTheDayOpensVip() {
        HomeActivity home = ShopTest.login("13913000021");
        Activity vip = open(home, R.id.txt_mine_vip);
        pay(vip, R.id.rl_vip, "微信支付");
        assertTrue(TestServer.idleUntil(() -> !TestServer.get().orders("13913000021").isEmpty(), 10000));
        TestServer.idle(300);
        // A single unpaid wxpay order, so VIP must not be active and the intro shows no expiry.
        assertEquals("[1 wxpay unpaid]", TestServer.get().orders("13913000021").toString());
        Activity again = open(home, R.id.txt_mine_vip);
        assertTrue(TestServer.idleUntil(() -> text(again, R.id.txt_usernmae).equals("用户0021"), 10000));
        assertFalse(text(again, R.id.txt_intro).startsWith("有限期至"));

        Activity beach = open(home, R.id.txt_mine_piaoliu);
        // Without active VIP, three bottles a day go out; the fourth opens VipActivity and is
        // never sent.
        for (int i = 1; i <= 4; i++) throwBottle(beach, "第" + i + "个瓶子");
        assertEquals(VipActivity.class.getName(), shadowOf(beach).getNextStartedActivity().getComponent().getClassName());
        TestServer.idle(300);
        List<String> sea = TestServer.get().bottles();
        assertTrue(sea.contains("用户0021：第3个瓶子"));
        assertFalse(sea.contains("用户0021：第4个瓶子"));
    }

    @Test
    public void anEmptyBottleIsNotThrown() {
        Activity beach = open(ShopTest.login("13913000031"), R.id.txt_mine_piaoliu);
        click(beach, R.id.rl_jian);
        Dialog compose = ShadowDialog.getLatestDialog();
        // Empty content is refused and the compose dialog stays open.
        compose.findViewById(R.id.btn_send).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(compose.isShowing());
    }

    /** Writes a bottle in the compose dialog and sends it. */
    private static void throwBottle(Activity beach, String text) {
        click(beach, R.id.rl_jian);
        Dialog compose = ShadowDialog.getLatestDialog();
        ((EditText) compose.findViewById(R.id.ed_content)).setText(text);
        compose.findViewById(R.id.btn_send).performClick();
        // Lets the send finish before the next throw.
        TestServer.idle(300);
    }

    /** Picks up every bottle other tests left in the sea, so the next one he picks is the newly thrown one. */
    private static void emptyTheSeaFor(Phone p) {
        // The loop ends only through the IllegalStateException, raised once no bottle is left to
        // pick.
        try {
            while (true) p.post("api/bottles/pick/");
        } catch (IllegalStateException seaIsEmpty) {
            // 暂时没有漂流瓶
        }
    }
}

package com.welvitix.handan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welvitix.handan.module.activity.AccountChongZhiActivity;
import com.welvitix.handan.module.activity.AccountTixianActivity;
import com.welvitix.handan.module.activity.HomeActivity;
import com.welvitix.handan.module.activity.InvistActivity;
import com.welvitix.handan.module.activity.JIfenHistoryActivity;
import com.welvitix.handan.module.activity.JifengActivity;
import com.welvitix.handan.module.activity.PersonHomeActivity;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerData;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Before
    public void server() {
        TestServer.get();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    @Test
    public void vipTiersFromTheServerAndAnAlipayOrderThatStaysUnpaid() {
        Activity vip = open(login("13912000001"), R.id.txt_mine_vip);
        // The price comes from the server, so wait until the tier shows it.
        assertTrue(TestServer.idleUntil(() -> texts(vip.findViewById(R.id.vip2)).contains("¥168"), 10000));
        click(vip, R.id.vip2);
        pay(vip, R.id.rl_vip, "支付宝支付");
        assertTrue(TestServer.idleUntil(() -> !TestServer.get().orders("13912000001").isEmpty(), 10000));
        TestServer.idle(300);
        // One order with this method, left unpaid because nothing completes the payment. The
        // screen stays open.
        assertEquals("[1 alipay unpaid]", TestServer.get().orders("13912000001").toString());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void topPlacementByWeChatStaysUnpaid() {
        HomeActivity home = login("13912000011");
        // The entry is in the view tree only after the home screen has loaded.
        assertTrue(TestServer.idleUntil(() -> home.findViewById(R.id.txt_zhiding) != null, 10000));
        Activity top = open(home, R.id.txt_zhiding);
        assertTrue(TestServer.idleUntil(() -> texts(top.findViewById(R.id.zhiding_v3)).contains("159"), 10000));
        click(top, R.id.zhiding_v3);
        pay(top, R.id.rl_guanzhu, "微信支付");
        assertTrue(TestServer.idleUntil(() -> !TestServer.get().orders("13912000011").isEmpty(), 10000));
        TestServer.idle(300);
        assertEquals("[2 wxpay unpaid]", TestServer.get().orders("13912000011").toString());
        assertFalse(top.isFinishing());
    }

    @Test
    public void matchmakerCardWithoutCardsIsBoughtAndStaysUnpaid() {
        Phone other = Phone.of("13912000021");
        login("13912000022");
        PersonHomeActivity person = Robolectric.buildActivity(PersonHomeActivity.class,
                new Intent().putExtra("userid", other.id)).setup().get();
        Activity yuehui = open(person, R.id.rl_change_yuehui);
        // A fresh user has zero cards of either kind.
        assertTrue(TestServer.idleUntil(() -> text(yuehui, R.id.txt_cart_number).equals("线上红娘服务卡0张，线下红娘服务卡0张"), 10000));
        click(yuehui, R.id.iv_outline);
        pay(yuehui, R.id.txt_pay, "支付宝支付");
        assertTrue(TestServer.idleUntil(() -> !TestServer.get().orders("13912000022").isEmpty(), 10000));
        TestServer.idle(300);
        assertEquals("[4 alipay unpaid]", TestServer.get().orders("13912000022").toString());
        assertFalse(yuehui.isFinishing());
        // An unpaid order adds no cards.
        assertEquals("线上红娘服务卡0张，线下红娘服务卡0张", text(yuehui, R.id.txt_cart_number));
    }

    @Test
    public void pointsBalanceExchangeAndHistory() {
        // Eight extra products push the mall past one page. Rows 10 and 11 appear only once page 2
        // is in.
        for (int i = 1; i <= 8; i++) ServerData.addProduct(TestServer.get(), "加购商品" + i, 1000);
        HomeActivity home = login("13912000031");
        click(home, R.id.txt_mine_jifen);
        ActivityController<JifengActivity> c = Robolectric.buildActivity(JifengActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Activity mall = c.get();
        PulltoRefreshRecyclerView products = mall.findViewById(R.id.list_friend);
        // Row 0 shows the balance. Row 3 is the 50-point item, since 100 − 50 = 50 below.
        assertTrue(TestServer.idleUntil(() -> text(row(products, 0), R.id.txt_jifen).equals("100")
                && text(row(products, 3), R.id.txt_name).equals("精美礼品"), 10000));
        assertTrue(TestServer.idleUntil(() -> row(products, 10) != null && row(products, 11) != null, 10000));
        row(products, 3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.idleUntil(() -> "申请成功， 稍后客服会联系你".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // the balance follows the exchange, and the products start again at page 1 instead of repeating page 2
        assertTrue(TestServer.idleUntil(() -> text(row(products, 0), R.id.txt_jifen).equals("50"), 10000));
        TestServer.idle(300);
        // At most 12 rows means page 1 was reloaded rather than page 2 appended again.
        assertTrue(PeopleTest.list(products).getAdapter().getItemCount() <= 12);
        // back on the screen with the products on page 2, the balance is still read from the newest record
        assertTrue(TestServer.idleUntil(() -> row(products, 10) != null && row(products, 11) != null, 10000));
        // An exchange made outside the screen. The resume must pick it up: 50 − 50 = 0.
        Phone.login("13912000031").post("api/points/products/3/exchange/", "channel", "49");
        c.pause().resume();
        assertTrue(TestServer.idleUntil(() -> text(row(products, 0), R.id.txt_jifen).equals("0"), 10000));
        Activity history = open(mall, R.id.ic_order_detail);
        PulltoRefreshRecyclerView records = history.findViewById(R.id.list_friend);
        // Newest first: two −50 exchanges, then the starting +100 at row 2.
        assertTrue(TestServer.idleUntil(() -> row(records, 2) != null, 10000));
        assertEquals("兑换精美礼品 -50", text(row(records, 0), R.id.txt_content) + " " + text(row(records, 0), R.id.txt_count));
        assertEquals("+100", text(row(records, 2), R.id.txt_count));
    }

    @Test
    public void pointScreensStopLoadingWhenTheNetworkIsDown() {
        login("13912000081");
        TestServer.offline(true);
        for (Class<? extends BaseActivity> cls : java.util.Arrays.asList(JifengActivity.class, JIfenHistoryActivity.class,
                InvistActivity.class)) {
            BaseActivity a = Robolectric.setupActivity(cls);
            // InvistActivity keeps its records in a different list.
            assertTrue(cls.getSimpleName(), PeopleTest.settles(a.findViewById(cls == InvistActivity.class ? R.id.list_monery : R.id.list_friend), a));
        }
    }

    @Test
    public void invitationEarningsAndAWithdrawalAboveThem() {
        Activity invite = open(login("13912000041"), R.id.txt_mine_invist);
        // A fresh user has no earnings and no invitees.
        assertTrue(TestServer.idleUntil(() -> text(invite, R.id.title_price).equals("¥ 0"), 10000));
        assertEquals("0 人", text(invite, R.id.title_person_tuiguang));
        Activity withdraw = open(invite, R.id.txt_tixian);
        ((EditText) withdraw.findViewById(R.id.txt_zhifubao)).setText("pay@example.com");
        ((EditText) withdraw.findViewById(R.id.txt_money)).setText("10");
        // 10 is more than the 0 available, so the request is refused and the screen stays open.
        click(withdraw, R.id.rl_tixiaxn);
        assertTrue(TestServer.idleUntil(() -> "可提现金额不足".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void invitationRecordsPageOnScrollAndRefresh() {
        HomeActivity home = login("13912000071");
        // 13 records reach past the first page. Waiting for row 12 means all of them are shown.
        for (int i = 1; i <= 13; i++) ServerData.addMoney(TestServer.get(), "13912000071", 10, "邀请奖励");
        Activity invite = open(home, R.id.txt_mine_invist);
        PulltoRefreshRecyclerView records = invite.findViewById(R.id.list_monery);
        assertTrue(TestServer.idleUntil(() -> row(records, 9) != null && row(records, 12) != null, 10000));
        TestServer.idle(100);
        ServerData.addMoney(TestServer.get(), "13912000071", 20, "新的奖励");
        // The refresh puts the record added later on top.
        PeopleTest.pull(records);
        assertTrue(TestServer.idleUntil(() -> text(row(records, 0), R.id.txt_content).equals("新的奖励"), 10000));
    }

    @Test
    public void emptyWithdrawalAmountIsAskedFor() {
        Activity withdraw = open(open(login("13912000051"), R.id.txt_mine_invist), R.id.txt_tixian);
        ((EditText) withdraw.findViewById(R.id.txt_zhifubao)).setText("pay@example.com");
        click(withdraw, R.id.rl_tixiaxn);
        // Checked right after the click, with no wait for a reply.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void accountScreensOpen() {
        Activity account = open(login("13912000061"), R.id.txt_mine_account);
        assertTrue(open(account, R.id.rl_chongzhi) instanceof AccountChongZhiActivity);
        assertTrue(open(account, R.id.rl_tixian) instanceof AccountTixianActivity);
    }

    static HomeActivity login(String phone) {
        TestServer.register(phone, "secret1");
        return TestServer.login(phone, "secret1");
    }

    /** Clicks a view and lets ButterKnife's click debouncing reset (it stays shut for later tests otherwise). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestServer.idle(0);
    }

    /** Clicks a view and opens the screen it starts. */
    static Activity open(Activity from, int id) {
        click(from, id);
        // Consumes the started intent. If the click started nothing, this fails on null.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // Builds the class named by the intent from that same intent, so the starter's extras
            // arrive.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the pay button and picks a method in the PopZhifuWindow it shows. */
    static void pay(Activity screen, int button, String method) {
        click(screen, button);
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Only a child whose whole text equals the method is clicked.
        for (int i = 0; i < popup.getChildCount(); i++) {
            if (texts(popup.getChildAt(i)).equals(method)) popup.getChildAt(i).performClick();
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        // A missing row or view reads as "", so wait loops keep polling instead of throwing.
        TextView v = row == null ? null : row.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    /**
     * Joins every text under a view depth-first with no separator, so a price split across views
     * still matches.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    static View row(PulltoRefreshRecyclerView list, int position) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) list.getChildAt(i);
                // Past the adapter's end there is no row.
                if (position >= rv.getAdapter().getItemCount()) return null;
                // Scrolling to the last row also asks the list for its next page.
                rv.scrollToPosition(position);
                // Lets layout bind the holder before it is looked up.
                TestServer.idle(0);
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
                return h == null ? null : h.itemView;
            }
        }
        return null;
    }
}

package com.welvitix.handan;

import static com.welvitix.handan.AccountTest.click;
import static com.welvitix.handan.AccountTest.next;
import static com.welvitix.handan.AccountTest.open;
import static com.welvitix.handan.AccountTest.toast;
import static com.welvitix.handan.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.welvitix.handan.module.activity.AboutActivity;
import com.welvitix.handan.module.activity.AdviceActivity;
import com.welvitix.handan.module.activity.AgreementActivity;
import com.welvitix.handan.module.activity.HomeActivity;
import com.welvitix.handan.module.activity.ResetPassSetActivity;
import com.welvitix.handan.module.activity.SettingActivity;
import com.welvitix.handan.module.activity.StartActivity;
import com.welvitix.handan.module.activity.TaskDetailActivity;
import com.welvitix.handan.module.activity.TaskPulishActivity;
import com.welvitix.handan.module.activity.UpdateInfoActivity;
import com.welvitix.handan.module.activity.XieyiActivity;
import com.welvitix.handan.module.fragment.IndexFragment;
import com.welvitix.handan.module.fragment.ZhiYeFragment;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void server() {
        TestServer.get();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches text that contains the argument, ignoring case.
     */
    private static boolean shows(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * Registers, signs in and goes through the Mine tab, so settings runs as a signed-in user.
     * Each test uses its own number.
     */
    private static SettingActivity settings(String phone) {
        TestServer.register(phone, "secret1");
        HomeActivity home = TestServer.login(phone, "secret1");
        click(home, R.id.ll_mine);
        return open(home, R.id.txt_mine_setting, SettingActivity.class);
    }

    @Test
    public void settingRowsOpenWhatTheyName() {
        // Opened directly, with no sign-in.
        SettingActivity s = Robolectric.setupActivity(SettingActivity.class);
        // Both rows lead to the same screen.
        open(s, R.id.rl_repassword, ResetPassSetActivity.class);
        open(s, R.id.txt_setting_password, ResetPassSetActivity.class);
        open(s, R.id.rl_advice, AdviceActivity.class);
        assertTrue(shows(open(s, R.id.rl_about, AboutActivity.class), "关于我们"));
    }

    @Test
    public void feedbackIsSentAndKeptByTheServer() {
        AdviceActivity a = open(settings("13957000001"), R.id.rl_advice, AdviceActivity.class);
        type(a, R.id.txt_advice, "希望多办线下活动");
        click(a, R.id.txt_register_btn);
        // The screen closing marks success, and the toast is checked after it.
        assertTrue(TestServer.idleUntil(a::isFinishing, 10000));
        assertEquals("感谢您的反馈", toast());
        assertTrue(TestServer.get().feedbackTexts().contains("希望多办线下活动"));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        // Counted before anything is sent, so the check at the end catches any new record.
        int before = TestServer.get().feedbackTexts().size();
        AdviceActivity a = open(settings("13957000002"), R.id.rl_advice, AdviceActivity.class);
        // Nothing was typed, so the text is empty.
        click(a, R.id.txt_register_btn);
        assertEquals("内容不能为空", toast());
        // Leaves time for any request that was sent anyway to land before counting.
        TestServer.idle(300);
        assertFalse(a.isFinishing());
        assertEquals(before, TestServer.get().feedbackTexts().size());
    }

    @Test
    public void aboutAndAgreementsShowTheirTexts() {
        assertTrue(shows(Robolectric.setupActivity(AboutActivity.class), "邯郸相亲"));
        assertTrue(shows(Robolectric.setupActivity(XieyiActivity.class), "用户协议"));
        assertTrue(shows(Robolectric.setupActivity(AgreementActivity.class), "服务条款"));
    }

    @Test
    public void sponsorHandsOffToTheAlipayApp() throws Exception {
        SettingActivity s = Robolectric.setupActivity(SettingActivity.class);
        // With no app for the payment scheme, only a toast is shown and nothing is started.
        click(s, R.id.rl_zhangzhu);
        assertEquals("未安装支付宝", toast());
        assertNull(next());

        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.Client");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // An implicit VIEW intent only resolves to filters that carry CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(alipay);
        pm.addIntentFilterForActivity(alipay, filter);
        click(s, R.id.rl_zhangzhu);
        Intent sent = shadowOf(s).getNextStartedActivity();
        assertEquals("alipays", sent.getData().getScheme());
        // The qrcode query parameter carries the prefix checked here.
        assertTrue(sent.getData().getQueryParameter("qrcode").startsWith("https://qr.alipay.com/"));
    }

    @Test
    public void startShowsFourTitledPages() {
        StartActivity a = Robolectric.setupActivity(StartActivity.class);
        ViewPager pager = ((MaterialViewPager) a.findViewById(R.id.materialViewPager)).getViewPager();
        // Titles are checked in page order.
        String[] titles = {"Selection", "Actualités", "Professionnel", "Divertissement"};
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < 4; i++) assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        // The first fragment is attached only after the main looper runs.
        TestServer.idle(100);
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof IndexFragment);
    }

    @Test
    public void taskScreensShowTheirSteps() {
        TaskDetailActivity d = Robolectric.setupActivity(TaskDetailActivity.class);
        RecyclerView list = d.findViewById(R.id.list_task);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(shows(d, "任务步骤"));

        TaskPulishActivity p = Robolectric.setupActivity(TaskPulishActivity.class);
        // Empty title: refused, and the step stays the same.
        p.findViewById(R.id.txt_sure).performClick();
        assertEquals("请输入任务标题", toast());
        type(p, R.id.ed_title, "周末爬山");
        // With a title, the second press switches to the step list. The button becomes 发布 and the
        // title area is hidden.
        p.findViewById(R.id.txt_sure).performClick();
        assertEquals("发布", ((TextView) p.findViewById(R.id.txt_sure)).getText().toString());
        assertEquals(View.GONE, p.findViewById(R.id.ll_title).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.list_task).getVisibility());
        TestServer.idle(100);
        assertTrue(shows(p, "周末爬山"));
    }

    @Test
    public void zhiYeListsUsersWithSkills() {
        TestServer.register("13957000003", "secret1");
        TestServer.login("13957000003", "secret1");
        UpdateInfoActivity u = Robolectric.buildActivity(UpdateInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateInfoActivity.class).putExtra("from", "jineng")).setup().get();
        type(u, R.id.txt_info_nickName, "会修电脑");
        click(u, R.id.txt_register_btn);
        assertTrue(TestServer.idleUntil(u::isFinishing, 10000));

        // Viewed by another user.
        TestServer.register("13957000004", "secret1");
        TestServer.login("13957000004", "secret1");
        // The activity only hosts the fragment in android.R.id.content.
        AboutActivity host = Robolectric.setupActivity(AboutActivity.class);
        ZhiYeFragment page = new ZhiYeFragment();
        // commitNow, so the fragment's view exists before the lookup below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(TestServer.idleUntil(() -> shows(host, "会修电脑"), 10000));

        PulltoRefreshRecyclerView list = page.getView().findViewById(R.id.list_friend);
        TestServer.idle(1000);
        TestServer.offline(true);
        assertTrue(PeopleTest.settles(list, null));
        // a reply that comes after the page is closed
        TestServer.offline(false);
        PeopleTest.pull(list);
        // Removed before the reply can arrive.
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        TestServer.idle(1000);
        // The late reply must not show the failure toast.
        assertFalse("请求失败".equals(toast()));
    }
}

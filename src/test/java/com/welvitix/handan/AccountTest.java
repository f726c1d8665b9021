package com.welvitix.handan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.orhanobut.hawk.Hawk;
import com.welvitix.handan.model.UserInfoManager;
import com.welvitix.handan.module.activity.AlipayRenZhenActivity;
import com.welvitix.handan.module.activity.FindCreateTopicActivity;
import com.welvitix.handan.module.activity.FollowActivity;
import com.welvitix.handan.module.activity.HomeActivity;
import com.welvitix.handan.module.activity.InvistActivity;
import com.welvitix.handan.module.activity.JifengActivity;
import com.welvitix.handan.module.activity.LianaiActivity;
import com.welvitix.handan.module.activity.LoginActivity;
import com.welvitix.handan.module.activity.LoginPassWordActivity;
import com.welvitix.handan.module.activity.MeAccountActivity;
import com.welvitix.handan.module.activity.MeInfoActivity;
import com.welvitix.handan.module.activity.MessageActivity;
import com.welvitix.handan.module.activity.OnlineServiceActivity;
import com.welvitix.handan.module.activity.PiaoliuActivity;
import com.welvitix.handan.module.activity.QequestFriendActivity;
import com.welvitix.handan.module.activity.RegisterActivity;
import com.welvitix.handan.module.activity.RegisterCompleteActivity;
import com.welvitix.handan.module.activity.RegisterXiangQingActivity;
import com.welvitix.handan.module.activity.ResetPassSetActivity;
import com.welvitix.handan.module.activity.ResetPasswordActivity;
import com.welvitix.handan.module.activity.SearchUserActivity;
import com.welvitix.handan.module.activity.SettingActivity;
import com.welvitix.handan.module.activity.VipActivity;
import com.welvitix.handan.module.activity.XieyiActivity;
import com.welvitix.handan.module.fragment.ChatFragment;
import com.welvitix.handan.module.fragment.MessageFragment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * Drives the account screens under Robolectric against TestServer. Each test uses its own phone
 * number, so server data left by other tests does not change its outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void server() {
        // Gets the shared TestServer before any activity is built.
        TestServer.get();
    }

    @After
    public void settle() {
        // Lets TestServer settle after each test, so leftover work does not run into the next one.
        TestServer.settle();
    }

    /**
     * Sets the text directly, with no key events, which is enough for activities that read the
     * field on click.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap, after the taps before it have settled (ButterKnife ignores a tap while its last one is pending). */
    static void click(Activity a, int id) {
        // Runs the main looper's pending tasks first.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** Clicks a view and opens the activity it started. */
    static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
        click(from, id);
        // Takes the intent off the started list. The assertion fails if a different activity was
        // started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Builds the next activity from the started intent itself, so its extras reach it.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Clicks the row or button showing text in the latest popup or dialog. */
    static void choose(View root, String text) {
        // Gives the latest popup or dialog time to be shown before it is searched.
        TestServer.idle(100);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is used. If nothing shows the text, this throws.
        View v = found.get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /** The class of the activity started last (taking it off the list). */
    static String next() {
        // Unlike opens, this removes the intent, so each started activity is checked once.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    static boolean opens(Class<?> cls) {
        // Peeks without removing, so a later next() still sees the same intent.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName());
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Map<String, Object> profile(String phone) {
        return TestServer.get().profile(phone);
    }

    @Test
    public void registerWithSmsCodeLogsInAndOpensTheProfileStep() {
        RegisterActivity a = Robolectric.setupActivity(RegisterActivity.class);
        // The agreement link sits inside the register page's text and opens XieyiActivity.
        choose(a.getWindow().getDecorView(), "《用户协议》");
        assertEquals(XieyiActivity.class.getName(), next());

        type(a, R.id.txt_register_phone, "13800000003");
        click(a, R.id.txt_count_time);
        // The code button stays disabled while its countdown runs.
        assertTrue(TestServer.idleUntil(() -> "发送成功".equals(toast()), 10000));
        assertFalse(a.findViewById(R.id.txt_count_time).isEnabled());
        type(a, R.id.txt_register_password, "secret3");
        // The code is read from the server's record, since no real SMS arrives.
        type(a, R.id.txt_register_code, TestServer.get().smsCode("13800000003"));
        click(a, R.id.txt_register_btn);
        assertTrue(TestServer.idleUntil(() -> UserInfoManager.getInstance().isUserLogin(), 10000));
        assertEquals(RegisterCompleteActivity.class.getName(), next());
        assertTrue(a.isFinishing());
        assertNotNull(profile("13800000003"));
    }

    @Test
    public void completeProfileUploadsTheAvatarAndSavesTheBasics() throws Exception {
        TestServer.register("13800000004", "secret4");
        TestServer.login("13800000004", "secret4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RegisterCompleteActivity a = Robolectric.setupActivity(RegisterCompleteActivity.class);

        click(a, R.id.me_info_avatar);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = File.createTempFile("avatar", ".png");
        // Any real PNG works; the avatar must come back byte for byte as picked.
        Files.copy(new File("stubs/server/data/files/kefu.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload is asynchronous, so the test waits for avatar_url to be filled, then
        // downloads it and compares the bytes.
        assertTrue(TestServer.idleUntil(() -> !"".equals(profile("13800000004").get("avatar_url")), 10000));
        try (InputStream in = new URL((String) profile("13800000004").get("avatar_url")).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }

        type(a, R.id.txt_info_name, "小芳");
        click(a, R.id.rl_info_sex);
        popup().findViewById(R.id.txt_sex_women).performClick();
        click(a, R.id.rl_birthday);
        // Accepts the picker's default date. The asserts below need it to be 28 December, 23 years
        // before the current year, stored with age "24".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(a, R.id.rl_address);
        choose(popup(), "丛台区");
        click(a, R.id.txt_join);
        assertTrue(TestServer.idleUntil(() -> opens(RegisterXiangQingActivity.class), 10000));

        Map<String, Object> p = profile("13800000004");
        assertEquals("小芳", p.get("name"));
        // 女 is stored as gender 2.
        assertEquals(2, p.get("gender"));
        assertEquals("丛台区", p.get("address_home"));
        assertEquals("24", p.get("age"));
        // Checked with startsWith because the stored birthday may carry more than the date.
        assertTrue(((String) p.get("birthday")).startsWith((Calendar.getInstance().get(Calendar.YEAR) - 23) + "-12-28"));
    }

    @Test
    public void datingDetailsAreSavedAndJoinOpensTheHub() {
        TestServer.register("13800000005", "secret5");
        TestServer.login("13800000005", "secret5");
        RegisterXiangQingActivity a = Robolectric.setupActivity(RegisterXiangQingActivity.class);
        click(a, R.id.rl_shengao);
        // Each picker is confirmed at its default: height 160, income 1, profession 1.
        choose(dialog(), "确定");
        click(a, R.id.rl_workaddress);
        choose(popup(), "邯山区");
        click(a, R.id.rl_money);
        choose(dialog(), "确定");
        click(a, R.id.rl_work);
        choose(dialog(), "确定");
        // Waits for the last save to reach the server before joining.
        assertTrue(TestServer.idleUntil(() -> Integer.valueOf(1).equals(profile("13800000005").get("profession")), 10000));
        click(a, R.id.txt_join);
        // Join starts HomeActivity at once, without waiting on the server.
        assertEquals(HomeActivity.class.getName(), next());

        Map<String, Object> p = profile("13800000005");
        assertEquals("160", p.get("height"));
        assertEquals("邯山区", p.get("address_company"));
        assertEquals(1, p.get("income"));
    }

    @Test
    public void signUpRefusesIncompleteInput() {
        RegisterActivity r = Robolectric.setupActivity(RegisterActivity.class);
        // A 10-digit number is refused before any request, so the server holds no code for it.
        type(r, R.id.txt_register_phone, "1380000000");
        click(r, R.id.txt_count_time);
        assertEquals("手机号格式不正确", toast());
        assertNull(TestServer.get().smsCode("1380000000"));

        type(r, R.id.txt_register_phone, "13800000006");
        type(r, R.id.txt_register_password, "secret6");
        // A wrong code is refused by the server, and no profile is created.
        type(r, R.id.txt_register_code, "000000");
        click(r, R.id.txt_register_btn);
        assertTrue(TestServer.idleUntil(() -> "验证码错误".equals(toast()), 10000));
        assertFalse(r.isFinishing());
        assertNull(profile("13800000006"));

        RegisterCompleteActivity c = Robolectric.setupActivity(RegisterCompleteActivity.class);
        type(c, R.id.txt_info_name, "小芳");
        click(c, R.id.txt_join);
        // Completing the profile needs an avatar first, even when a name is given.
        assertEquals("请选择头像", toast());

        RegisterXiangQingActivity x = Robolectric.setupActivity(RegisterXiangQingActivity.class);
        // Offline, the height save fails, the field stays empty and join is refused.
        TestServer.offline(true);
        click(x, R.id.rl_shengao);
        choose(dialog(), "确定");
        assertTrue(TestServer.idleUntil(() -> "网络连接失败，请检查网络".equals(toast()), 10000));
        assertEquals("", PeopleTest.text(x.getWindow().getDecorView(), R.id.txt_info_shengao));
        click(x, R.id.txt_join);
        assertEquals("请设置身高", toast());
        assertNull(shadowOf(x).getNextStartedActivity());
    }

    @Test
    public void loginWithPasswordOpensTheHubAndTheLauncherGoesStraightThereAfter() {
        TestServer.register("13800000001", "secret1");
        // With nobody logged in, the launcher stays open.
        assertFalse(Robolectric.setupActivity(LoginActivity.class).isFinishing());
        LoginPassWordActivity a = Robolectric.setupActivity(LoginPassWordActivity.class);
        type(a, R.id.txt_accouont, "13800000001");
        type(a, R.id.txt_password, "secret1");
        click(a, R.id.txt_login_btn);
        assertTrue(TestServer.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(a).peekNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity launcher = Robolectric.setupActivity(LoginActivity.class);
        // Once logged in, the launcher finishes and forwards straight to the hub.
        assertTrue(launcher.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        TestServer.register("13800000002", "secret2");
        LoginPassWordActivity a = Robolectric.setupActivity(LoginPassWordActivity.class);
        type(a, R.id.txt_accouont, "13800000002");
        type(a, R.id.txt_password, "nope");
        click(a, R.id.txt_login_btn);
        assertTrue(TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The loading dialog must be closed after a failed login as well.
        assertFalse(a.getLoadDialog().isShowing());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        TestServer.register("13800000007", "secret7");
        ResetPasswordActivity a = open(Robolectric.setupActivity(LoginPassWordActivity.class), R.id.txt_login_reset, ResetPasswordActivity.class);
        type(a, R.id.txt_reset_phone, "13800000007");
        click(a, R.id.btn_count_code);
        assertTrue(TestServer.idleUntil(() -> TestServer.get().smsCode("13800000007") != null && toast() != null, 10000));
        type(a, R.id.txt_reset_password, "newpass7");
        type(a, R.id.txt_reset_code, TestServer.get().smsCode("13800000007"));
        click(a, R.id.txt_reset_btn);
        assertTrue(TestServer.idleUntil(() -> "密码已重置".equals(toast()), 10000));
        // Logging in with the new password shows that the reset reached the server.
        TestServer.login("13800000007", "newpass7");
    }

    @Test
    public void passwordIsChangedFromTheSettings() {
        HomeActivity home = loginNew("13800000008", "secret8");
        click(home, R.id.ll_mine);
        SettingActivity setting = open(home, R.id.txt_mine_setting, SettingActivity.class);
        ResetPassSetActivity a = open(setting, R.id.rl_repassword, ResetPassSetActivity.class);
        type(a, R.id.txt_reset_phone, "13800000008");
        click(a, R.id.btn_count_code);
        assertTrue(TestServer.idleUntil(() -> TestServer.get().smsCode("13800000008") != null && toast() != null, 10000));
        type(a, R.id.txt_reset_code, TestServer.get().smsCode("13800000008"));
        type(a, R.id.txt_reset_password, "newpass8");
        click(a, R.id.txt_reset_btn);
        assertTrue(TestServer.idleUntil(() -> "密码已重置".equals(toast()), 10000));
        click(home, R.id.ll_find);
        // After a reset from the settings, the session still serves the find tab and the hub stays
        // open.
        TestServer.idle(1000);
        assertFalse(home.isFinishing());
        TestServer.login("13800000008", "newpass8");
    }

    @Test
    public void logoutFromTheSettingsEndsTheSession() {
        HomeActivity home = loginNew("13800000009", "secret9");
        click(home, R.id.ll_mine);
        SettingActivity setting = open(home, R.id.txt_mine_setting, SettingActivity.class);
        click(setting, R.id.txt_setting_exit);
        assertEquals(LoginPassWordActivity.class.getName(), next());
        assertTrue(setting.isFinishing());
        assertTrue(home.isFinishing());
        assertFalse(UserInfoManager.getInstance().isUserLogin());
        // Logout has to drop the stored session id too, not just the in-memory login.
        assertFalse(Hawk.contains("sessionid"));
    }

    @Test
    public void expiredSessionEndsTheSessionLikeLogout() {
        HomeActivity home = loginNew("13800000010", "secret10");
        // Changing the password on the server side turns the hub's session stale; the next request
        // has to end it just as logout does.
        TestServer.resetPassword("13800000010", "changed10");
        click(home, R.id.ll_find);
        assertTrue(TestServer.idleUntil(home::isFinishing, 10000));
        assertEquals(LoginPassWordActivity.class.getName(), next());
        assertFalse(UserInfoManager.getInstance().isUserLogin());
        assertFalse(Hawk.contains("sessionid"));
    }

    @Test
    public void hubTabsAndMineRows() {
        HomeActivity home = loginNew("13800000011", "secret11");
        assertTrue(shown(home) instanceof ChatFragment);
        click(home, R.id.ll_find);
        assertTrue(shown(home) instanceof MessageFragment);
        click(home, R.id.ll_message);
        assertTrue(shown(home) instanceof ConversationListFragment);
        click(home, R.id.ll_mine);
        // The mine tab is a plain view, not a fragment, so no fragment is visible.
        assertNull(shown(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.sv_mine).getVisibility());

        // Pairs of row id and the activity it opens; three rows open FollowActivity.
        Object[] rows = {R.id.txt_mine_info, MeInfoActivity.class, R.id.txt_mine_vip, VipActivity.class,
                R.id.txt_mine_renzhen, AlipayRenZhenActivity.class, R.id.txt_mine_following, FollowActivity.class,
                R.id.txt_mine_followme, FollowActivity.class, R.id.txt_mine_follow_all, FollowActivity.class,
                R.id.txt_mine_wx_request, QequestFriendActivity.class, R.id.txt_mine_online, OnlineServiceActivity.class,
                R.id.txt_mine_piaoliu, PiaoliuActivity.class, R.id.txt_mine_jifen, JifengActivity.class,
                R.id.txt_mine_invist, InvistActivity.class, R.id.txt_mine_account, MeAccountActivity.class,
                R.id.txt_mine_message, MessageActivity.class, R.id.txt_mine_search, SearchUserActivity.class,
                R.id.txt_mine_lianai, LianaiActivity.class,
                R.id.txt_mine_topic, FindCreateTopicActivity.class, R.id.txt_mine_setting, SettingActivity.class};
        for (int i = 0; i < rows.length; i += 2) {
            // Clicked directly, not through click, and each next() consumes that row's intent
            // before the next row.
            home.findViewById((Integer) rows[i]).performClick();
            assertEquals(((Class<?>) rows[i + 1]).getName(), next());
        }
    }

    private static Fragment shown(HomeActivity home) {
        // Idles first so pending fragment transactions are committed.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    private static HomeActivity loginNew(String phone, String password) {
        TestServer.register(phone, password);
        return TestServer.login(phone, password);
    }
}

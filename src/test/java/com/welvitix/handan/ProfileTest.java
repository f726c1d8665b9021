package com.welvitix.handan;

import static com.welvitix.handan.PeopleTest.list;
import static com.welvitix.handan.PeopleTest.mine;
import static com.welvitix.handan.PeopleTest.next;
import static com.welvitix.handan.PeopleTest.row;
import static com.welvitix.handan.PeopleTest.tap;
import static com.welvitix.handan.PeopleTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.suke.widget.SwitchButton;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.activity.AlipayRenZhenActivity;
import com.welvitix.handan.module.activity.FindDetailActivity;
import com.welvitix.handan.module.activity.FollowActivity;
import com.welvitix.handan.module.activity.HomeActivity;
import com.welvitix.handan.module.activity.ImageActivity;
import com.welvitix.handan.module.activity.MeInfoActivity;
import com.welvitix.handan.module.activity.OnlineServiceActivity;
import com.welvitix.handan.module.activity.PersonFindActivity;
import com.welvitix.handan.module.activity.PersonHomeActivity;
import com.welvitix.handan.module.activity.QequestFriendActivity;
import com.welvitix.handan.module.activity.ReportActivity;
import com.welvitix.handan.module.activity.UpdateInfoActivity;
import com.welvitix.handan.module.activity.VipActivity;
import com.welvitix.handan.module.activity.XiangqingInfoActivity;
import com.welvitix.handan.module.activity.YueHuiActivity;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.base.BaseImagePagerActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void server() {
        TestServer.get();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    @Test
    public void profileShowsDetailsTagsAndPhotos() {
        String files = TestServer.get().baseUrl() + "files/";
        // Income is stored as index 2 into shouru_text, and the tag shows that entry's text.
        Phone her = Phone.of("13730001001").patch("name", "资料甲", "height", "170", "age", "28", "address_home", "丛台区",
                "income", "2", "images", "[\"" + files + "a.jpg\",\"" + files + "b.jpg\"]");
        PersonHomeActivity p = profile(Phone.of("13730001000"), her);
        assertEquals("资料甲", ((TextView) p.findViewById(R.id.txt_usernmae)).getText().toString());
        assertEquals("@丛台区", ((TextView) p.findViewById(R.id.txt_address)).getText().toString());
        assertEquals("照片2", ((TextView) p.findViewById(R.id.txt_pic_num)).getText().toString());
        List<String> tags = texts(p.findViewById(R.id.tag_info));
        assertTrue(tags.toString(), tags.containsAll(java.util.Arrays.asList("170cm", "28岁", "丛台区",
                p.getResources().getStringArray(R.array.shouru_text)[2])));
        // Row 1 is the second photo. The pager shows a 1-based position over the count.
        row(p.findViewById(R.id.list_pic_person), 1).performClick();
        BaseImagePagerActivity pager = next(p, BaseImagePagerActivity.class);
        assertTrue(texts(pager.getWindow().getDecorView()).contains("2/2"));
    }

    @Test
    public void followShowsInMyListsUntilUnfollowed() {
        Phone me = Phone.of("13730002000");
        Phone her = Phone.of("13730002001").patch("name", "关注甲");
        Phone.of("13730002002").patch("name", "关注丙").post("api/relation/", "to_customer", me.id, "status", "1");
        me.post("api/relation/", "to_customer", Phone.of("13730002003").patch("name", "关注丁").id, "status", "1");
        PersonHomeActivity p = profile(me, her);
        tap(p, R.id.rl_guanzhu);
        assertTrue(TestServer.idleUntil(() -> "已关注".equals(label(p)), 10000));
        her.post("api/relation/", "to_customer", me.id, "status", "1");
        // A freshly opened profile shows the mutual state after she follows back.
        PersonHomeActivity again = open(lastHome, her.id);
        assertEquals("互相关注", label(again));
        // Expected names per list: following has her and 关注丁, followers her and 关注丙, mutual only
        // her. She is row 0 in each.
        String[][] lists = {{"关注甲", "关注丁"}, {"关注甲", "关注丙"}, {"关注甲"}};
        int[] rows = {R.id.txt_mine_following, R.id.txt_mine_followme, R.id.txt_mine_follow_all};
        for (int i = 0; i < rows.length; i++) {
            mine(lastHome, rows[i]);
            FollowActivity follow = next(lastHome, FollowActivity.class);
            View list = follow.findViewById(R.id.list_follow);
            List<String> expected = java.util.Arrays.asList(lists[i]);
            assertTrue(TestServer.idleUntil(() -> expected.equals(names(list)), 10000));
            row(list, 0).performClick();
            assertEquals(her.id, next(follow, PersonHomeActivity.class).getIntent().getStringExtra("userid"));
        }
        tap(again, R.id.rl_guanzhu);
        assertTrue(TestServer.idleUntil(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(TestServer.idleUntil(() -> "加关注".equals(label(again)), 10000));
        // After unfollowing her, only 关注丁 is still followed.
        assertEquals(1, ((Number) TestServer.get().profile(me.phone).get("following_count")).intValue());
    }

    @Test
    public void blockAndUnblockFromTheMoreMenu() {
        Phone her = Phone.of("13730003001");
        PersonHomeActivity p = profile(Phone.of("13730003000"), her);
        more(p, R.id.txt_lahei);
        assertTrue(TestServer.idleUntil(() -> "解除拉黑".equals(label(p)), 10000));
        try {
            // The server refuses a blocked user's request with this message, and Phone.post throws
            // IllegalStateException for it.
            her.post("api/requests/", "to_customer", meId, "type", "0");
            // This stays outside the catch. An AssertionError is not an IllegalStateException, so
            // a request that gets through fails the test instead of being swallowed.
            throw new AssertionError("request from a blocked user passed");
        } catch (IllegalStateException refused) {
            assertTrue(refused.getMessage().contains("对方已将你拉黑"));
        }
        // While blocked, the same button unblocks and the label returns to 加关注.
        tap(p, R.id.rl_guanzhu);
        assertTrue(TestServer.idleUntil(() -> "加关注".equals(label(p)), 10000));
        // My own profile shows an add-photo button, no chat, and no block entry in the more menu.
        PersonHomeActivity mine = open(lastHome, meId);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_pic_add).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_chat).getVisibility());
        tap(mine, R.id.iv_person_more);
        assertEquals(View.GONE, popup().findViewById(R.id.txt_lahei).getVisibility());
    }

    @Test
    public void reportKeepsTheReasonAndShareFails() {
        Phone her = Phone.of("13730004001");
        PersonHomeActivity p = profile(Phone.of("13730004000"), her);
        more(p, R.id.txt_report);
        ReportActivity report = next(p, ReportActivity.class);
        report.findViewById(R.id.txt_report_btn).performClick();
        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_report)).setText("发广告");
        report.findViewById(R.id.txt_report_btn).performClick();
        assertTrue(TestServer.idleUntil(report::isFinishing, 10000));
        // The report reaches the server as feedback text of this form.
        assertTrue(TestServer.get().feedbackTexts().contains("举报用户 " + her.id + "：发广告"));
        more(p, R.id.txt_share);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void theirPostsOpenFromTheProfile() {
        String files = TestServer.get().baseUrl() + "files/";
        Phone her = Phone.of("13730005001").post("api/finds/", "text", "甲的第一条动态", "is_hidden_name", "false",
                "images", "[{\"url\":\"" + files + "a.jpg\"},{\"url\":\"" + files + "b.jpg\"}]");
        PersonHomeActivity p = profile(Phone.of("13730005000"), her);
        tap(p, R.id.txt_dongtai);
        PersonFindActivity posts = next(p, PersonFindActivity.class);
        View list = posts.findViewById(R.id.list_friend);
        assertTrue(TestServer.idleUntil(() -> "甲的第一条动态".equals(text(row(list, 0), R.id.findContent)), 10000));
        FindTest.assertCellsFit(row(list, 0).findViewById(R.id.find_grid));
        // a text-only post bound into that row shows no images
        her.post("api/finds/", "text", "甲的文字动态", "is_hidden_name", "false");
        PeopleTest.pull((SwipeRefreshLayout) list);
        assertTrue(TestServer.idleUntil(() -> "甲的文字动态".equals(text(row(list, 0), R.id.findContent)), 10000));
        RecyclerView textGrid = row(list, 0).findViewById(R.id.find_grid);
        // This passes when the grid is hidden or has no cells. Either way the text-only post shows
        // no images.
        assertFalse(textGrid.isShown() && textGrid.getChildCount() > 0);
        row(list, 0).performClick();
        next(posts, FindDetailActivity.class);
    }

    @Test
    public void wechatExchangeGatesVerificationOwnWechatAndVip() {
        Phone her = Phone.of("13730007001");
        PersonHomeActivity p = profile(Phone.of("13730007000"), her);
        tap(p, R.id.rl_change_wx);
        assertEquals(AlipayRenZhenActivity.class.getName(), started(p));
        Phone.login("13730007000").verify();
        Robolectric.buildActivity(HomeActivity.class).setup(); // where the verification screens lead
        // Verification counts once the user cached under userMode says so.
        assertTrue(TestServer.idleUntil(() -> ((UserModel) Hawk.get("userMode")).is_idcard_verified, 10000));
        tap(p, R.id.rl_change_wx);
        assertEquals("请完善个人微信", ShadowToast.getTextOfLatestToast());
        // The toast comes with a start of the profile editor, and that intent is used to build the
        // editor below.
        Intent toMeInfo = shadowOf(p).getNextStartedActivity();
        ActivityController<MeInfoActivity> meInfo = Robolectric.buildActivity(MeInfoActivity.class, toMeInfo).setup();
        tap(meInfo.get(), R.id.rl_wx);
        UpdateInfoActivity wx = next(meInfo.get(), UpdateInfoActivity.class);
        assertEquals("个人微信", ((TextView) wx.findViewById(R.id.txt_title)).getText().toString());
        ((EditText) wx.findViewById(R.id.txt_info_nickName)).setText("wx_7000");
        tap(wx, R.id.txt_register_btn);
        assertTrue(TestServer.idleUntil(wx::isFinishing, 10000));
        // Pause and resume the editor, then wait for the cached user to carry the new wechat id
        // before tapping again.
        meInfo.pause().resume();
        assertTrue(TestServer.idleUntil(() -> "wx_7000".equals(((UserModel) Hawk.get("userMode")).wechat_id), 10000));
        TestServer.idle(1000);
        tap(p, R.id.rl_change_wx);
        // With verification and a wechat id in place, the last gate sends this user, who bought
        // nothing, to VipActivity.
        assertEquals(VipActivity.class.getName(), started(p));
    }

    @Test
    public void wechatExchangeRequestIsAnswered() {
        Phone her = Phone.of("13730006001").patch("name", "微信乙");
        Phone.of("13730006002").patch("name", "微信丙", "wechat_id", "wx_c").verify().buy(1)
                .post("api/requests/", "to_customer", her.id, "type", "0");
        Phone me = Phone.of("13730006000").patch("name", "微信甲", "wechat_id", "wx_a").verify().buy(1);
        PersonHomeActivity p = open(TestServer.login(me.phone, Phone.PASSWORD), her.id);
        tap(p, R.id.rl_change_wx);
        assertTrue(TestServer.idleUntil(() -> "发起交换请求".equals(ShadowToast.getTextOfLatestToast()), 10000));
        TestServer.idle(1000);
        // A second tap for the same person is refused while the first request is pending.
        tap(p, R.id.rl_change_wx);
        assertTrue(TestServer.idleUntil(() -> "已发送过请求，请等待对方答复".equals(ShadowToast.getTextOfLatestToast()), 10000));

        HomeActivity hers = TestServer.login(her.phone, Phone.PASSWORD);
        mine(hers, R.id.txt_mine_wx_request);
        QequestFriendActivity received = next(hers, QequestFriendActivity.class);
        View list = received.findViewById(R.id.list_friend);
        // Her list puts my later request above 微信丙's earlier one.
        assertTrue(TestServer.idleUntil(() -> "微信甲".equals(text(row(list, 0), R.id.txt_name)), 10000));
        assertEquals("微信丙", text(row(list, 1), R.id.txt_name));
        row(list, 1).findViewById(R.id.txt_btn_refund).performClick();
        assertTrue(TestServer.idleUntil(() -> "已拒绝".equals(text(row(list, 1), R.id.txt_status)), 10000));
        // Accepting needs her own wechat id. Without one she is sent to the profile editor.
        row(list, 0).findViewById(R.id.txt_btn_join).performClick();
        assertEquals("请完善个人微信", ShadowToast.getTextOfLatestToast());
        Intent toMeInfo = shadowOf(received).getNextStartedActivity();
        assertEquals(MeInfoActivity.class.getName(), toMeInfo.getComponent().getClassName());
        // Her wechat id is set on the server, and the editor built from the started intent then
        // brings it into the cached user.
        Phone.login(her.phone).patch("wechat_id", "wx_b");
        Robolectric.buildActivity(MeInfoActivity.class, toMeInfo).setup();
        assertTrue(TestServer.idleUntil(() -> "wx_b".equals(((UserModel) Hawk.get("userMode")).wechat_id), 10000));
        row(list, 0).findViewById(R.id.txt_btn_join).performClick();
        assertTrue(TestServer.idleUntil(() -> "已同意".equals(text(row(list, 0), R.id.txt_status)), 10000));
        // Accepting starts a URI whose targetId is my id.
        assertEquals(me.id, shadowOf(received).getNextStartedActivity().getData().getQueryParameter("targetId"));

        HomeActivity mine = TestServer.login(me.phone, Phone.PASSWORD);
        mine(mine, R.id.txt_mine_wx_request);
        QequestFriendActivity sent = next(mine, QequestFriendActivity.class);
        assertTrue(TestServer.idleUntil(() -> !sent.getLoadDialog().isShowing(), 10000));
        tap(sent, R.id.txt_tab2);
        View sentList = sent.findViewById(R.id.list_friend);
        assertTrue(TestServer.idleUntil(() -> "已同意".equals(text(row(sentList, 0), R.id.txt_status)), 10000));
        assertEquals("微信乙", text(row(sentList, 0), R.id.txt_name));
    }

    @Test
    public void matchmakerRequestUsesACardAndIsAnswered() {
        Phone her = Phone.of("13730008001").patch("name", "红娘乙", "wechat_id", "wx_8001");
        Phone me = Phone.of("13730008000").patch("name", "红娘甲").buy(3);
        PersonHomeActivity p = open(TestServer.login(me.phone, Phone.PASSWORD), her.id);
        tap(p, R.id.rl_change_yuehui);
        YueHuiActivity date = next(p, YueHuiActivity.class);
        TextView cards = date.findViewById(R.id.txt_cart_number);
        assertTrue(TestServer.idleUntil(() -> cards.getText().toString().equals("线上红娘服务卡1张，线下红娘服务卡0张"), 10000));
        // buy(3) left one online card and no offline card. Paying with the online card brings both
        // counts to zero.
        tap(date, R.id.txt_pay);
        assertTrue(TestServer.idleUntil(() -> cards.getText().toString().equals("线上红娘服务卡0张，线下红娘服务卡0张"), 10000));
        tap(date, R.id.iv_outline);
        // With no offline card left, paying goes through the payment popup, and choosing Alipay
        // leaves an unpaid alipay order on the server.
        tap(date, R.id.txt_pay);
        PeopleTest.click(popup(), "支付宝支付");
        assertTrue(TestServer.idleUntil(() -> TestServer.get().orders(me.phone).contains("4 alipay unpaid"), 10000));
        TestServer.idle(300);
        assertEquals("请求成功，稍后客服联系你", ShadowToast.getTextOfLatestToast());

        HomeActivity hers = TestServer.login(her.phone, Phone.PASSWORD);
        mine(hers, R.id.txt_mine_online);
        OnlineServiceActivity received = next(hers, OnlineServiceActivity.class);
        View list = received.findViewById(R.id.list_friend);
        assertTrue(TestServer.idleUntil(() -> "红娘甲".equals(text(row(list, 0), R.id.txt_name)), 10000));
        // Only one row is listed, although a second, unpaid order was also placed.
        assertEquals(1, list(list).getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.txt_btn_join).performClick();
        assertTrue(TestServer.idleUntil(() -> "已同意".equals(text(row(list, 0), R.id.txt_status)), 10000));

        HomeActivity mine = TestServer.login(me.phone, Phone.PASSWORD);
        mine(mine, R.id.txt_mine_online);
        OnlineServiceActivity sent = next(mine, OnlineServiceActivity.class);
        assertTrue(TestServer.idleUntil(() -> !sent.getLoadDialog().isShowing(), 10000));
        tap(sent, R.id.txt_tab2);
        View sentList = sent.findViewById(R.id.list_friend);
        assertTrue(TestServer.idleUntil(() -> "已同意".equals(text(row(sentList, 0), R.id.txt_status)), 10000));
    }

    @Test
    public void savedLoveSwitchStaysOnWhenMyProfileOpens() {
        Phone me = Phone.of("13730014000").patch("is_rut", "true");
        TestServer.login(me.phone, Phone.PASSWORD);
        MeInfoActivity m = Robolectric.buildActivity(MeInfoActivity.class).setup().get();
        TestServer.idle(1500);
        // Binding the saved true into the switch must not save a different value back.
        assertTrue(((SwitchButton) m.findViewById(R.id.switch_button)).isChecked());
        assertEquals("true", field(me.phone, "is_rut"));
    }

    @Test
    public void tappingTheActiveRequestTabKeepsItsPage() {
        Phone her = Phone.of("13730013000");
        for (int i = 10; i < 31; i++) {
            // The phones run from 13730013010 to 13730013030. That makes 21 senders, each sending
            // one type 0 and one type 1 request, so both request lists hold 21 entries against a
            // first page of 20.
            Phone.of("137300130" + i).buy(3).post("api/requests/", "to_customer", her.id, "type", "0")
                    .post("api/requests/", "to_customer", her.id, "type", "1");
        }
        TestServer.login(her.phone, Phone.PASSWORD);
        for (Class<? extends Activity> cls : java.util.Arrays.asList(QequestFriendActivity.class, OnlineServiceActivity.class)) {
            Activity screen = Robolectric.buildActivity(cls).setup().get();
            View list = screen.findViewById(R.id.list_friend);
            assertTrue(TestServer.idleUntil(() -> row(list, 9) != null && list(list).getAdapter().getItemCount() == 20, 10000));
            tap(screen, R.id.txt_tab1);
            assertTrue(TestServer.idleUntil(() -> row(list, 19) != null && list(list).getAdapter().getItemCount() > 20, 10000));
            // The idle lets any late reload land. Tapping the tab that is already active must
            // leave all 21 rows, not a fresh first page of 20.
            TestServer.idle(300);
            assertEquals(cls.getSimpleName(), 21, list(list).getAdapter().getItemCount());
        }
    }

    @Test
    public void editMyProfileFieldByField() {
        String phone = "13730009000";
        HomeActivity home = PeopleTest.login(phone);
        mine(home, R.id.txt_mine_info);
        ActivityController<MeInfoActivity> c = Robolectric.buildActivity(MeInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        MeInfoActivity m = c.get();
        // A new account is named 用户 plus the last four digits of its phone: 13730009000 gives
        // 用户9000.
        assertTrue(TestServer.idleUntil(() -> "用户9000".equals(text(m.getWindow().getDecorView(), R.id.txt_info_name)), 10000));
        tap(m, R.id.rl_name);
        UpdateInfoActivity name = next(m, UpdateInfoActivity.class);
        EditText field = name.findViewById(R.id.txt_info_nickName);
        assertEquals("用户9000", field.getText().toString());
        field.setText("");
        tap(name, R.id.txt_register_btn);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        field.setText("小红");
        tap(name, R.id.txt_register_btn);
        assertTrue(TestServer.idleUntil(name::isFinishing, 10000));
        c.pause().resume();
        assertTrue(TestServer.idleUntil(() -> "小红".equals(text(m.getWindow().getDecorView(), R.id.txt_info_name)), 10000));
        tap(m, R.id.rl_money);
        // The picked index is saved as is: choosing 2 stores income "2".
        PeopleTest.pick(2);
        assertTrue(TestServer.idleUntil(() -> "2".equals(field(phone, "income")), 10000));
        tap(m, R.id.rl_address);
        android.graphics.drawable.Drawable avatar = ((android.widget.ImageView) m.findViewById(R.id.me_info_avatar)).getDrawable();
        // Opening the address picker must not put the arrow_down image into the avatar view. An
        // avatar with no drawable yet also passes.
        assertTrue(avatar == null || shadowOf(avatar).getCreatedFromResId() != R.drawable.arrow_down);
        // Row 2 of the district list is 丛台区.
        row(popup().findViewById(R.id.list_address), 2).performClick();
        assertTrue(TestServer.idleUntil(() -> "丛台区".equals(field(phone, "address_home")), 10000));
        tap(m, R.id.rl_birthday);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 23);
        // Accepting the dialog unchanged saves a birthday on 12-28 of the year 23 years back.
        assertTrue(TestServer.idleUntil(() -> String.valueOf(field(phone, "birthday")).startsWith(year + "-12-28"), 10000));
        // The stored age is 24, one above that 23-year difference.
        assertEquals("24", field(phone, "age"));
        ((SwitchButton) m.findViewById(R.id.switch_button)).setChecked(true);
        assertTrue(TestServer.idleUntil(() -> "true".equals(field(phone, "is_rut")), 10000));
        assertEquals(m.getResources().getStringArray(R.array.shouru_text)[2], text(m.getWindow().getDecorView(), R.id.txt_info_money));
        assertEquals("丛台区", text(m.getWindow().getDecorView(), R.id.txt_info_address));
    }

    @Test
    public void albumAddViewDeleteAndAvatar() throws Exception {
        String phone = "13730010000";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = PeopleTest.login(phone);
        mine(home, R.id.txt_mine_info);
        MeInfoActivity m = next(home, MeInfoActivity.class);
        assertTrue(TestServer.idleUntil(() -> "用户0000".equals(text(m.getWindow().getDecorView(), R.id.txt_info_name)), 10000));
        tap(m, R.id.txt_add_pic);
        Intent album = new Intent();
        // Two pictures come back in the clip data, as from a multi-select gallery, and both are
        // uploaded.
        album.setClipData(ClipData.newRawUri("", image("a")));
        album.getClipData().addItem(new ClipData.Item(image("b")));
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivity(), Activity.RESULT_OK, album);
        assertTrue(TestServer.idleUntil(() -> images(phone).size() == 2, 10000));
        List<String> uploaded = images(phone);
        View strip = m.findViewById(R.id.list_pic_person);
        assertTrue(TestServer.idleUntil(() -> row(strip, 1) != null, 10000));
        row(strip, 1).performClick();
        ImageActivity viewer = next(m, ImageActivity.class);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.txt_page_position)).getText().toString());
        tap(viewer, R.id.txt_setting_avator);
        assertTrue(TestServer.idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(uploaded.get(1), field(phone, "avatar_url"));
        // txt_download removes the shown picture. The album falls back to the first upload and the
        // viewer reads 1/1.
        tap(viewer, R.id.txt_download);
        assertTrue(TestServer.idleUntil(() -> images(phone).equals(uploaded.subList(0, 1)), 10000));
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.txt_page_position)).getText().toString());
        tap(m, R.id.me_info_avatar_lay);
        // A single picture comes back as the intent data, not as clip data.
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(image("c")));
        assertTrue(TestServer.idleUntil(() -> !uploaded.get(1).equals(field(phone, "avatar_url")), 10000));
        assertTrue(field(phone, "avatar_url").startsWith(TestServer.get().baseUrl() + "files/"));
        PersonHomeActivity own = open(home, TestServer.get().profile(phone).get("id").toString());
        // Adding from my own profile page goes into the same album, bringing it back to two.
        tap(own, R.id.iv_pic_add);
        shadowOf(own).receiveResult(shadowOf(own).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(image("d")));
        assertTrue(TestServer.idleUntil(() -> images(phone).size() == 2, 10000));
        assertTrue(TestServer.idleUntil(() -> "照片2".equals(((TextView) own.findViewById(R.id.txt_pic_num)).getText().toString()), 10000));
        // the viewer's last image removed, a further remove does nothing
        tap(viewer, R.id.txt_download);
        tap(viewer, R.id.txt_download);
        assertEquals("1/0", ((TextView) viewer.findViewById(R.id.txt_page_position)).getText().toString());
    }

    @Test
    public void partnerRequirementsAreSavedAsPicked() {
        String phone = "13730011000";
        HomeActivity home = PeopleTest.login(phone);
        mine(home, R.id.txt_mine_info);
        MeInfoActivity m = next(home, MeInfoActivity.class);
        tap(m, R.id.rl_xiangqing);
        XiangqingInfoActivity x = next(m, XiangqingInfoActivity.class);
        // Before any pick, work shows the first zhiye_text entry.
        String anyWork = x.getResources().getStringArray(R.array.zhiye_text)[0];
        assertTrue(TestServer.idleUntil(() -> anyWork.equals(text(x.getWindow().getDecorView(), R.id.txt_info_work)), 10000));
        tap(x, R.id.txt_info_birthday);
        AlertDialog ages = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = pickers(ages.getWindow().getDecorView());
        // The second wheel at 11 saves the range 18 to 30. The first wheel is left at 18.
        wheels.get(1).setValue(11);
        ages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.idleUntil(() -> "[\"18\",\"30\"]".equals(condition(phone).get("age_range").toString()), 10000));
        tap(x, R.id.rl_money);
        PeopleTest.pick(3);
        assertTrue(TestServer.idleUntil(() -> condition(phone).get("income").getAsInt() == 3, 10000));
        // Saving income leaves the saved age range as it was.
        assertEquals("[\"18\",\"30\"]", condition(phone).get("age_range").toString());
        assertEquals("18 ~ 30", text(x.getWindow().getDecorView(), R.id.txt_info_birthday));
        // the last minimum height and age still have a maximum above them
        String[][] last = {{"height_range", "[\"230\",\"231\"]"}, {"age_range", "[\"68\",\"69\"]"}};
        int[] rows = {R.id.txt_info_shengao, R.id.txt_info_birthday};
        for (int i = 0; i < 2; i++) {
            tap(x, rows[i]);
            AlertDialog range = ShadowAlertDialog.getLatestAlertDialog();
            NumberPicker lowest = pickers(range.getWindow().getDecorView()).get(0);
            // Each minimum is set to its highest value, and the saved maximum is one above it,
            // e.g. height 230 saves 230 to 231.
            lowest.setValue(lowest.getMaxValue());
            range.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            String[] want = last[i];
            assertTrue(TestServer.idleUntil(() -> want[1].equals(condition(phone).get(want[0]).toString()), 10000));
        }
    }

    @Test
    public void profileScreensStopLoadingWhenTheNetworkIsDown() {
        Phone her = Phone.of("13730015001");
        TestServer.login(Phone.of("13730015000").verify().phone, Phone.PASSWORD);
        TestServer.idle(1000);
        // The login settles first and then the network is cut, so every screen below loads with no
        // server.
        TestServer.offline(true);
        PersonHomeActivity p = Robolectric.buildActivity(PersonHomeActivity.class, new Intent().putExtra("userid", her.id)).setup().get();
        assertTrue(TestServer.idleUntil(() -> !p.getLoadDialog().isShowing(), 10000));
        // Taps that would reach the server must not throw while it is down.
        tap(p, R.id.rl_guanzhu);
        tap(p, R.id.rl_chat);
        XiangqingInfoActivity x = Robolectric.setupActivity(XiangqingInfoActivity.class);
        tap(x, R.id.rl_money);
        MeInfoActivity m = Robolectric.setupActivity(MeInfoActivity.class);
        assertTrue(TestServer.idleUntil(() -> !m.getLoadDialog().isShowing(), 10000));
        UpdateInfoActivity name = Robolectric.setupActivity(UpdateInfoActivity.class);
        ((EditText) name.findViewById(R.id.txt_info_nickName)).setText("小红");
        tap(name, R.id.txt_register_btn);
        assertTrue(TestServer.idleUntil(() -> name.findViewById(R.id.progress).getVisibility() == View.GONE, 10000));
        FollowActivity f = Robolectric.buildActivity(FollowActivity.class, new Intent().putExtra("followme", true)).setup().get();
        assertTrue(PeopleTest.settles(f.findViewById(R.id.list_follow), f));
        for (Class<? extends BaseActivity> cls : java.util.Arrays.asList(QequestFriendActivity.class, OnlineServiceActivity.class)) {
            BaseActivity screen = Robolectric.setupActivity(cls);
            assertTrue(TestServer.idleUntil(() -> !screen.getLoadDialog().isShowing(), 10000));
            tap(screen, R.id.txt_tab2);
            assertTrue(cls.getSimpleName(), PeopleTest.settles(screen.findViewById(R.id.list_friend), null));
        }
    }

    // ---- helpers ----

    private static String meId;
    private static HomeActivity lastHome;

    /** Logs me in and opens her profile. */
    private static PersonHomeActivity profile(Phone me, Phone her) {
        meId = me.id;
        lastHome = TestServer.login(me.phone, Phone.PASSWORD);
        return open(lastHome, her.id);
    }

    private static PersonHomeActivity open(Activity from, String userid) {
        PersonHomeActivity p = Robolectric.buildActivity(PersonHomeActivity.class,
                new Intent(from, PersonHomeActivity.class).putExtra("userid", userid)).setup().get();
        // The profile counts as loaded once its uid line reads "uuid:" plus the id.
        assertTrue(TestServer.idleUntil(() -> ("uuid:" + userid).equals(((TextView) p.findViewById(R.id.txt_uid)).getText().toString()), 10000));
        return p;
    }

    private static List<String> names(View list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list(list).getAdapter().getItemCount(); i++) out.add(text(row(list, i), R.id.txt_name));
        return out;
    }

    private static String label(PersonHomeActivity p) {
        return ((TextView) p.findViewById(R.id.txt_guanzhu)).getText().toString();
    }

    private static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started.
        return i == null ? null : i.getComponent().getClassName();
    }

    private static View popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView();
    }

    /** An entry of the profile's "more" menu. */
    private static void more(PersonHomeActivity p, int id) {
        tap(p, R.id.iv_person_more);
        popup().findViewById(id).performClick();
    }

    private static String field(String phone, String key) {
        Object v = TestServer.get().profile(phone).get(key);
        // Numbers compare by their integer part, so a stored income of 2 reads "2" whichever
        // numeric type the profile map holds. A missing key gives null rather than "null".
        return v == null ? null : v instanceof Number ? String.valueOf(((Number) v).intValue()) : String.valueOf(v);
    }

    @SuppressWarnings("unchecked")
    private static List<String> images(String phone) {
        return (List<String>) TestServer.get().profile(phone).get("images");
    }

    private static JsonObject condition(String phone) {
        return (JsonObject) TestServer.get().profile(phone).get("condition");
    }

    /** A small picture file, as the gallery would hand it over. */
    private static Uri image(String name) throws Exception {
        File f = File.createTempFile("pic" + name, ".png");
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        // One pixel set from the name's hash gives each file different content per name.
        img.setRGB(1, 1, name.hashCode());
        ImageIO.write(img, "png", f);
        return Uri.fromFile(f);
    }

    /**
     * Depth-first, so index 0 is the first wheel in layout order.
     */
    private static List<NumberPicker> pickers(View v) {
        List<NumberPicker> out = new ArrayList<>();
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(pickers(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Depth-first. A view that is both a TextView and a ViewGroup adds its own text and then its
     * children's.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}

package com.welvitix.handan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.megvii.meglive_sdk.sdk.activity.GrantActivity;
import com.megvii.meglive_sdk.sdk.manager.FaceIdManager;
import com.welvitix.handan.module.activity.AliPayRenZhen2Activity;
import com.welvitix.handan.module.activity.AlipayRenZhenActivity;
import com.welvitix.handan.module.activity.HomeActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Identity verification through the face check, from the hub's status screen to the server's
 * verified flag.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.get();
        // Reports a camera and grants its permission before any screen exists, so the flow does
        // not stop at a missing camera or a permission prompt.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera", true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    @Test
    public void passedFaceCheckVerifiesTheUserAndOpensTheHub() {
        AliPayRenZhen2Activity a = form("13955000001");
        GrantActivity grant = detect(a, "张三", "130402199001010001");
        // a manifest package set once the SDK is ready reaches the liveness screen it starts
        FaceIdManager sdk = FaceIdManager.getInstance(app);
        sdk.setManifestPack(app, "com.example.host");
        sdk.startDetect();
        assertEquals("com.example.host", shadowOf(app).getNextStartedActivity().getStringExtra("manifest_pack"));
        // The label clicked on the liveness screen decides the outcome of the check.
        click(grant, "通过");
        assertTrue(TestServer.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 10000));
        // A passed check opens the home screen and finishes the form.
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(true, TestServer.get().profile("13955000001").get("is_idcard_verified"));

        AlipayRenZhenActivity status = Robolectric.setupActivity(AlipayRenZhenActivity.class);
        TextView text = status.findViewById(R.id.txt_renzhen_status);
        assertTrue(TestServer.idleUntil(() -> "已经认证".equals(text.getText().toString()), 10000));
        // Once the user is verified, the button starts nothing.
        status.findViewById(R.id.btn_renzhen).performClick();
        assertNull(shadowOf(status).getNextStartedActivity());
    }

    @Test
    public void failedFaceCheckOrMissingNameIsRefused() {
        AliPayRenZhen2Activity a = form("13955000002");
        // With the name empty, the form only shows a toast. The idle proves that no start follows
        // later.
        a.findViewById(R.id.rl_renzhen).performClick();
        assertEquals("请输入姓名", AccountTest.toast());
        TestServer.idle(300);
        assertNull(shadowOf(app).getNextStartedActivity());

        GrantActivity grant = detect(a, "李四", "130402199001010002");
        click(grant, "不通过");
        // A failed check closes the liveness screen, keeps the form open and leaves the flag
        // false.
        assertTrue(TestServer.idleUntil(grant::isFinishing, 10000));
        assertEquals("待比对照片与权威数据照片比对结果不是同一个人", AccountTest.toast());
        TestServer.idle(300);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        assertEquals(false, TestServer.get().profile("13955000002").get("is_idcard_verified"));
    }

    /** Logs in and opens the verification form from the hub's 实名认证 row and its status screen. */
    private AliPayRenZhen2Activity form(String phone) {
        TestServer.register(phone, "secret1");
        // The loop below drains starts made during login, so later checks see only the
        // verification flow's starts.
        HomeActivity home = TestServer.login(phone, "secret1");
        while (shadowOf(app).getNextStartedActivity() != null) ;
        home.findViewById(R.id.ll_mine).performClick();
        AlipayRenZhenActivity status = AccountTest.open(home, R.id.txt_mine_renzhen, AlipayRenZhenActivity.class);
        Button btn = status.findViewById(R.id.btn_renzhen);
        // The button reads "去认证" only after the status has loaded as not verified.
        assertTrue(TestServer.idleUntil(() -> "去认证".equals(btn.getText().toString()), 10000));
        return AccountTest.open(status, R.id.btn_renzhen, AliPayRenZhen2Activity.class);
    }

    /** Types name and ID number, asks for a biz token and opens the liveness screen the SDK starts. */
    private GrantActivity detect(AliPayRenZhen2Activity a, String name, String number) {
        AccountTest.type(a, R.id.txt_username, name);
        AccountTest.type(a, R.id.txt_cardid, number);
        a.findViewById(R.id.rl_renzhen).performClick();
        // The SDK's start is read from the application's list.
        assertTrue(TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GrantActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(GrantActivity.class, next).setup().get();
    }

    private static void click(GrantActivity grant, String label) {
        ArrayList<android.view.View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches by case-insensitive containment, so "通过" also finds "不通过".
        // The equality check keeps one of them.
        grant.getWindow().getDecorView().findViewsWithText(found, label, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View v : found) {
            if (label.equals(((TextView) v).getText().toString())) v.performClick();
        }
    }
}

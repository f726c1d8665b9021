package com.welvitix.handan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.welvitix.handan.module.activity.HomeActivity;
import com.welvitix.handan.module.activity.LoginPassWordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void server() {
        TestServer.get();
    }

    @Test
    public void loginWithPasswordOpensTheHub() {
        TestServer.register("13800000001", "secret1");
        LoginPassWordActivity a = Robolectric.setupActivity(LoginPassWordActivity.class);
        ((EditText) a.findViewById(R.id.txt_accouont)).setText("13800000001");
        ((EditText) a.findViewById(R.id.txt_password)).setText("secret1");
        a.findViewById(R.id.txt_login_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(a).peekNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        TestServer.register("13800000002", "secret2");
        LoginPassWordActivity a = Robolectric.setupActivity(LoginPassWordActivity.class);
        ((EditText) a.findViewById(R.id.txt_accouont)).setText("13800000002");
        ((EditText) a.findViewById(R.id.txt_password)).setText("nope");
        a.findViewById(R.id.txt_login_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }
}

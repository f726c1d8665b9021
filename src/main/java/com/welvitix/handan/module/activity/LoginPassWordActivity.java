/*
 * Phone-number and password login screen. A tap on the login button runs onLogin, which checks the
 * input, hides the keyboard, shows the loading dialog and posts the credentials. On success the
 * returned user goes to UserInfoManager.onLogin, then HomeActivity opens and this screen closes.
 * The register link replaces this screen, while the reset link opens ResetPasswordActivity on top
 * of it.
 */
package com.welvitix.handan.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.api.model.UserMode;
import com.welvitix.handan.model.UserInfoManager;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.utils.KeyBoradUtils;
import com.welvitix.handan.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class LoginPassWordActivity extends BaseActivity {
    @BindView(R.id.txt_login_register)
    TextView txtLoginRegister;
    @BindView(R.id.txt_login_reset)
    TextView txtLoginReset;
    @BindView(R.id.txt_accouont)
    EditText txtAccouont;
    @BindView(R.id.txt_password)
    EditText txtPassword;
    @BindView(R.id.txt_login_btn)
    Button txtLoginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pass_word);
        ButterKnife.bind(this);
        // Makes the status bar translucent so the layout can draw beneath it.
        QMUIStatusBarHelper.translucent(this);
    }


    @OnClick({R.id.txt_login_register, R.id.txt_login_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                // Finishing here means Back from registration does not return to this login form.
                finish();
                break;
            case R.id.txt_login_reset:
                startActivity(new Intent(this, ResetPasswordActivity.class));

                break;

        }
    }


    /**
     * Checks run in order and the first failure shows a toast and stops: an empty phone field,
     * then a phone length other than exactly 11 characters (a 10-character entry fails here), then
     * an empty password.
     */
    private void onLogin() {
        String user = txtAccouont.getText().toString();
        String password = txtPassword.getText().toString();
        if (TextUtils.isEmpty(user)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        if (user.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("密码不能为空");
            return;
        }
        // The keyboard is closed and the dialog shown only after all checks pass.
        KeyBoradUtils.closeKeyborad(this);
        getLoadDialogAndShow();
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postLogin(user, password), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> data) {
                getLoadDialogAndDismiss();
                ToastUtils.show("登录成功");
                // The user data is handed to UserInfoManager before HomeActivity starts.
                UserInfoManager.getInstance().onLogin(data.getData());
                startActivity(new Intent(LoginPassWordActivity.this, HomeActivity.class));
                // Finishing keeps Back from HomeActivity from reopening the login form.
                finish();
            }

            @Override
            protected void _onError(String message) {
                // On failure only the dialog is closed; both fields keep what was typed.
                getLoadDialogAndDismiss();
            }
        });
    }


    /**
     * The login button is bound to this no-argument method, apart from the View overload that
     * handles the two links.
     */
    @OnClick(R.id.txt_login_btn)
    public void onViewClicked() {
        onLogin();

    }
}

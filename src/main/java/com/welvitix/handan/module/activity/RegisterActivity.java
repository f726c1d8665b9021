/*
 * Registers a new account by phone number. The user first asks for an SMS code, then submits
 * phone, password and code. On success the screen logs in with the same credentials, opens
 * RegisterCompleteActivity and closes itself. Both requests go through HttpUtils.toSubscribe with
 * a SimpleSubscriber, whose _onNext and _onError run the UI follow-up. The countdown view's click
 * callback is wired by hand in onCreate instead of through an @OnClick binding.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.welvitix.handan.ui.CoutDownTextView;
import com.welvitix.handan.utils.ToastUtils;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.txt_register_phone)
    EditText txtRegisterPhone;
    @BindView(R.id.txt_register_password)
    EditText txtRegisterPassword;
    @BindView(R.id.txt_register_code)
    EditText txtRegisterCode;
    @BindView(R.id.txt_count_time)
    CoutDownTextView txtCountTime;
    @BindView(R.id.txt_register_btn)
    Button txtRegisterBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // bind must run after setContentView because it looks up views in the layout just set; the
        // txtCountTime listener below needs the bound field.
        ButterKnife.bind(this);
        txtCountTime.setOnClick(new CoutDownTextView.OnClick() {
            @Override
            public void onClick() {
                onTimeDownClicked();
            }
        });
    }

    /**
     * Checks the phone field the same way registration does, then requests an SMS code. onRequest
     * on the countdown view is called only after the server accepts, so a failed request does not
     * trigger it.
     */
    public void onTimeDownClicked() {
        String phone = txtRegisterPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        // Only the length is checked, so any 11-character string passes, digits or not.
        if (phone.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postRegisterSms(phone), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> objectHttpResult) {
                ToastUtils.show("发送成功");
                txtCountTime.onRequest();
            }

            @Override
            protected void _onError(String message) {

            }
        });

    }


    @OnClick(R.id.txt_register_btn)
    public void onViewClicked() {
        String phone = txtRegisterPhone.getText().toString();
        String password = txtRegisterPassword.getText().toString();
        String code = txtRegisterCode.getText().toString();
        // Checks run in the order phone, length, password, code. The first failure shows one toast
        // and returns before the loading dialog opens.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("验证码不能为空");
            return;
        }
        // Both _onNext and _onError below dismiss this dialog, so either outcome closes it.
        getLoadDialogAndShow();
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postRegister(phone, password, code), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> userModeHttpResult) {
                getLoadDialogAndDismiss();
                ToastUtils.show("注册成功");
                // onLogin starts its own request and returns at once, so the navigation and finish
                // below do not wait for the login result.
                onLogin();
                goActivity(null, RegisterCompleteActivity.class);
                finish();
            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
            }
        });
    }


    /**
     * Reads phone and password from the fields again rather than taking them as arguments. On
     * success the returned user data is handed to UserInfoManager.onLogin.
     */
    private void onLogin() {
        String phone = txtRegisterPhone.getText().toString();
        String password = txtRegisterPassword.getText().toString();

        HttpUtils.getInstance().toSubscribe(
                Api.getInstance().postLogin(phone, password),
                new SimpleSubscriber<HttpResult<UserMode>>() {
                    @Override
                    protected void _onNext(HttpResult<UserMode> userModeHttpResult) {
                        UserInfoManager.getInstance().onLogin(userModeHttpResult.getData());
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }

    public void onXieYi(View view) {
        goActivity(null, XieyiActivity.class);
    }
}

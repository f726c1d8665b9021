/*
 * Lets a user reset a password with a phone number, a new password and an SMS code. A click on the
 * countdown view runs onTimeDownClicked, which checks the phone field and asks the server to send
 * a code. The reset button runs onViewClicked, which checks all three fields and posts them in one
 * request. Each request goes through HttpUtils.toSubscribe with a SimpleSubscriber whose _onNext
 * shows the server's message as a toast. ButterKnife.bind in onCreate must fill the fields before
 * either handler can run.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.ui.CoutDownTextView;
import com.welvitix.handan.utils.ToastUtils;

public class ResetPasswordActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, and binding fails if any of these
     * ids is missing from the layout.
     */
    @BindView(R.id.txt_reset_phone)
    EditText txtResetPhone;
    @BindView(R.id.txt_reset_password)
    EditText txtResetPassword;
    @BindView(R.id.txt_reset_code)
    EditText txtResetCode;
    @BindView(R.id.txt_reset_btn)
    Button txtResetBtn;
    @BindView(R.id.btn_count_code)
    CoutDownTextView btnCountCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        // The countdown view takes its own click callback instead of an @OnClick binding, so it
        // can only be wired here, after bind has set btnCountCode.
        btnCountCode.setOnClick(new CoutDownTextView.OnClick() {
            @Override
            public void onClick() {
                onTimeDownClicked();
            }
        });
    }


    public void onTimeDownClicked() {
        String phones = txtResetPhone.getText().toString();
        if (TextUtils.isEmpty(phones)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        // Only the length is checked, so "13800000000" passes and a 10- or 12-character entry is
        // refused with a toast.
        if (phones.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postRegisterSms(phones), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> objectHttpResult) {
                ToastUtils.show(objectHttpResult.getMsg());
                // The countdown starts only after a successful response, so when the request fails
                // the view is left as it was.
                btnCountCode.onRequest();
            }

            @Override
            protected void _onError(String s) {

            }
        });
    }

    @OnClick(R.id.txt_reset_btn)
    public void onViewClicked() {
        String phones = txtResetPhone.getText().toString();
        String passwords = txtResetPassword.getText().toString();
        String code = txtResetCode.getText().toString();

        if (TextUtils.isEmpty(phones)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        if (phones.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        // The password is only checked for being non-empty, with no length or content rule.
        if (TextUtils.isEmpty(passwords)) {
            ToastUtils.show("密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("验证码不能为空");
            return;
        }
        // All three values go in one request, and on success the only visible change is the toast
        // with getMsg(); the activity stays open.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postResetCodePassword(phones, passwords, code), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> userModeHttpResult) {
                ToastUtils.show(userModeHttpResult.getMsg());
            }

            @Override
            protected void _onError(String s) {

            }
        });
    }

    private void onLogin() {
        String phones = txtResetPhone.getText().toString();
        String passwords = txtResetPassword.getText().toString();
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postLogin(phones, passwords), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> userModeHttpResult) {
                ToastUtils.show(userModeHttpResult.getMsg());
            }

            @Override
            protected void _onError(String s) {

            }
        });
    }
}

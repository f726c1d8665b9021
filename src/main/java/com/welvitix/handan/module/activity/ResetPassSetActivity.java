package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.api.model.UserMode;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.ui.CoutDownTextView;
import com.welvitix.handan.utils.ToastUtils;

/**
 * 修改密码（登录后从设置进入）：手机号 + 短信验证码 + 新密码
 */
public class ResetPassSetActivity extends BaseActivity {

    EditText txtResetPhone;
    EditText txtResetCode;
    EditText txtResetPassword;
    CoutDownTextView btnCountCode;
    Button txtResetBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass_set);
        txtResetPhone = (EditText) findViewById(R.id.txt_reset_phone);
        txtResetCode = (EditText) findViewById(R.id.txt_reset_code);
        txtResetPassword = (EditText) findViewById(R.id.txt_reset_password);
        btnCountCode = (CoutDownTextView) findViewById(R.id.btn_count_code);
        txtResetBtn = (Button) findViewById(R.id.txt_reset_btn);

        btnCountCode.setOnClick(new CoutDownTextView.OnClick() {
            @Override
            public void onClick() {
                onSendCode();
            }
        });
        txtResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
    }

    private void onSendCode() {
        String phones = txtResetPhone.getText().toString();
        if (TextUtils.isEmpty(phones)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        if (phones.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postRegisterSms(phones), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> objectHttpResult) {
                ToastUtils.show(objectHttpResult.getMsg());
                btnCountCode.onRequest();
            }

            @Override
            protected void _onError(String s) {

            }
        });
    }

    private void onSubmit() {
        String phones = txtResetPhone.getText().toString();
        String code = txtResetCode.getText().toString();
        String passwords = txtResetPassword.getText().toString();

        if (TextUtils.isEmpty(phones)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        if (phones.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(passwords)) {
            ToastUtils.show("新密码不能为空");
            return;
        }
        getLoadDialogAndShow();
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postResetCodePassword(phones, passwords, code), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> userModeHttpResult) {
                getLoadDialogAndDismiss();
                ToastUtils.show(userModeHttpResult.getMsg());
                finish();
            }

            @Override
            protected void _onError(String s) {
                getLoadDialogAndDismiss();
            }
        });
    }
}

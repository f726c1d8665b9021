/*
 * Entry login screen. If UserInfoManager reports a logged-in user, it opens HomeActivity and
 * closes itself. Otherwise taps on the password-login and register links start
 * LoginPassWordActivity or RegisterActivity on top of this screen.
 */
package com.welvitix.handan.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.handan.R;
import com.welvitix.handan.model.UserInfoManager;
import com.welvitix.handan.module.base.BaseActivity;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.txt_login_password)
    TextView txtLoginPassword;
    @BindView(R.id.txt_login_register)
    TextView txtLoginRegister;
    @BindView(R.id.txt_login_btn)
    TextView txtLoginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
        // The layout is set and bound before this check, so it is built even when the screen
        // closes straight away; finish() keeps Back on HomeActivity from returning here.
        if (UserInfoManager.getInstance().isUserLogin()) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @OnClick({R.id.txt_login_password, R.id.txt_login_register, R.id.txt_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_login_password:
                startActivity(new Intent(this,LoginPassWordActivity.class));
                break;
            case R.id.txt_login_register:
                startActivity(new Intent(this,RegisterActivity.class));

                break;
            case R.id.txt_login_btn:


                break;
        }
    }
}

/*
 * Settings screen whose rows open other screens, start the Alipay client or log the user out. The
 * binding class sends each row's click to onViewClicked(View), which switches on the id of the
 * clicked view.
 */
package com.welvitix.handan.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.handan.R;
import com.welvitix.handan.model.UserInfoManager;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.model.EventAppExit;
import com.welvitix.handan.utils.AlipayUtil;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.txt_setting_exit)
    TextView txtSettingExit;
    @BindView(R.id.txt_setting_password)
    TextView txtSettingPassword;
    @BindView(R.id.rl_advice)
    RelativeLayout rlAdvice;
    @BindView(R.id.rl_repassword)
    RelativeLayout rlRepassword;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_repassword, R.id.txt_setting_password, R.id.rl_advice, R.id.rl_zhangzhu, R.id.rl_about, R.id.txt_setting_exit})
    public void onViewClicked(View view) {

        // The password row and the password text both open ResetPassSetActivity; any id not listed
        // falls to default and does nothing.
        switch (view.getId()) {
            case R.id.rl_repassword:
                startActivity(new Intent(this, ResetPassSetActivity.class));
                break;
            case R.id.txt_setting_password:
                startActivity(new Intent(this, ResetPassSetActivity.class));
                break;
            case R.id.rl_advice:
                startActivity(new Intent(this, AdviceActivity.class));
                break;
            case R.id.rl_zhangzhu:
                // This row has no field in the activity and is reached only by its id through the
                // click binding.
                AlipayUtil.startAlipayClient(this);
                break;
            case R.id.rl_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.txt_setting_exit:
                // The stored user is cleared before the login screen starts, EventAppExit(true)
                // then goes to any EventBus subscribers, and finish removes this screen from the
                // back stack.
                UserInfoManager.getInstance().onUserExit();
                startActivity(new Intent(this, LoginPassWordActivity.class));
                EventBus.getDefault().post(new EventAppExit(true));
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick
    public void onViewClicked() {
    }
}

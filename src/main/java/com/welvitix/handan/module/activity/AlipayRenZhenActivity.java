/*
 * Shows whether the user's identity is verified and offers a button into AliPayRenZhen2Activity.
 * Each onResume fetches the user info. Returning from the verification screen therefore refreshes
 * the status text and the button label. It also refreshes the is_idcard_verified flag that the
 * click handler reads.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class AlipayRenZhenActivity extends BaseActivity {
    @BindView(R.id.btn_renzhen)
    Button btnRenzhen;
    @BindView(R.id.txt_renzhen_status)
    TextView txtRenzhenStatus;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_ren_zhen);
        ButterKnife.bind(this);

        QMUIStatusBarHelper.translucent(AlipayRenZhenActivity.this);

    }

    @OnClick(R.id.btn_renzhen)
    public void onViewClicked() {
        // Once the user is verified, a tap does nothing. Until the first response arrives the flag
        // is false, so a tap opens the verification screen.
        if (!is_idcard_verified)
            goActivity(null, AliPayRenZhen2Activity.class);
    }

    /**
     * Only the server response sets this flag, and it starts false on every new instance of the
     * activity.
     */
    boolean is_idcard_verified;

    @Override
    protected void onResume() {
        super.onResume();
        onRequestInfo();
    }

    private void onRequestInfo() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfo(), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onNext(HttpResult<UserModel> httpResult) {
                // A null result or missing data leaves the previous text, label and flag
                // unchanged.
                if (httpResult == null || httpResult.getData() == null)
                    return;
                UserModel userModel = httpResult.getData();

                is_idcard_verified = userModel.is_idcard_verified;
                txtRenzhenStatus.setText(userModel.is_idcard_verified ? "已经认证" : "账号认证");
                btnRenzhen.setText(userModel.is_idcard_verified ? "认证成功" : "去认证");
            }

            @Override
            protected void _onError(String msg) {

            }
        });
    }
}

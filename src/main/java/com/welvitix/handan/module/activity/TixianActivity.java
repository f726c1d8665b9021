/*
 * Collects two text entries and, when the bound layout is tapped, sends them through postTixian.
 * An empty entry stops the tap with a toast, and no request is made. On a server reply, the
 * reply's message is toasted and the screen closes.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.utils.ToastUtils;

public class TixianActivity extends BaseActivity {

    @BindView(R.id.txt_zhifubao)
    EditText txtZhifubao;
    @BindView(R.id.txt_money)
    EditText txtMoney;
    @BindView(R.id.rl_tixiaxn)
    RelativeLayout rlTixiaxn;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        // Binding needs the inflated layout, so it must follow setContentView; until then every
        // @BindView field is null.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_tixiaxn)
    public void onViewClicked() {
        String zhifubao = txtZhifubao.getText().toString();
        String money = txtMoney.getText().toString();
        // Only emptiness is checked. The amount goes out exactly as typed, with no number parsing,
        // so "abc" or "0" reaches the server unchanged.
        if (TextUtils.isEmpty(zhifubao)) {
            ToastUtils.show("请输入支付宝");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            ToastUtils.show("请输入金额");
            return;
        }
        requestDataTixian(zhifubao, money);
    }

    /**
     * Only _onNext calls finish, so when the call errors the entries stay on screen and the user
     * can tap again.
     */
    private void requestDataTixian(String zhifubao, String money) {
        HttpUtils.getInstance()
                .toSubscribe(Api.getInstance().postTixian(zhifubao, money), new SimpleSubscriber<HttpResult<Object>>() {
                    @Override
                    protected void _onNext(HttpResult<Object> result) {
                        ToastUtils.show(result.getMsg());
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }
}

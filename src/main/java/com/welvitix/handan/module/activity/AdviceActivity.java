/*
 * Collects free-text feedback and sends it to the server. onCreate inflates the layout and binds
 * the views. A button tap reads the text box, rejects empty input locally and posts the text
 * through Api.postFeedback. On success the server's message is shown as a toast and the screen
 * closes.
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
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.utils.ToastUtils;

/**
 * 意见反馈
 */
public class AdviceActivity extends BaseActivity {


    @BindView(R.id.txt_advice)
    EditText txtAdvice;
    @BindView(R.id.txt_register_btn)
    Button txtRegisterBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_activity);

        ButterKnife.bind(this);

    }

    @OnClick(R.id.txt_register_btn)
    public void onViewClicked() {
        String txt = txtAdvice.getText().toString();
        // Only a zero-length string is rejected here, so text made only of spaces passes and is
        // sent.
        if (TextUtils.isEmpty(txt)) {
            ToastUtils.show("内容不能为空");
            return;
        }
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postFeedback(txt), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> httpResult) {
                ToastUtils.show(httpResult.getMsg());
                finish();
            }

            // An error leaves the screen open with the typed text still in place, so the user can
            // tap again.
            @Override
            protected void _onError(String msg) {

            }
        });
    }
}

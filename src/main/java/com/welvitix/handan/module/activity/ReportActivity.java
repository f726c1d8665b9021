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
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.utils.ToastUtils;

/**
 * 举报用户：填写原因后通过意见反馈接口提交，内容中带上被举报人的 id
 */
public class ReportActivity extends BaseActivity {

    EditText etReport;
    Button txtReportBtn;
    String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Without the extra this is null, and the report text then contains "null".
        uid = getIntent().getStringExtra("uid");
        etReport = (EditText) findViewById(R.id.et_report);
        txtReportBtn = (Button) findViewById(R.id.txt_report_btn);
        txtReportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReport();
            }
        });
    }

    private void onReport() {
        String reason = etReport.getText().toString();
        // Only an empty field is rejected; whitespace-only text is submitted.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show("请输入举报原因");
            return;
        }
        // Sent through the feedback endpoint. For example, uid "42" and reason "spam" give 举报用户
        // 42：spam.
        String text = "举报用户 " + uid + "：" + reason;
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postFeedback(text), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> httpResult) {
                // The screen closes only on success. On failure SimpleSubscriber shows the toast
                // and the input stays for another try.
                ToastUtils.show(httpResult.getMsg());
                finish();
            }

            @Override
            protected void _onError(String msg) {

            }
        });
    }
}

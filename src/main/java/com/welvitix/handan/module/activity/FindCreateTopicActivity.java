/*
 * Form for proposing a topic from a title, a description and a URL. Tapping the button sends the
 * three fields as typed, empty strings included, with postFindTopic. On success it shows a toast
 * and clears the fields so that another topic can be entered; on failure nothing changes.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;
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

public class FindCreateTopicActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    EditText txtTitle;
    @BindView(R.id.txt_des)
    EditText txtDes;
    @BindView(R.id.txt_url)
    EditText txtUrl;
    @BindView(R.id.txt_login_btn)
    Button txtLoginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_create_topic);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.txt_login_btn)
    public void onViewClicked() {
        String title = txtTitle.getText().toString();
        String content = txtDes.getText().toString();
        String url = txtUrl.getText().toString();

        // No loading dialog is shown, so the user can tap again while a request is still running.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postFindTopic(title,content,url),new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> o) {
                ToastUtils.show("发布成功");
                // Clearing happens only on success; the screen stays open instead of finishing.
                txtTitle.setText("");
                txtDes.setText("");
                txtUrl.setText("");
            }

            // The error callback does nothing, so the entered text stays in place.
            @Override
            protected void _onError(String message) {

            }
        });
    }
}

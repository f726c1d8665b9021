/*
 * Edits one profile text field whose meaning depends on the "from" extra. The value picks the
 * title and hint, the empty-input toast, and the single key sent to UpdataInfoUseInfo: "jineng"
 * maps to skills, "wx" maps to wechat_id, any other value maps to intro, and absent maps to name.
 * The "name" extra pre-fills the field. On a successful reply the progress bar is hidden, a chat
 * user-info provider is installed from the returned user, and the screen closes.
 */
package com.welvitix.handan.module.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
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
import com.welvitix.handan.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

public class UpdateInfoActivity extends BaseActivity {

    @BindView(R.id.txt_info_nickName)
    EditText txtInfoNickName;
    @BindView(R.id.txt_register_btn)
    Button txtRegisterBtn;
    /**
     * Read once in onCreate and reused on every tap. A null value means the nickname is being
     * edited.
     */
    String from;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.progress)
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_info);
        ButterKnife.bind(this);
        String name = getIntent().getStringExtra("name");
        from = getIntent().getStringExtra("from");
        // isEmpty treats null and "" alike, so both leave the layout's own title and hint in
        // place.
        if (!TextUtils.isEmpty(from)) {
            if (from.equals("jineng")) {
                txtTitle.setText("技能介绍");
                txtInfoNickName.setHint("请输入个人技能介绍");
            } else if (from.equals("wx")) {
                txtTitle.setText("个人微信");
                txtInfoNickName.setHint("请输入微信号");
            } else {
                txtTitle.setText("用户签名");
                txtInfoNickName.setHint("请输入用户签名");
            }
        }
        if (!TextUtils.isEmpty(name)) {
            txtInfoNickName.setText(name);
            // Places the cursor after the pre-filled text; for example, "abc" puts it at index 3.
            txtInfoNickName.setSelection(name.length());
        }

    }

    @OnClick(R.id.txt_register_btn)
    public void onViewClicked() {

        String name = txtInfoNickName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            // Only null is tested here, unlike the isEmpty check in onCreate. So from = "" shows
            // the layout's default title but is validated and saved as a signature under intro.
            if (from != null) {
                if ("jineng".equals(from)) {
                    ToastUtils.show("个人技能不能为空");
                } else if (from.equals("wx")) {
                    ToastUtils.show("个人微信不能为空");
                } else {
                    ToastUtils.show("用户签名不能为空");
                }
            } else {
                ToastUtils.show("昵称不能为空");
            }
            return;
        }

        // Exactly one key is put per request, so each save changes a single profile field.
        HashMap<String, String> map = new HashMap<>();
        if (from != null) {
            if ("jineng".equals(from)) {
                map.put("skills", name);
            } else if ("wx".equals(from)) {
                map.put("wechat_id", name);
            } else {
                map.put("intro", name);
            }
        } else {
            map.put("name", name);
        }
        // Shown before the request starts; each callback below hides it again.
        progress.setVisibility(View.VISIBLE);
        HttpUtils.getInstance()
                .toSubscribe(Api.getInstance().UpdataInfoUseInfo(map), new SimpleSubscriber<HttpResult<UserModel>>() {
                    @Override
                    protected void _onNext(HttpResult<UserModel> result) {
                        // On error the progress bar is hidden too and the screen stays open.
                        progress.setVisibility(View.GONE);

                        // Held in a final local so the provider created below can still read it
                        // after this callback returns.
                        final UserModel model = result.getData();
                        // Replaces the chat library's user info provider so conversations show the
                        // updated profile; the provider answers only for this user's own id, and
                        // the true flag asks it to cache the result.
                        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                            @Override
                            public UserInfo getUserInfo(String id) {
                                return model.id.equals(id) ? new UserInfo(model.id, model.name, Uri.parse(model.avatar_url)) : null;
                            }
                        }, true);

                        // Closes only after the provider is replaced, so chat views opened next
                        // see the new profile.
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        progress.setVisibility(View.GONE);
                    }
                });
    }
}

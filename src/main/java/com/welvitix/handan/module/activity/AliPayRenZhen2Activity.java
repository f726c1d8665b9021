/*
 * Runs an identity check in two stages. A tap validates the typed name and ID number, signs a
 * request and asks the face-verification host for a biz token. Once camera permission is granted,
 * that token initialises FaceIdManager. The listeners set in onCreate carry the rest: a successful
 * init starts detection. A detect result of 51000 makes onRenzhen send the name and number to the
 * app's server, then open HomeActivity and close this screen. Those listeners have to be in place
 * before any tap reaches init. mName and mNum are shared by both stages.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.api.model.UserMode;
import com.welvitix.handan.config.HostConfig;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.listener.PermissionListener;
import com.welvitix.handan.utils.GenerateSign;
import com.welvitix.handan.utils.LogUtils;
import com.welvitix.handan.utils.ToastUtils;
import com.megvii.meglive_sdk.sdk.listener.FaceIdDetectListener;
import com.megvii.meglive_sdk.sdk.listener.FaceIdInitListener;
import com.megvii.meglive_sdk.sdk.manager.FaceIdManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayRenZhen2Activity extends BaseActivity {
    /**
     * getBizToken fills these request values; onRenzhen reads mName and mNum again from the text
     * boxes.
     */
    private String mName, mNum, mSign, mSignVersion, livenessType;
    private int comparisonType;

    @BindView(R.id.txt_username)
    EditText txtUsername;
    @BindView(R.id.txt_cardid)
    EditText txtCardid;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.iv_back)
    ImageView ivback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_pay_ren_zhen2);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);

        // A non-empty From extra hides the back arrow; a missing or empty extra leaves it shown.
        String from = getIntent().getStringExtra("From");
        if (!TextUtils.isEmpty(from)) {
            ivback.setVisibility(View.GONE);
        }


        // A successful init leads straight into detection; a failed init only shows the SDK's
        // message, and nothing retries.
        FaceIdManager.getInstance(this).setFaceIdInitListener(new FaceIdInitListener() {
            @Override
            public void onSuccess() {
                FaceIdManager.getInstance(AliPayRenZhen2Activity.this).startDetect();
            }

            @Override
            public void onFailed(int errcode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
        FaceIdManager.getInstance(this).setFaceIdDetectListener(new FaceIdDetectListener() {
            @Override
            public void onSuccess(int actionCode, String result) {
                LogUtils.d("i :" + result);
                // Only 51000 reaches onRenzhen; 52000 gets its own mismatch toast, and any other
                // code gets a generic failure toast.
                if (actionCode == 51000) {
                    onRenzhen();
                    ToastUtils.show("认证成功");
                } else if (actionCode == 52000) {
                    ToastUtils.show("待比对照片与权威数据照片比对结果不是同一个人");
                } else {
                    ToastUtils.show("认证失败");
                }
            }

            @Override
            public void onFailed(int code, String result) {
                ToastUtils.show("失败" + result);
            }
        });
    }

    /**
     * Rereads both text boxes instead of reusing the values checked in getBizToken, so it sends
     * whatever the boxes hold at this moment.
     */
    private void onRenzhen() {
        mName = txtUsername.getText().toString();
        mNum = txtCardid.getText().toString();

        HttpUtils.getInstance().toSubscribe(Api.getInstance().postRezhen(mName, mNum), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> httpResult) {
                // Only a successful response navigates; on an error the user stays on this screen.
                goActivity(null, HomeActivity.class);
                finish();
            }

            @Override
            protected void _onError(String msg) {

            }
        });
    }


    /**
     * 获取 biz_token，成功后申请相机权限并启动人脸识别
     */
    private void getBizToken() {

        // Both fields must be non-empty before any network call is made; input made only of
        // whitespace passes this check.
        mName = txtUsername.getText().toString();
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.show("请输入姓名");
            return;
        }
        mNum = txtCardid.getText().toString();
        if (TextUtils.isEmpty(mNum)) {
            ToastUtils.show("请输入身份证号");
            return;
        }
        // The sign gets two whole-second values 360 seconds apart: at time 10,500 ms they are
        // 10500/1000 = 10 and 370500/1000 = 370. The regex then strips whitespace and '*'
        // characters from the signature.
        long time = System.currentTimeMillis();
        mSign = GenerateSign.appSign("YOUR_FACEID_API_KEY", "YOUR_FACEID_API_SECRET", time / 1000, (time + 360000) / 1000).replaceAll("[\\s*\t\n\r]", "");
        mSignVersion = "hmac_sha1";
        livenessType = "meglive";
        comparisonType = 1;
        // Each tap builds a new OkHttpClient; enqueue sends the request asynchronously, and the
        // callbacks run off the main thread.
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("sign", mSign)
                .add("sign_version", mSignVersion)
                .add("liveness_type", livenessType)
                .add("comparison_type", comparisonType + "")
                .add("idcard_name", mName)
                .add("idcard_number", mNum)
                .add("verbose", "1")
                .build();
        client.newCall(new Request.Builder()
                .url(HostConfig.get("faceid.host") + "/face/v1.2/sdk/get_biz_token")
                .post(formBody)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; the user sees no message and can tap again.
                LogUtils.d("onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtils.d(response.protocol() + " " + response.code() + " " + response.message());
                // Every response header is logged before the body is read.
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    Log.d(TAG, headers.name(i) + ":" + headers.value(i));
                }
                // An OkHttp body can be read only once, so its string is kept for parsing.
                String string = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // optString returns an empty string when biz_token is absent, so a JSON error
                    // reply still goes on to the permission request; only a body that isn't JSON
                    // lands in the catch.
                    final String bizToken = jsonObject.optString("biz_token");
                    checkMyPermission(new PermissionListener(PermissionListener.CAMERA) {
                        @Override
                        public void onPermissionClick() {
                            // Language and host are set before init receives the token; init's
                            // result arrives in the listener registered in onCreate.
                            FaceIdManager.getInstance(AliPayRenZhen2Activity.this).setLanguage(AliPayRenZhen2Activity.this, "zh");
                            FaceIdManager.getInstance(AliPayRenZhen2Activity.this).setHost(AliPayRenZhen2Activity.this, HostConfig.get("faceid.host"));
                            FaceIdManager.getInstance(AliPayRenZhen2Activity.this).init(bizToken);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick(R.id.rl_renzhen)
    public void onViewClicked() {
        // Each tap restarts the whole sequence and requests a new token.
        getBizToken();

    }
}

// Stand-in for the FaceID liveness SDK's camera screen (GrantActivity). It is a device part: instead of
// the camera liveness check, a tester chooses the outcome with two buttons. The choice is posted for
// the biz token to the face-verification server's result endpoint, and its reply goes through the
// SDK's own FaceIdEventDispatcher.
package com.megvii.meglive_sdk.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.megvii.meglive_sdk.core.AppContextHolder;
import com.megvii.meglive_sdk.model.DetectState;
import com.megvii.meglive_sdk.network.HttpClient;
import com.megvii.meglive_sdk.sdk.manager.FaceIdEventDispatcher;
import com.megvii.meglive_sdk.support.LivenessSettings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class GrantActivity extends Activity {

    public static final String EXTRA_BIZ_TOKEN = "biz_token";

    private String bizToken;
    private Button btnPass;
    private Button btnFail;
    private TextView txtStatus;

    public static void start(Context context, boolean isDebug, String bizToken, int verticalType,
                             String manifestPack, String language) {
        Intent intent = new Intent(context, GrantActivity.class);
        intent.putExtra(EXTRA_BIZ_TOKEN, bizToken);
        intent.putExtra("vertical_type", verticalType);
        intent.putExtra("manifest_pack", manifestPack);
        intent.putExtra("language", language);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bizToken = getIntent().getStringExtra(EXTRA_BIZ_TOKEN);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("人脸识别（测试）");
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        txtStatus = new TextView(this);
        txtStatus.setText("请选择本次活体检测的结果");
        txtStatus.setGravity(Gravity.CENTER);
        txtStatus.setPadding(0, pad, 0, pad);
        root.addView(txtStatus);

        btnPass = new Button(this);
        btnPass.setText("通过");
        btnPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postResult("pass");
            }
        });
        root.addView(btnPass, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        btnFail = new Button(this);
        btnFail.setText("不通过");
        btnFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postResult("fail");
            }
        });
        root.addView(btnFail, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void postResult(String result) {
        btnPass.setEnabled(false);
        btnFail.setEnabled(false);
        txtStatus.setText("正在提交…");
        HashMap<String, String> params = new HashMap<>();
        params.put("biz_token", bizToken == null ? "" : bizToken);
        params.put("result", result);
        String url = LivenessSettings.getHost(this) + "/face/v1.2/sdk/result";
        HttpClient.getInstance().request(this, url, params, new HashMap<String, String>(), new HttpClient.Callback() {
            @Override
            public void onSuccess(int code, String body) {
                int resultCode = code;
                try {
                    resultCode = new JSONObject(body).getInt("result_code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FaceIdEventDispatcher dispatcher = AppContextHolder.getInstance().eventDispatcher;
                if (dispatcher != null) {
                    dispatcher.onDetectSuccess(resultCode, body);
                }
                done();
            }

            @Override
            public void onFailure(int code, String body) {
                FaceIdEventDispatcher dispatcher = AppContextHolder.getInstance().eventDispatcher;
                if (dispatcher != null) {
                    dispatcher.onDetectFailed(code, body);
                }
                done();
            }
        });
    }

    private void done() {
        // 一个 biz_token 只能检测一次，再次检测需要重新 init
        AppContextHolder.getInstance().granted = false;
        DetectState.state = 0;
        finish();
    }
}

package com.megvii.meglive_sdk.core;

import com.megvii.meglive_sdk.network.HttpClient;
import com.megvii.meglive_sdk.support.DebugLogger;
import com.megvii.meglive_sdk.support.ErrorCode;
import com.megvii.meglive_sdk.support.LivenessSettings;
import com.megvii.meglive_sdk.support.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权请求的回调：解析服务器的授权结果，保存配置并通知 onInitResult
 */
public class GrantCallback implements HttpClient.Callback {

    private final GrantSession session;
    private final String host;
    private final String extraData;

    public GrantCallback(GrantSession session, String host, String extraData) {
        this.session = session;
        this.host = host;
        this.extraData = extraData;
    }

    /**
     * Called for HTTP 200 only, but the result_code in the body still decides the outcome. A
     * missing result_code reads as -1 and is reported as a failure.
     */
    @Override
    public void onSuccess(int code, String body) {
        AppContextHolder holder = AppContextHolder.getInstance();
        try {
            JSONObject json = new JSONObject(body);
            int resultCode = json.optInt("result_code", -1);
            session.sessionRecord.resultCode = resultCode;
            session.sessionRecord.resultMessage = json.optString("result_message");
            if (resultCode != ErrorCode.SUCCESS.code) {
                holder.reportError(resultCode, json.optString("result_message", ErrorCode.AUTHENTICATION_FAIL.msg));
                return;
            }
            // Falls back to the token the session already holds when the response has none.
            session.sessionInfo.bizToken = json.optString("biz_token", session.bizToken);
            session.sessionInfo.livenessType = json.optString("liveness_type", null);
            session.sessionInfo.idcardName = json.optString("idcard_name", null);
            // The raw body is kept so LivenessSettings.getLivenessConfig can read biz_token back
            // later.
            PrefsStore.putString(session.context, LivenessSettings.KEY_LIVENESS_CONFIG, body);
            DebugLogger.debugTag("grantAccess", "granted by " + host);
            holder.extraData = extraData;
            holder.manifestPack = PrefsStore.getString(session.context, "manifest_package");
            // Set before reporting SUCCESS so the dispatcher already sees a granted holder.
            holder.granted = true;
            holder.reportError(ErrorCode.SUCCESS);
        } catch (JSONException e) {
            e.printStackTrace();
            holder.reportError(ErrorCode.AUTHENTICATION_FAIL);
        }
    }

    @Override
    public void onFailure(int code, String body) {
        AppContextHolder holder = AppContextHolder.getInstance();
        // HttpClient passes -1 when the request threw, so there is no server body to read.
        if (code < 0) {
            holder.reportError(ErrorCode.NETWORK_ERROR);
            return;
        }
        session.sessionRecord.resultCode = code;
        String msg = ErrorCode.AUTHENTICATION_FAIL.msg;
        int resultCode = ErrorCode.AUTHENTICATION_FAIL.code;
        try {
            // A null or non-JSON body keeps the AUTHENTICATION_FAIL code and message.
            JSONObject json = new JSONObject(body == null ? "" : body);
            resultCode = json.optInt("result_code", resultCode);
            msg = json.optString("result_message", msg);
        } catch (JSONException e) {
            DebugLogger.debug("grant failed: " + code + " " + body);
        }
        session.sessionRecord.resultMessage = msg;
        holder.reportError(resultCode, msg);
    }
}

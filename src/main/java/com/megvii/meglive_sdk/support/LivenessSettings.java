package com.megvii.meglive_sdk.support;

import android.content.Context;

import com.megvii.meglive_sdk.model.GrantInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取 setLanguage / setHost / init 以及授权结果存下的设置
 */
public class LivenessSettings {

    public static final String KEY_LIVENESS_CONFIG = "liveness_config";

    /**
     * A null context yields null instead of reaching PrefsStore.
     */
    public static String getLanguage(Context context) {
        return context == null ? null : PrefsStore.getString(context, "language");
    }

    public static String getHost(Context context) {
        return context == null ? null : PrefsStore.getString(context, "host");
    }

    /**
     * Unlike the getters above, there is no null check, so context must not be null.
     */
    public static String getBizToken(Context context) {
        return PrefsStore.getString(context, "bizToken");
    }

    /**
     * 授权接口返回的配置
     */
    public static GrantInfo getLivenessConfig(Context context) {
        // Always returns a GrantInfo. bizToken stays null when nothing is stored, the JSON is
        // malformed or biz_token is absent.
        GrantInfo grantInfo = new GrantInfo();
        String config = PrefsStore.getString(context, KEY_LIVENESS_CONFIG);
        if (config != null) {
            try {
                grantInfo.bizToken = new JSONObject(config).optString("biz_token", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return grantInfo;
    }
}

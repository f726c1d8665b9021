package com.megvii.meglive_sdk.core;

import android.content.Context;

import com.megvii.meglive_sdk.data.SessionInfo;
import com.megvii.meglive_sdk.data.SessionRecord;
import com.megvii.meglive_sdk.support.ErrorCode;

/**
 * 一次授权的会话；授权请求的回调见 GrantCallback
 */
public class GrantSession {

    private static GrantSession instance;

    public Context context;
    public String key;
    public SessionInfo sessionInfo;
    public SessionRecord sessionRecord;
    public String bizToken;

    /**
     * Keeps the application context, not the caller's, so the singleton holds no activity.
     */
    private GrantSession(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first call builds the session. Later calls keep all other fields and replace only the
     * context.
     */
    public static synchronized GrantSession getInstance(Context context) {
        if (instance == null) {
            instance = new GrantSession(context);
        } else {
            // init stores the token through the caller's context and the session reads it back here
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public static void reportError(ErrorCode errorCode) {
        AppContextHolder.getInstance().reportError(errorCode);
    }
}

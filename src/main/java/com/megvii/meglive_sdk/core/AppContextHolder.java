package com.megvii.meglive_sdk.core;

import android.content.Context;

import com.megvii.meglive_sdk.sdk.manager.FaceIdEventDispatcher;
import com.megvii.meglive_sdk.support.ErrorCode;

/**
 * SDK 运行时状态
 */
public class AppContextHolder {

    private static final String SDK_VERSION = "1.3.0A";

    private static AppContextHolder instance;

    public FaceIdEventDispatcher eventDispatcher;
    public String bizToken;
    public String language;
    public Context context;
    public String extraData;
    public int verticalDetectType;
    public String manifestPack;
    /**
     * 授权成功后为 true
     */
    public boolean granted;

    /**
     * Created lazily under the class lock, one per process.
     */
    public static synchronized AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        return instance;
    }

    public void reportError(ErrorCode errorCode) {
        reportError(errorCode.code, errorCode.msg);
    }

    /**
     * Any code other than SUCCESS clears granted, so a later failure revokes an earlier grant. The
     * dispatcher, if set, hears every result, SUCCESS included.
     */
    public void reportError(int code, String msg) {
        if (code != ErrorCode.SUCCESS.code) {
            granted = false;
        }
        if (eventDispatcher != null) {
            eventDispatcher.onInitResult(code, msg);
        }
    }

    /**
     * True only for the very instance held in eventDispatcher, after a grant and with a context
     * set.
     */
    public boolean isReady(FaceIdEventDispatcher dispatcher) {
        return granted && context != null && dispatcher != null && dispatcher == eventDispatcher;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getSdkBuildInfo() {
        return "FaceIDZFAC " + SDK_VERSION;
    }
}

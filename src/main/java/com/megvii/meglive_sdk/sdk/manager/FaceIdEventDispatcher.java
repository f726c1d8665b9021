/*
 * Forwards SDK callbacks to the listeners the app registers. An init result is routed to success
 * or failure by comparing it with ErrorCode.SUCCESS. Detect results are logged and then passed on.
 * An event is dropped silently when its listener is null. The manager reads the context field and
 * replaces it.
 */
package com.megvii.meglive_sdk.sdk.manager;

import android.content.Context;

import com.megvii.meglive_sdk.callback.LivenessCallback;
import com.megvii.meglive_sdk.callback.ResultCallback;
import com.megvii.meglive_sdk.support.DebugLogger;
import com.megvii.meglive_sdk.support.ErrorCode;
import com.megvii.meglive_sdk.sdk.listener.FaceIdDetectListener;
import com.megvii.meglive_sdk.sdk.listener.FaceIdInitListener;

public final class FaceIdEventDispatcher implements LivenessCallback, ResultCallback {

    FaceIdInitListener initListener;

    FaceIdDetectListener detectListener;

    Context context;

    public FaceIdEventDispatcher(Context context) {
        this.context = context;
    }

    @Override
    public final void onInitResult(int code, String msg) {
        // Any code other than SUCCESS counts as a failure, and the listener receives both the code
        // and the message.
        if (code == ErrorCode.SUCCESS.code) {
            if (initListener != null) {
                initListener.onSuccess();
            }
        } else {
            if (initListener != null) {
                initListener.onFailed(code, msg);
            }
        }
    }

    @Override
    public final void onDetectFailed(int code, String result) {
        DebugLogger.debug("onDetectFinish -- errorCode=" + code + ", errorMessage=" + result);

        if (detectListener != null) {
            detectListener.onFailed(code, result);
        }
    }

    @Override
    public final void onDetectSuccess(int code, String result) {
        DebugLogger.debug("onDetectSuccess -- errorCode=" + code + ", errorMessage=" + result);
        if (detectListener != null) {
            detectListener.onSuccess(code, result);
        }
    }
}

package com.megvii.meglive_sdk.callback;

/**
 * 授权（init）结果回调
 */
public interface ResultCallback {

    /**
     * Receives the outcome of init as a code and a message.
     */
    void onInitResult(int code, String msg);
}

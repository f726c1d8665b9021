package com.megvii.meglive_sdk.callback;

/**
 * 活体检测结果回调
 */
public interface LivenessCallback {

    /**
     * Both outcomes carry a numeric code and a result string.
     */
    void onDetectFailed(int code, String result);

    void onDetectSuccess(int code, String result);
}

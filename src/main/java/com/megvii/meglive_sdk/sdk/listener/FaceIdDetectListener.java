/*
 * Callback for the end of a face detection run, giving an outcome code and a result string.
 */
package com.megvii.meglive_sdk.sdk.listener;

public interface FaceIdDetectListener {

    void onSuccess(int code, String result);

    void onFailed(int code, String result);

}

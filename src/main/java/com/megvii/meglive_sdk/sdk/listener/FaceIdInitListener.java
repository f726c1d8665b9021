/*
 * Callback for the result of initialization; a failure carries a code and a message.
 */
package com.megvii.meglive_sdk.sdk.listener;

public interface FaceIdInitListener {

    void onSuccess();

    void onFailed(int code, String result);

}

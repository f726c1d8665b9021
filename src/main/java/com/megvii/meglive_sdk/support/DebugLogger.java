package com.megvii.meglive_sdk.support;

import android.util.Log;

public class DebugLogger {

    private static final String TAG = "MegLiveSdk";

    /**
     * Logs under the caller's tag instead of the default MegLiveSdk.
     */
    public static void debugTag(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}

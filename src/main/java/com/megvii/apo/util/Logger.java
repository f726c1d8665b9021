package com.megvii.apo.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "MegApo";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Logs the message and the stack trace under the shared MegApo tag.
     */
    public static void logError(Throwable t) {
        Log.e(TAG, t.getMessage(), t);
    }
}

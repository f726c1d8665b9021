package com.megvii.meglive_sdk.support;

import android.content.Context;

/**
 * SDK 自己的 SharedPreferences
 */
public class PrefsStore {

    private static final String NAME = "meglive_sdk";

    /**
     * apply writes to disk asynchronously, but a read right after already sees the new value.
     */
    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Null when the key was never written.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}

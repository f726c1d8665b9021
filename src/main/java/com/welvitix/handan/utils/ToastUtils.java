package com.welvitix.handan.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.welvitix.handan.config.MyApp;

/**
 * Toast 工具，show(String) 使用 Application 的 Context
 */
public class ToastUtils {
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        if (TextUtils.isEmpty(msg)) return;
        final Context context = MyApp.getContext();
        if (context == null) return;
        // A Toast must be made on a Looper thread, so other threads post to the main one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showLongToast(Context context, String msg) {
        // Nothing is posted here, so call it from the main thread. Empty text or a null context
        // shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}

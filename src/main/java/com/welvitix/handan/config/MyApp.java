package com.welvitix.handan.config;

import android.app.Application;
import android.content.Context;

import com.aitangba.swipeback.ActivityLifecycleHelper;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.welvitix.handan.model.MySendMessageListener;

import io.rong.imkit.RongIM;

/**
 * Application：初始化 Hawk、侧滑返回、融云，并保存全局 Context
 */
public class MyApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until onCreate runs; callers must not use it earlier.
        context = getApplicationContext();

        // Built first so later code can read the cache. Values are stored without encryption.
        Hawk.init(this).setEncryption(new NoEncryption()).build();

        registerActivityLifecycleCallbacks(ActivityLifecycleHelper.build());

        // init must precede getInstance for the listener.
        RongIM.init(this);
        RongIM.getInstance().setSendMessageListener(new MySendMessageListener(this));
    }

    public static Context getContext() {
        return context;
    }
}

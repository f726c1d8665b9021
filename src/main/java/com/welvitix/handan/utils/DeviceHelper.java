package com.welvitix.handan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.welvitix.handan.config.MyApp;

/**
 * 设备号与安装版本，供请求头使用
 */
public class DeviceHelper {

    /**
     * Tries ANDROID_ID first, then Build.SERIAL when that is empty or there is no context. It
     * never returns null, but may return an empty string.
     */
    @SuppressLint("HardwareIds")
    public static String SerialNumber() {
        Context context = MyApp.getContext();
        String id = null;
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            id = Build.SERIAL;
        }
        return id == null ? "" : id;
    }

    /**
     * Returns an empty string when there is no context, no version name, or the lookup fails.
     */
    public static String installVersion() {
        Context context = MyApp.getContext();
        if (context == null) return "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}

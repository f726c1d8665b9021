package com.welvitix.handan.utils;

import android.content.Context;

/**
 * 尺寸转换与屏幕宽高
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 5dp at density 2.75 is 13.75,
        // giving 14px.
        return (int) (dp * scale + 0.5f);
    }

    public static int dip2px(Context context, float dip) {
        return dp2px(context, dip);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

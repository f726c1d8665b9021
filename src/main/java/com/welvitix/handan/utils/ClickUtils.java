package com.welvitix.handan.utils;

/**
 * 防止快速重复点击
 */
public class ClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * The timestamp is shared by every caller: clicks at 0, 600 and 1000 ms give true, false,
     * true.
     */
    public static boolean isNotFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean flag = curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        if (flag) {
            lastClickTime = curClickTime;
        }
        return flag;
    }
}

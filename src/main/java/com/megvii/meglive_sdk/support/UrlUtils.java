package com.megvii.meglive_sdk.support;

public class UrlUtils {

    /**
     * Appends the path directly, so the host should not end with a slash.
     */
    public static String getGrantUrl(String host) {
        return host + "/sdk/v3/auth";
    }
}

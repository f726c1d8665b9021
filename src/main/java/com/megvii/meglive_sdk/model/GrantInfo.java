package com.megvii.meglive_sdk.model;

public class GrantInfo {

    /**
     * Null when no config is stored or it lacks biz_token.
     */
    public String bizToken;
}

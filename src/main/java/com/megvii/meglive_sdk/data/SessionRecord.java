package com.megvii.meglive_sdk.data;

/**
 * 一次授权请求的记录
 */
public class SessionRecord {

    /**
     * Stamped when the record is created, not when the request completes.
     */
    public long createTime = System.currentTimeMillis();
    public int resultCode;
    public String resultMessage;
}

package com.megvii.meglive_sdk.support;

/**
 * SDK 错误码；SUCCESS 与服务器授权接口的 result_code 一致
 */
public enum ErrorCode {

    /**
     * Codes run from 1000 to 1004. reportError treats every code except 1000 as revoking the
     * grant.
     */
    SUCCESS(1000, "SUCCESS"),
    ILLEGAL_PARAMETER(1001, "ILLEGAL_PARAMETER"),
    AUTHENTICATION_FAIL(1002, "AUTHENTICATION_FAIL"),
    MOBILE_PHONE_NOT_SUPPORT(1003, "MOBILE_PHONE_NOT_SUPPORT"),
    NETWORK_ERROR(1004, "NETWORK_ERROR");

    public final int code;
    public final String msg;

    ErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}

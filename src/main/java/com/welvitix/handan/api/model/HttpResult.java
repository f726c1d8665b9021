package com.welvitix.handan.api.model;

/**
 * 服务器统一返回格式 {"code":0,"msg":"","data":{}}，code 为 0 表示成功
 */
public class HttpResult<T> {
    /**
     * An int field absent from the JSON stays 0 after Gson parsing, so a missing code reads as
     * success.
     */
    public static final int CODE_OK = 0;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

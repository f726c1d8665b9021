/*
 * Runtime exception that carries a message and an optional integer code, so either a plain message
 * or a result code can be thrown as one type.
 */
package com.welvitix.handan.api.exception;

/**
 * 自定义错误类
 *
 */
public class ApiException extends RuntimeException {

    /**
     * Each instance keeps its own message and code; code is 0 unless built from a result code.
     */
    private int code;
    /**
     * Kept alongside the superclass message and returned by getMessage. Both are set from the same
     * string in the String constructor.
     */
    private String message;
    public static final int USER_NOT_EXIST = 100;
    public static final int WRONG_PASSWORD = 101;


    /**
     * Resolves the message through getApiExceptionMessage first, then stores the code. For
     * example, new ApiException(5) has the message 未知错误 and the code 5.
     */
    public ApiException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
        code = resultCode;
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
        message = detailMessage;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    /**
     * Code 432 has its own case in the switch. Every other code falls to the default message 未知错误.
     */
    private static String getApiExceptionMessage(int code) {
        String message;
        switch (code) {
            case 432:
                message = "";
                break;
            default:
                // 未知错误
                message = "未知错误";
        }
        return message;
    }
}

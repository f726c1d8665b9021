package com.welvitix.handan.api.exception;

/**
 * 自定义错误类
 *
 */
public class ApiException extends RuntimeException {

    /**
     * Both fields are static, so every instance shares the message and code of the most recently
     * constructed ApiException; code is never assigned and stays 0.
     */
    private static int code;
    private static String message;
    public static final int USER_NOT_EXIST = 100;
    public static final int WRONG_PASSWORD = 101;


    public ApiException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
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
     * Also writes the shared static message as a side effect.
     */
    private static String getApiExceptionMessage(int code) {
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

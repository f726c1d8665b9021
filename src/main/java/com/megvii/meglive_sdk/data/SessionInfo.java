package com.megvii.meglive_sdk.data;

/**
 * 授权成功后服务器返回的会话信息
 */
public class SessionInfo {

    /**
     * Filled by GrantCallback only when result_code equals SUCCESS.
     */
    public String bizToken;
    public String livenessType;
    public String idcardName;
}

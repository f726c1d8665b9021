/*
 * Shared constants and mutable statics. The SP_CACHE_* strings are Hawk storage keys and the
 * INTENT_DATA_* strings are intent extra names.
 */
package com.welvitix.handan.config;

public class MyConfig {
    public static final String WX_APPID = "YOUR_WX_APPID";

    public static final String INTENT_DATA_URL = "url";
    public static final String INTENT_DATA_IMAGES = "images";

    public static final String SP_CACHE_MESSAGE = "pop_senemess";//弹窗数据

    /**
     * Written by TokenInterceptor and read by HeaderInterceptor to build the Cookie header.
     * onUserExit deletes it.
     */
    public static final String SP_CACHE_SESSION = "sessionid";//用户session
    /**
     * Written by TokenInterceptor. HeaderInterceptor adds its authentication headers only while
     * this key holds a value.
     */
    public static final String SP_CACHE_TOKEN = "token";//用户token
    public static final String SP_CACHE_USERMODEL = "userMode";//用户信息


    public static final String SP_CACHE_NUM = "num";//用户可以对话人数

    public static final String SP_CACHE_HEADER = "header";//用户的请求header

    public static final String QINIU_HOST = "http://cdn-host.example/";//七牛头像
    public static final String SP_CACHE_FIRST_RUN = "day_first_run";//第一次运行

    public static final String SP_CACHE_CONFIG = "config";//配置文件

    /**
     * Used as a prefix: MySendMessageListener appends the current date in yyyy-MM-dd form, giving
     * one counter per day.
     */
    public static final String SP_CACHE_CHAT_NUMBER = "chat_number";//数量

    /**
     * Holds a list of target ids whose messages MySendMessageListener lets through.
     */
    public static final String SP_CACHE_PIAOLIU_PAO = "piaoliu_pao";//漂泊者
    public static final String SP_CACHE_PIAOLIU_PAO_NUMBER = "piaoliu_pao_number";
    public static final String SP_CACHE_PIAOLIU_JIAN_NUMBER = "piaoliu_jian_number";

    /**
     * Public and mutable. HeaderInterceptor sends Lat and Lon as headers only while they are
     * non-empty.
     */
    public static String Lat;
    public static String Lon;
}

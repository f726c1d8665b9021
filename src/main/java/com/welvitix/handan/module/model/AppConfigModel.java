/*
 * Holds app configuration values, with kefuid starting as "1" and isNeedVerified as 1 until they
 * are assigned.
 */
package com.welvitix.handan.module.model;

public class AppConfigModel {
    public String kefuid = "1";
    public int chat_times_limit ;//聊天限制次数
    public int isNeedVerified = 1;
    public String user_total;
    public String url;
    public String desc;
    public String shareStr;
    public String version;
}

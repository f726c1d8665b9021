/*
 * Token and account pair that UserInfoManager caches in Hawk; onLogin copies its token.
 */
package com.welvitix.handan.api.model;

public class UserMode {
    public String token;
    public String account;
}

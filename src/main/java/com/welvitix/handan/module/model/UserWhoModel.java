package com.welvitix.handan.module.model;

import com.welvitix.handan.model.UserModel;

/**
 * A record of one user viewing another.
 */
public class UserWhoModel {

    public UserModel customer;
    public String create_at;
    public UserModel to_customer;
    /**
     * Per the notes below, this is not available when status is 2.
     */
    public String wechat;
    public String id;
    public String text;
    public int status;

    /*customer	被看者用户详情(自己看或看别人)
    to_customer	看的人,看自己时返回人,看别人时返回自己
    create_at	时间
    id	ID
    wechat	微信号
    text	备注
    status	1：自己看别人
            2：别人看自己(别人看自己不能查看微信号)*/
}

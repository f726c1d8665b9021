/*
 * Page of WeixinBean entries with count, next and an int status.
 */
package com.welvitix.handan.model;

import java.util.List;

public class WeixinModel {

    public int count;
    public String next;
    public int status;
    public List<WeixinBean> results;

    /**
     * A non-static inner class, so each instance needs an enclosing WeixinModel.
     */
    public class WeixinBean {

        public UserModel accepted_customer;
        public String id;
        public String wechat;
        public String create_at;

    }
}

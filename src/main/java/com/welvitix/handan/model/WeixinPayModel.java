/*
 * Wraps the order_string payload as a typed OrderStringBean instead of raw text.
 */
package com.welvitix.handan.model;

public class WeixinPayModel {


    public OrderStringBean order_string;

    /**
     * Static nested class, so it can be created without a WeixinModel. prepayid and prepay_id are
     * separate fields, as are noncestr and nonce_str.
     */
    public static class OrderStringBean {

        public String return_msg;
        public String appid;
        public String partnerid;
        public String prepayid;
        public String trade_type;
        public String return_code;
        public String prepay_id;
        public String nonce_str;
        public String result_code;
        public String mch_id;
        public String noncestr;
        public String sign;
        public String timestamp;
    }
}

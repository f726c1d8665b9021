/*
 * Serializable user profile. It mixes strings, int codes and flags, and nests an ExtraModel, a
 * ZeouModel and an image list. Because serialization walks every non-transient field, each nested
 * type must be serializable too.
 */
package com.welvitix.handan.model;

import com.welvitix.handan.module.model.ZeouModel;

import java.io.Serializable;
import java.util.List;

public class UserModel implements Serializable {
    public String user;
    public String user_id;
    public String id;
    public String im_token;
    public String token;
    public String account;
    public String name;
    public String avatar_url;
    public String skills;
    public boolean is_rut;
    public boolean is_idcard_verified;
    public String wechat_id;
    public String age;
    public int income;    // 经济收入
    public int gender;  // 1男 2女
    public int years_to_marry;
    public int profession; // 职业
    public boolean is_shop_keeper;
    /**
     * Held as a string, like age, while income and the status codes are ints.
     */
    public String height;
    /**
     * Not transient, so serializing a UserModel also serializes this ZeouModel.
     */
    public ZeouModel condition;
    public boolean is_myself; // 是否是自己
    public boolean is_manager;
    public ExtraModel extra;
    public List<String> images;
    public int marital_status; // 婚姻状况
    public String address_home; // 现居
    public String address_company; // 公司位置
    public String intro;
    public int online_card_count;
    public double distance;
    public String service_show_index_expired_at; //首页置顶
    public String service_vip_expired_at;//VIP时间截止到
    public String last_request_at;
    public int offline_card_count;
    public int blocked_count;

    public int avatar_status;
    public int car_status;
    public int house_status;
    public int child_status;
    public int followers_count;
    public int following_count;
    public int following_both_count;
    public int relation_status;
    public String birthday;
    public String expect_desc;
    public boolean is_show_skill;
    public int education;

    /**
     * Implements Serializable because UserModel holds it in a non-transient field. Without it,
     * serializing a UserModel would throw NotSerializableException.
     */
    public static class ExtraModel implements Serializable {
        public int count_view_me;
        public int count_demand_date_online;
        public int count_demand_wechat;
    }
}

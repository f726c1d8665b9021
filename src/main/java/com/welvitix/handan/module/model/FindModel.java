package com.welvitix.handan.module.model;

import com.welvitix.handan.model.ImageUploadModel;
import com.welvitix.handan.model.UserModel;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can be passed between screens; the topic list type must stay Serializable
 * too.
 */
public class FindModel implements Serializable {

    //is_like	是否点赞
    public boolean is_like;
    //    is_hidden_name	是否使用匿名动态
    public boolean is_hidden_name;
//    images	图片列表
//    topic	列表[话题详情]
//    create_at	创建时间
//    update_at	更新时间
//    customer	发放动态的用户
//    like_total	点赞总数
//    comment_total	评论总数
//    id	动态ID
//    text	String动态内容
    public List<ImageUploadModel> images;
    public List<TopicModel> topic ;
    public String create_at;
    public String update_at;
    public UserModel customer;
    public int like_total ;
    public int comment_total;
    public String id;
    public String text;
    //latitude	纬度
    public Object latitude;
    //longitude	经度
    public Object longitude;
}

package com.welvitix.handan.module.model;

import com.welvitix.handan.model.UserModel;

/**
 * Reply fields are only present on replies, so reply_to_id stays 0 and to_customer null otherwise.
 */
public class FindCommentModel {
    //object_id	string	发现ID
    public String object_id;
    //text	string	评论内容
    public String text;
    //create_at	string	更新时间
    public String create_at;
    //id	int	评论ID
    public int id;
    //reply_to_id	否,回复时有此字段
    public int reply_to_id;
    /**
     * No field comment describes this value.
     */
    public int result_id;

    //customer	UserModel
    public UserModel customer;
    //from_customer	回复
    public UserModel from_customer;
    //to_customer	否,回复时有此字段
    public UserModel to_customer ;
}

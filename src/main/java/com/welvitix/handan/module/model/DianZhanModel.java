package com.welvitix.handan.module.model;

/**
 * Like state and counts for one find post.
 */
public class DianZhanModel {
    //is_like	点赞状态
    public boolean is_like;
    //likes	int	点赞数
    public int likes;
    //comments	int	评论数
    public int comments ;
    //find_id	动态ID
    public String find_id;
}

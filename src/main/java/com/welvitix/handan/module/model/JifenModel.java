package com.welvitix.handan.module.model;

/**
 * A points item that can be earned or redeemed.
 */
public class JifenModel {
    //int	积分商品ID
    public int id;
    //name	String	积分商品名称
    public String name;
    //description	String	积分商品描述
    public String description;
    //cover_image	String	积分商品封面图
    public String cover_image;
    //in_or_out	获取或兑换
    public int in_or_out;
    //point	int	积分
    public int point;
    //create_at	创建时间
    public String create_at;
    public String desc;
    //兑换的总量
    public int total;
    //兑换的剩余份额
    public int total_left;
    /**
     * No field comment describes this value.
     */
    public int amount;
}

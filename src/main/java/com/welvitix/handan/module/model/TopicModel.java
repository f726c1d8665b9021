package com.welvitix.handan.module.model;

import java.io.Serializable;

/**
 * Serializable because FindModel, which is Serializable, holds a list of these.
 */
public class TopicModel implements Serializable {
    //id	话题ID
    public String id;
    //name	String	话题名称
    public String name;
    //desc	String	话题描述
    public String desc;
    //create_at	String	话题创建时间
    public String create_at;
    //logo_url	话题图标
    public String logo_url;
}

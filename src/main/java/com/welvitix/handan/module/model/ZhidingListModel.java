package com.welvitix.handan.module.model;

import java.util.List;

/**
 * A designated service with its price list.
 */
public class ZhidingListModel {
    public String create_at;
    public String detail;
    public int id;
    public String name;
    public List<ZhidingModel> pricelist;
    public int service_type;
    /*create_at	String	创建时间
    detail	String	介绍具体内容
    id	int	指定服务ID
    name	String	指定服务名称
    pricelist	列表 [价格表详情]	价格详情
    service_type	int	指定服务分类*/
}

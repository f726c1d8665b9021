package com.welvitix.handan.module.model;

import java.util.List;

/**
 * One page of topics.
 */
public class TopicListModel {
    /*next	分页
    results	列表[话题详情]*/
    public String next;
    public List<TopicModel> results;//话题详情
}

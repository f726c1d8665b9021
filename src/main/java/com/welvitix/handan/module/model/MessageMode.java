/*
 * One page of messages: a next-page link and Message entries, each holding an id, a text and a
 * creation time.
 */
package com.welvitix.handan.module.model;

import java.util.List;

public class MessageMode {
    //next	分页
    public String next;
    //results	列表[Message]
    public List<Message> results;

    public class Message{
        public String create_at;

        //公告ID
        public int id;

        //公告内容
        public String text;
    }
}

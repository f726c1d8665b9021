package com.welvitix.handan.model;

public class ReadStatus {
    /**
     * Counts of views allowed, unread and already viewed, plus an invite code.
     */
    public int total;//可查看
    public int unread_count;//未读
    public int count;//已查看
    public String invitecode;//邀请码
}

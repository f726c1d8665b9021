package com.chat.model;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

import java.util.HashMap;

/**
 * Message bean handed to the IMUI list; type carries either an IMessage.MessageType ordinal or one
 * of the custom AppConstant ids.
 */
public class CustomMessage implements IMessage{


    private String msgId ;
    private int type;
    private String text;
    private IUser mIUser;
    private String timeString;
    private MessageStatus mStatus;
    private String filePath ;
    private long duration ;


    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmIUser(IUser mIUser) {
        this.mIUser = mIUser;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setTimeString(String timeString){
        this.timeString = timeString;
    }

    public void setmStatus(MessageStatus mStatus) {
        this.mStatus = mStatus;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String getMsgId() {
        return msgId;
    }

    @Override
    public IUser getFromUser() {
        return mIUser;
    }

    @Override
    public String getTimeString() {
        return timeString;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return mStatus;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getMediaFilePath() {
        return filePath;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * No extras are kept, so callers get null rather than an empty map.
     */
    @Override
    public HashMap<String, String> getExtras() {
        return null;
    }

    /**
     * No progress tracking; always null.
     */
    @Override
    public String getProgress() {
        return null;
    }
}

package com.chat.model;

/**
 * Envelope pairing an action with sender, receiver and event payload.
 */
public class MessageModel {

    private MessageType action ;
    private UserModel sendMan ;
    private UserModel receiverMan ;
    private MessageEventModel event ;


    /**
     * SENDMESSAGE and NOTIFYMESSAGE are the only actions a MessageModel can carry.
     */
    public enum MessageType{
        SENDMESSAGE,
        NOTIFYMESSAGE;
    }

    public MessageType getAction() {
        return action;
    }

    public void setAction(MessageType s) {
        this.action = s;
    }

    public UserModel getSendMan() {
        return sendMan;
    }

    public void setSendMan(UserModel sendMan) {
        this.sendMan = sendMan;
    }

    public UserModel getReceiverMan() {
        return receiverMan;
    }

    public void setReceiverMan(UserModel receiverMan) {
        this.receiverMan = receiverMan;
    }

    public MessageEventModel getEvent() {
        return event;
    }

    public void setEvent(MessageEventModel event) {
        this.event = event;
    }
}

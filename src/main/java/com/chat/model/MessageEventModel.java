package com.chat.model;

/**
 * Payload part of a MessageModel; all fields are public and unchecked.
 */
public class MessageEventModel {

    public String messageContent ;
    public String messageType ;
    public String messageTime ;
    public String messagefileSize ;
    public int chatType ;
}

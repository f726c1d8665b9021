package com.chat.model;

/**
 * Plain row holder mirroring the message table columns except Id.
 */
public class MessageDbModel {

    public String uid ;
    public String sendMan ;
    public String receiverMan ;
    public String message ;
    public String isRead ;

}

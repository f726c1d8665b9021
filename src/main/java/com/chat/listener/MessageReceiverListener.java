package com.chat.listener;

import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.packet.Message;

/**
 * Callback for incoming chat messages; XmppManager only forwards messages whose body is non-empty.
 */
public interface MessageReceiverListener {

    public void processMessage(Chat chat, Message message);
}

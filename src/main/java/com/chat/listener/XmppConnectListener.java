package com.chat.listener;

/**
 * Callback for connection state; onConnect runs from the Smack connected event.
 */
public interface XmppConnectListener {

    public void onConnect();

    public void disConnect();
}

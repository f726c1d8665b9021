package com.chat.utils;

public class Constant {

    /**
     * SharedPreferences file name used by XmppManager.
     */
    public static final String CONFIG = "config" ;
}

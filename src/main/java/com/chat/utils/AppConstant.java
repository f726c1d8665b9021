package com.chat.utils;

/**
 * View-type ids for custom message layouts; they must stay distinct from each other in the
 * adapter.
 */
public class AppConstant {

    public  static  final  int SEND_CUS_TEXT = 11;
    public  static  final  int RECEIVER_CUS_TEXT = 12;

}

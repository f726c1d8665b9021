package com.chat.utils;

import cn.jiguang.imui.commons.models.IMessage;

import com.chat.model.CustomMessage;
import com.chat.model.UserModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageHelper {

    public static CustomMessage createSendTextMessage( UserModel model,String message ){
        CustomMessage customMessage = new CustomMessage();
        // Stores the enum ordinal, so reordering IMessage.MessageType would change stored types.
        customMessage.setType(IMessage.MessageType.SEND_TEXT.ordinal());
        customMessage.setText(message);
        customMessage.setmStatus(IMessage.MessageStatus.SEND_SUCCEED);
        customMessage.setmIUser(model);
        // "hh" is a 12-hour clock with no AM/PM, so 14:05 and 02:05 both show as 02:05.
        customMessage.setTimeString(new SimpleDateFormat("hh:mm").format(new Date()));
        return customMessage;
    }

    public static CustomMessage createReceiverTextMessage( UserModel model,String message ){
        CustomMessage customMessage = new CustomMessage();
        customMessage.setType(IMessage.MessageType.RECEIVE_TEXT.ordinal());
        customMessage.setText(message);
        // Received messages are also marked SEND_SUCCEED.
        customMessage.setmStatus(IMessage.MessageStatus.SEND_SUCCEED);
        customMessage.setmIUser(model);
        customMessage.setTimeString(new SimpleDateFormat("hh:mm").format(new Date()));
        return customMessage;
    }

}

package com.welvitix.handan.utils;

import com.orhanobut.hawk.Hawk;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * 给推荐用户发送打招呼消息
 */
public class RongHelper {

    public static void sendMessage(String targetId, String text) {
        // 被推荐的用户可以直接聊天（见 MySendMessageListener）
        Hawk.put("recomment" + targetId, true);
        // The flag is stored before sending, so it stays set even if the send fails. No callbacks
        // receive the result.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, null);
    }
}

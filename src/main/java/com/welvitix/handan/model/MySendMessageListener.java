/*
 * Decides whether an outgoing RongIM message is sent. onSend returns the message unchanged to let
 * it through, or opens VipActivity and returns null. The checks run in order: receiver flagged Vip
 * or recommended in Hawk, then the target in the cached list, then the VIP day count or today's
 * counter. onSent returns false for every result.
 */
package com.welvitix.handan.model;

import android.content.Context;
import android.content.Intent;

import com.welvitix.handan.config.MyApp;
import com.welvitix.handan.config.MyConfig;
import com.welvitix.handan.module.activity.VipActivity;
import com.welvitix.handan.utils.LogUtils;
import com.orhanobut.hawk.Hawk;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MySendMessageListener implements RongIM.OnSendMessageListener {

    /**
     * Holds the application instance, which outlives any single screen.
     */
    Context context;

    public MySendMessageListener(MyApp myApp) {
        context = myApp;
    }


    @Override
    public Message onSend(Message message) {
        String targetId = message.getTargetId();
        LogUtils.d("user : " + targetId);
        // Per-receiver flag stored under Vip plus the target id; it defaults to false when absent.
        Boolean receivervip = Hawk.get("Vip" + targetId, false);
        LogUtils.d("receiver vip : " + targetId + " Vip: " + receivervip);

        Boolean recommond = Hawk.get("recomment" + targetId, false);
        LogUtils.d("recommend  " + targetId + "  ;  " + receivervip);


        //接收者为vip或被推荐时直接发送
        if (receivervip || recommond) {
            return message;
        }


        // The list may be missing, and the target id may be null. Either case skips this check.
        List<String> paoList = Hawk.get(MyConfig.SP_CACHE_PIAOLIU_PAO);
        if (paoList != null && targetId != null) {
            if (paoList.contains(targetId)) {
                return message;
            }
        }

        // Reads the counter for today only, from the key chat_number followed by the date
        // formatted yyyy-MM-dd.
        int num = (Integer) Hawk.get(MyConfig.SP_CACHE_CHAT_NUMBER + new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

        int betweenDay2 = UserInfoManager.getBetweenDay();
        // Sends when VIP days remain or the counter is zero or more. getBetweenDay returns -1 when
        // no VIP time is set. So with no VIP time and a counter of -1, the message is held back.
        if (betweenDay2 > 0 || num >= 0) {
            return message;
        } else {
            Intent intent = new Intent();
            intent.setClass(context, VipActivity.class);
            // The context is the Application, not an Activity, so the new-task flag is needed to
            // start an activity from it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return null;
        }

    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        if (message.getSentStatus() == Message.SentStatus.FAILED &&
                sentMessageErrorCode != RongIM.SentMessageErrorCode.NOT_IN_CHATROOM &&
                sentMessageErrorCode != RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION &&
                sentMessageErrorCode != RongIM.SentMessageErrorCode.NOT_IN_GROUP &&
                sentMessageErrorCode != RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST) {
        }
        // Returns false whatever the status or error code.
        return false;
    }
}

package com.chat.view;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.BaseMessageViewHolder;
import cn.jiguang.imui.messages.MessageListStyle;
import cn.jiguang.imui.messages.MsgListAdapter;

import com.chat.R;

/**
 * 自定义文字消息：时间、头像、气泡
 */
public class TextViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE>
        implements MsgListAdapter.DefaultMessageViewHolder {

    private boolean mIsSender;
    private TextView mTxtTime;
    private ImageView mIvAvatar;
    private TextView mTxtMessage;

    /**
     * isSender fixes the bubble text colour that applyStyle picks, send or receive.
     */
    public TextViewHolder(View itemView, boolean isSender) {
        super(itemView);
        this.mIsSender = isSender;
        mTxtTime = (TextView) itemView.findViewById(R.id.txt_msg_time);
        mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_msg_avatar);
        mTxtMessage = (TextView) itemView.findViewById(R.id.txt_msg_content);
    }

    @Override
    public void onBind(MESSAGE message) {
        mTxtMessage.setText(message.getText());
        String time = message.getTimeString();
        // Recycled holders need the visibility set both ways; GONE removes the time row entirely
        // when there is no time.
        if (TextUtils.isEmpty(time)) {
            mTxtTime.setVisibility(View.GONE);
        } else {
            mTxtTime.setVisibility(View.VISIBLE);
            mTxtTime.setText(time);
        }
        // The avatar loads only when a sender, a path and an image loader all exist. Otherwise the
        // avatar view is left as it was.
        if (message.getFromUser() != null && !TextUtils.isEmpty(message.getFromUser().getAvatarFilePath())
                && mImageLoader != null) {
            mImageLoader.loadAvatarImage(mIvAvatar, message.getFromUser().getAvatarFilePath());
        }
    }

    @Override
    public void applyStyle(MessageListStyle style) {
        mTxtMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTextSizeSp());
        mTxtMessage.setTextColor(mIsSender ? style.getSendBubbleTextColor() : style.getReceiveBubbleTextColor());
        mTxtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getDateTextSizeSp());
        mTxtTime.setTextColor(style.getDateTextColor());
    }
}

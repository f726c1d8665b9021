// Stand-in for Aurora IMUI (cn.jiguang.imui) MessageList: a RecyclerView with the newest message at the
// bottom, only the members the com.chat module uses.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MessageList extends RecyclerView {

    private final MessageListStyle mMsgListStyle = new MessageListStyle();

    public MessageList(Context context) {
        this(context, null);
    }

    public MessageList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }

    MessageListStyle getMessageListStyle() {
        return mMsgListStyle;
    }
}

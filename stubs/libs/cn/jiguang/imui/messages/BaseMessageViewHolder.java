// Stand-in for Aurora IMUI (cn.jiguang.imui) BaseMessageViewHolder, only the members the com.chat
// module uses. The adapter fills in the context and image loader after creating the holder.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.view.View;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.ViewHolder;
import cn.jiguang.imui.commons.models.IMessage;

public abstract class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {

    protected Context mContext;
    protected ImageLoader mImageLoader;

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }
}

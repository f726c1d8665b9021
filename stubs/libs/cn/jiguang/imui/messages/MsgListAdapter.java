// Stand-in for Aurora IMUI (cn.jiguang.imui) MsgListAdapter, only the members the com.chat module uses.
// Newest message first (the list is laid out reversed); a view type registered with addCustomMsgType
// uses its layout and holder class, SEND_TEXT / RECEIVE_TEXT use a built-in text bubble.
package cn.jiguang.imui.messages;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.ViewHolder;
import cn.jiguang.imui.commons.models.IMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder> {

    public interface DefaultMessageViewHolder {
        void applyStyle(MessageListStyle style);
    }

    private final String mSenderId;
    private final ImageLoader mImageLoader;
    private final List<MESSAGE> mItems = new ArrayList<>();
    private final SparseArray<CustomMsgConfig> mCustomMsgList = new SparseArray<>();
    private MessageListStyle mStyle = new MessageListStyle();
    private RecyclerView mRecyclerView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public MsgListAdapter(String senderId, ImageLoader imageLoader) {
        mSenderId = senderId;
        mImageLoader = imageLoader;
    }

    public void addCustomMsgType(int viewType, CustomMsgConfig config) {
        mCustomMsgList.put(viewType, config);
    }

    public void addToStart(final MESSAGE message, final boolean scroll) {
        // messages may arrive on the XMPP thread; the list is only touched on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    addToStart(message, scroll);
                }
            });
            return;
        }
        mItems.add(0, message);
        notifyItemInserted(0);
        if (scroll && mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (recyclerView instanceof MessageList) {
            mStyle = ((MessageList) recyclerView).getMessageListStyle();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        CustomMsgConfig config = mCustomMsgList.get(viewType);
        if (config != null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(config.getResourceId(), parent, false);
            try {
                Constructor<? extends ViewHolder> constructor = config.getClazz().getConstructor(View.class, boolean.class);
                holder = constructor.newInstance(view, config.getIsSender());
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + config.getClazz(), e);
            }
        } else if (viewType == IMessage.MessageType.SEND_TEXT.ordinal()
                || viewType == IMessage.MessageType.RECEIVE_TEXT.ordinal()) {
            holder = new TxtViewHolder<MESSAGE>(parent.getContext(), viewType == IMessage.MessageType.SEND_TEXT.ordinal());
        } else {
            throw new IllegalArgumentException("unknown message type " + viewType);
        }
        if (holder instanceof BaseMessageViewHolder) {
            ((BaseMessageViewHolder) holder).mImageLoader = mImageLoader;
        }
        if (holder instanceof DefaultMessageViewHolder) {
            ((DefaultMessageViewHolder) holder).applyStyle(mStyle);
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(mItems.get(position));
    }
}

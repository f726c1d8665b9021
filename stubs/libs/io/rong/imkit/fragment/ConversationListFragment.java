// Stand-in for RongCloud IMKit ConversationListFragment: my conversations from the relay (reloaded every 2 s
// while shown), each with its peer or group name and last message; a tap opens the conversation.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ConversationListFragment extends Fragment {
    private static final long POLL_INTERVAL = 2000;

    private final List<Conversation> mConversations = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ConversationAdapter mAdapter;

    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            refresh();
            mHandler.postDelayed(this, POLL_INTERVAL);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        ListView listView = new ListView(context);
        mAdapter = new ConversationAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = mConversations.get(position);
                if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                    RongIM.getInstance().startGroupChat(getActivity(), conversation.getTargetId(), title(conversation));
                } else {
                    RongIM.getInstance().startPrivateChat(getActivity(), conversation.getTargetId(), title(conversation));
                }
            }
        });
        TextView empty = new TextView(context);
        empty.setText("暂无会话");
        empty.setTextColor(Color.GRAY);
        empty.setGravity(Gravity.CENTER);
        listView.setEmptyView(empty);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mHandler.removeCallbacks(mPoll);
        mPoll.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mPoll);
    }

    /** Reloads my conversations from the relay. */
    public void refresh() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                mConversations.clear();
                mConversations.addAll(conversations);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private static String title(Conversation conversation) {
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongIM.getInstance().getGroupInfo(conversation.getTargetId());
            if (group != null && group.getName() != null) {
                return group.getName();
            }
            return conversation.getConversationTitle() != null ? conversation.getConversationTitle() : "群聊";
        }
        UserInfo info = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        if (info != null && info.getName() != null) {
            return info.getName();
        }
        return conversation.getConversationTitle() != null ? conversation.getConversationTitle() : conversation.getTargetId();
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mConversations.size();
        }

        @Override
        public Conversation getItem(int position) {
            return mConversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout item;
            TextView title;
            TextView last;
            if (convertView == null) {
                item = new LinearLayout(context);
                item.setOrientation(LinearLayout.VERTICAL);
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        context.getResources().getDisplayMetrics());
                item.setPadding(pad, pad, pad, pad);
                title = new TextView(context);
                title.setTextSize(16);
                title.setTextColor(Color.BLACK);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                last = new TextView(context);
                last.setTextSize(14);
                last.setTextColor(Color.GRAY);
                last.setSingleLine(true);
                item.addView(title);
                item.addView(last);
            } else {
                item = (LinearLayout) convertView;
                title = (TextView) item.getChildAt(0);
                last = (TextView) item.getChildAt(1);
            }
            Conversation conversation = getItem(position);
            title.setText(title(conversation));
            last.setText(conversation.getLatestMessage() instanceof TextMessage
                    ? ((TextMessage) conversation.getLatestMessage()).getContent() : "");
            return item;
        }
    }
}

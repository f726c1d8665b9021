package com.chat.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.CustomMsgConfig;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;

import com.bumptech.glide.Glide;
import com.chat.R;
import com.chat.listener.MessageReceiverListener;
import com.chat.model.CustomMessage;
import com.chat.model.UserModel;
import com.chat.utils.AppConstant;
import com.chat.utils.MessageHelper;
import com.chat.utils.XmppManager;
import com.chat.view.TextViewHolder;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.packet.Message;

public class ChatActivity extends AppCompatActivity implements View.OnClickListener ,MessageReceiverListener{

    MessageList mListMessage ;

    EditText mEtContent ;
    TextView mBtnSend ;

    MsgListAdapter msgListAdapter   ;

    private String phoneID ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        mListMessage = (MessageList) findViewById(R.id.list_message);

        mEtContent = (EditText) findViewById(R.id.et_content);
        mBtnSend = (TextView) findViewById(R.id.txt_send);
        initView();
    }

    private void initView() {
        mBtnSend.setOnClickListener(this);
        // phoneID is never assigned before this, so the adapter receives null as its sender id.
        msgListAdapter = new MsgListAdapter<>(phoneID, new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                // You can use other image load libraries.
                Glide.with(ChatActivity.this.getApplicationContext())
                        .load(string)
                        .into(avatarImageView);
            }

            @Override
            public void loadImage(final ImageView imageView, String string) {
                Glide.with(ChatActivity.this)
                        .load(string)
                        .into(imageView);
            }

            @Override
            public void loadVideo(ImageView imageCover, String uri) {
                Glide.with(ChatActivity.this)
                        .load(uri)
                        .into(imageCover);
            }
        });

        // Registers view types for the custom send and receive ids; the boolean marks which side
        // is outgoing.
        CustomMsgConfig customMsgConfig = new CustomMsgConfig(AppConstant.SEND_CUS_TEXT, R.layout.item_cus_send_text,true, TextViewHolder.class);
        CustomMsgConfig configReceiver = new CustomMsgConfig(AppConstant.RECEIVER_CUS_TEXT, R.layout.item_cus_receiver_text,false, TextViewHolder.class);
        msgListAdapter.addCustomMsgType(AppConstant.SEND_CUS_TEXT, customMsgConfig);
        msgListAdapter.addCustomMsgType(AppConstant.RECEIVER_CUS_TEXT, configReceiver);
        mListMessage.setAdapter(msgListAdapter);

        // Hooks this activity as the message receiver only after the adapter exists, since
        // processMessage adds to it.
        recieveMessage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.txt_send :
                sendTextMessage();
                break;
        }
    }

    public void sendTextMessage(){

        String message = mEtContent.getText().toString();
        // Empty input sends nothing and leaves the list unchanged.
        if(TextUtils.isEmpty(message)) return ;
        // A new Chat is created on every send; getConnections may block here connecting if no
        // connection exists yet.
        Chat chat = ChatManager.getInstanceFor(XmppManager.getInstance(this).getConnections()).createChat("friend@chat.example", new ChatMessageListener() {
            @Override
            public void processMessage(Chat chat, Message message) {
                Log.e("TAG" ,"chat :"+message.getBody());
            }
        });
        IMessage.MessageStatus status = IMessage.MessageStatus.SEND_SUCCEED;
        try {
            chat.sendMessage(message);
            Log.e("TAG" ,"chat ");
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            Log.e("TAG" ,"chat :"+e.getMessage().toString());
            status = IMessage.MessageStatus.SEND_FAILED;
        }

        // The bubble uses the current user model, which is null until setUserModel has been
        // called.
        CustomMessage customMessage = MessageHelper.createSendTextMessage(XmppManager.getInstance(this).getModel(),message);
        customMessage.setmStatus(status);

        msgListAdapter.addToStart(customMessage ,true);

        mEtContent.setText("");
    }

    public void recieveMessage(){

        XmppManager.getInstance(this).setMessageReceiverListener(this);
    }

    @Override
    public void processMessage(final Chat chat, final Message message) {
        CustomMessage customMessage = MessageHelper.createReceiverTextMessage(new UserModel("1",
                "王小明",
                "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=977178267,1138135816&fm=27&gp=0.jpg"),message.getBody());

        msgListAdapter.addToStart(customMessage ,true);

        Log.d("SMACK", message.getFrom() + "-->" + message.getTo() + "\n" + message.getBody());
    }
}

package com.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.chat.listener.MessageReceiverListener;
import com.chat.listener.XmppConnectListener;
import com.chat.model.UserModel;
import com.welvitix.handan.config.HostConfig;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

/**
 * Process-wide XMPP holder; getInstance is unsynchronized, so concurrent first calls may create
 * two instances.
 */
public class XmppManager {

    private static XmppManager xmppManager;
    public XMPPTCPConnection connection;
    private Context mContext ;
    private SharedPreferences sp ;
    XmppConnectListener listener ;
    MessageReceiverListener messageReceiverListener;

    private UserModel model;

    public void setUserModel(UserModel model){
        this.model = model;
    }

    public UserModel getModel() {
        return model;
    }

    /**
     * The context given to the first getInstance call is kept for the instance's whole life. init
     * starts connecting on a background thread before sp is set.
     */
    private XmppManager(Context mContext){
        this.mContext = mContext ;
        init();
        sp = this.mContext.getSharedPreferences(Constant.CONFIG, Context.MODE_PRIVATE);
    }

    public void setMessageReceiverListener(MessageReceiverListener messageReceiverListener) {
        this.messageReceiverListener = messageReceiverListener;
    }

    private void initReceiverListener(){
        // Each incoming or locally created chat gets a listener that forwards messages to the
        // current receiver.
        ChatManager.getInstanceFor(connection).addChatListener(
                new ChatManagerListener() {
                    @Override
                    public void chatCreated(final Chat chat,
                                            final boolean createdLocally) {
                        chat.addMessageListener(new ChatMessageListener() {

                            @Override
                            public void processMessage(final Chat chat,
                                                       final Message message) {
                                Log.d("SMACK", "XmppManager" +
                                        message.getFrom() + "-->" + message.getTo() + "\n" + message.getBody());
                                // Messages with no body, such as state notifications, are dropped;
                                // the receiver may be replaced at any time.
                                if (messageReceiverListener!=null && !TextUtils.isEmpty(message.getBody())){
                                    messageReceiverListener.processMessage(chat ,message);
                                }
                            }
                        });
                    }
                });
    }

    public void setListener(XmppConnectListener listener) {
        this.listener = listener;
    }

    public static XmppManager getInstance(Context mContext){
        if (xmppManager == null){
            xmppManager = new XmppManager(mContext);
        }
        return xmppManager ;
    }
    public void setConnection(XMPPTCPConnection connection) {
        this.connection = connection;
    }

    public void init(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                getConnection();
            }
        }).start();
    }

    /**
     * When no live connection exists this connects on the calling thread; a connect already under
     * way on the thread started by init is waited for.
     */
    public XMPPTCPConnection getConnections(){
        if (connection ==null || !connection.isConnected()) getConnection();
        return connection;
    }

    public synchronized void getConnection() {
        try {
        if(connection == null || !connection.isConnected()){
            XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder();
            builder.setHost(HostConfig.get("xmpp.host"));// 服务器地址
            builder.setPort(Integer.parseInt(HostConfig.get("xmpp.port")));// 端口号
            builder.setServiceName(HostConfig.get("xmpp.service"));// 服务器的名称
            // TLS is required, so a server without it makes connect fail.
            builder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
            builder.setCompressionEnabled(false); // 是否启动压缩
            builder.setDebuggerEnabled(true); // 是否启动调试
            XMPPTCPConnectionConfiguration config = builder.build();
            connection = new XMPPTCPConnection(config);
            initReceiverListener();
            connection.addConnectionListener(new ConnectionListener() {
                @Override
                public void connected(XMPPConnection connection) {
                    if (listener!=null){listener.onConnect();}
                    Log.d("TAG" ,"connected");
                    // Login begins only after the socket connects, on its own thread.
                    XmppManager.getInstance(mContext).onLogin(HostConfig.get("xmpp.user"), HostConfig.get("xmpp.password"));
                }

                @Override
                public void authenticated(XMPPConnection connection, boolean resumed) {

                }

                @Override
                public void connectionClosed() {

                }

                @Override
                public void connectionClosedOnError(Exception e) {
                    // getMessage may be null, which would throw here.
                    Log.d("TAG" ,"connected "+e.getMessage().toString());
                }

                @Override
                public void reconnectingIn(int seconds) {

                }

                @Override
                public void reconnectionSuccessful() {
                }

                @Override
                public void reconnectionFailed(Exception e) {

                }
            });
            // Blocking network call; any failure lands in the catch and leaves connection set to
            // an unconnected object, which the next getConnection replaces.
            connection.connect();
        }
            // Logged even when a connection already existed and nothing was done.
            Log.e("TAG" ,"success");
        }catch (Exception e){
            e.printStackTrace();
            Log.e("TAG" ,e.getMessage().toString());
        }
    }

    public void disconnect()
    {
        new Thread(){
            @Override
            public void run() {
                // Only a live connection is cleared; a non-connected one stays set until
                // getConnection replaces it.
                if(null != connection && connection.isConnected()){
                    connection.disconnect();
                    connection = null;
                }
            }
        }.start();
    }

    public void onLogin(final String username, final String password) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no connection the login is skipped, yet "login succ" is still logged.
                    if(null != connection){
                        connection.login(username, password);
                    }
                    Log.e("TAG","login succ");
                } catch (Exception e) {
                    Log.e("TAG","login 登录错误" +e.getMessage().toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }
}

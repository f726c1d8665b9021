// Stand-in for RongCloud IMLib RongIMClient: connection, sending and history go through the stub server's
// message relay (/im/ under the "api.base" host).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvitix.handan.config.HostConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1),
        REJECTED_BY_BLACKLIST(405),
        RC_NET_CHANNEL_INVALID(30001),
        RC_NET_UNAVAILABLE(30002),
        RC_CONN_TOKEN_INCORRECT(31004),
        RC_CLIENT_NOT_INIT(33001);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }

        public static ErrorCode valueOf(int code) {
            for (ErrorCode c : values()) {
                if (c.code == code) {
                    return c;
                }
            }
            return UNKNOWN;
        }
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final ExecutorService io = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "rong-relay");
            t.setDaemon(true);
            return t;
        }
    });
    private volatile boolean initialized;
    private volatile String token;
    private volatile String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(android.content.Context context) {
        INSTANCE.initialized = true;
    }

    public static void connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = INSTANCE;
        if (!client.initialized) {
            if (callback != null) {
                callback.onError(ErrorCode.RC_CLIENT_NOT_INIT);
            }
            return;
        }
        client.io.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String userId = null;
                try {
                    JsonObject res = client.request("connect", token, new LinkedHashMap<String, String>());
                    code = res.get("code").getAsInt();
                    if (code == 0) {
                        userId = res.get("userId").getAsString();
                        client.token = token;
                        client.currentUserId = userId;
                    }
                } catch (IOException e) {
                    code = ErrorCode.RC_NET_UNAVAILABLE.getValue();
                }
                final int result = code;
                final String uid = userId;
                client.main(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (result == 0) {
                            callback.onSuccess(uid);
                        } else if (result == ErrorCode.RC_CONN_TOKEN_INCORRECT.getValue()) {
                            callback.onTokenIncorrect();
                        } else {
                            callback.onError(ErrorCode.valueOf(result));
                        }
                    }
                });
            }
        });
    }

    public void disconnect() {
        token = null;
        currentUserId = null;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        if (callback != null) {
            callback.onAttached(message);
        }
        final String tk = token;
        if (tk == null || !(message.getContent() instanceof TextMessage)) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) {
                callback.onError(message, tk == null ? ErrorCode.RC_NET_CHANNEL_INVALID : ErrorCode.UNKNOWN);
            }
            return;
        }
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("type", message.getConversationType().name());
        params.put("targetId", message.getTargetId());
        params.put("content", ((TextMessage) message.getContent()).getContent());
        if (message.getSenderName() != null) {
            params.put("userName", message.getSenderName());
        }
        call("send", params, new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                JsonObject m = result.getAsJsonObject("message");
                message.setMessageId(m.get("id").getAsInt());
                message.setSentTime(m.get("sentTime").getAsLong());
                message.setSentStatus(Message.SentStatus.SENT);
                if (callback != null) callback.onSuccess(message);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                message.setSentStatus(Message.SentStatus.FAILED);
                if (callback != null) callback.onError(message, errorCode);
            }
        });
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        blacklist("add", userId, callback);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        blacklist("remove", userId, callback);
    }

    private void blacklist(String action, String userId, final OperationCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("action", action);
        params.put("userId", userId);
        call("blacklist", params, new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject res) {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(ErrorCode errorCode) {
                if (callback != null) callback.onError(errorCode);
            }
        });
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   final ResultCallback<Boolean> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", type.name());
        params.put("targetId", targetId);
        call("conversation/remove", params, new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject res) {
                if (callback != null) callback.onSuccess(true);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                if (callback != null) callback.onError(errorCode);
            }
        });
    }

    /** All messages of one conversation, oldest first, as the relay holds them. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId,
                                   final ResultCallback<List<Message>> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", type.name());
        params.put("targetId", targetId);
        call("history", params, new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject res) {
                List<Message> list = new ArrayList<>();
                for (JsonElement e : res.getAsJsonArray("messages")) {
                    list.add(parseMessage(e.getAsJsonObject()));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    /** My conversations, latest first. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback) {
        call("conversations", new LinkedHashMap<String, String>(), new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject res) {
                List<Conversation> list = new ArrayList<>();
                JsonArray array = res.getAsJsonArray("conversations");
                for (JsonElement e : array) {
                    JsonObject c = e.getAsJsonObject();
                    Message last = parseMessage(c.getAsJsonObject("latestMessage"));
                    list.add(new Conversation(last.getConversationType(), last.getTargetId(), str(c, "title"),
                            last.getContent(), last.getSenderUserId(), last.getSentTime()));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    private static Message parseMessage(JsonObject m) {
        Message message = Message.obtain(m.get("targetId").getAsString(),
                Conversation.ConversationType.valueOf(m.get("type").getAsString()),
                TextMessage.obtain(m.get("content").getAsString()));
        message.setMessageId(m.get("id").getAsInt());
        message.setSenderUserId(m.get("senderUserId").getAsString());
        message.setSenderName(str(m, "senderName"));
        message.setSentTime(m.get("sentTime").getAsLong());
        message.setSentStatus(Message.SentStatus.SENT);
        return message;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Runs one relay call on the background thread and answers on the main thread. */
    private void call(final String path, final Map<String, String> params, final ResultCallback<JsonObject> callback) {
        final String tk = token;
        if (tk == null) {
            main(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
                }
            });
            return;
        }
        io.execute(new Runnable() {
            @Override
            public void run() {
                JsonObject res = null;
                int code;
                try {
                    res = request(path, tk, params);
                    code = res.get("code").getAsInt();
                } catch (IOException e) {
                    code = ErrorCode.RC_NET_UNAVAILABLE.getValue();
                }
                final JsonObject result = res;
                final int resultCode = code;
                main(new Runnable() {
                    @Override
                    public void run() {
                        if (resultCode == 0) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(ErrorCode.valueOf(resultCode));
                        }
                    }
                });
            }
        });
    }

    private JsonObject request(String path, String tk, Map<String, String> params) throws IOException {
        String base = HostConfig.get("api.base");
        if (base == null) {
            throw new IOException("api.base not set");
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        byte[] body = form.toString().getBytes("UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(base + "im/" + path).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setRequestProperty("X-Im-Token", tk == null ? "" : tk);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            if (conn.getResponseCode() != 200) {
                throw new IOException("relay answered " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            in.close();
            return new JsonParser().parse(buf.toString("UTF-8")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException(e);
        } finally {
            conn.disconnect();
        }
    }

    private void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

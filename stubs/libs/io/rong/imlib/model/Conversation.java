// Stand-in for RongCloud IMLib Conversation, only the members this app and the stand-in's screens use.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM;

        public String getName() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private MessageContent latestMessage;
    private String senderUserId;
    private long sentTime;

    public Conversation(ConversationType type, String targetId, String title,
                        MessageContent latestMessage, String senderUserId, long sentTime) {
        this.conversationType = type;
        this.targetId = targetId;
        this.conversationTitle = title;
        this.latestMessage = latestMessage;
        this.senderUserId = senderUserId;
        this.sentTime = sentTime;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }
}

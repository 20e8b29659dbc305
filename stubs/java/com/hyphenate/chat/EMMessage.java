// Stand-in for the Hyphenate chat SDK (chat service, not served here): a text message. Only messages
// sent from this device exist in the stand-in, and they count as read.
package com.hyphenate.chat;

public class EMMessage {
    public enum Type {
        TXT
    }

    private final String from, to;
    private final EMTextMessageBody body;
    private final long msgTime = System.currentTimeMillis();

    private EMMessage(String from, String to, EMTextMessageBody body) {
        this.from = from;
        this.to = to;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String toUsername) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), toUsername, new EMTextMessageBody(content));
    }

    public Type getType() {
        return Type.TXT;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public boolean isUnread() {
        return false;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** The other party of the conversation. */
    public String getUserName() {
        return to;
    }
}

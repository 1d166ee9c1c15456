// Stand-in for the Hyphenate chat SDK: a text message from the signed-in user to another.
package com.hyphenate.chat;

public class EMMessage {
    private final String from;
    private final String to;
    private final EMTextMessageBody body;

    private EMMessage(String from, String to, EMTextMessageBody body) {
        this.from = from;
        this.to = to;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, new EMTextMessageBody(content));
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}

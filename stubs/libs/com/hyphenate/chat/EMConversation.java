// Stand-in for the Hyphenate chat SDK: a conversation between the signed-in user and one peer.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat }

    private final List<EMMessage> messages;

    EMConversation(List<EMMessage> messages) {
        this.messages = messages;
    }

    /** The messages both users sent, oldest first. */
    public List<EMMessage> getAllMessages() {
        synchronized (messages) {
            return new ArrayList<EMMessage>(messages);
        }
    }
}

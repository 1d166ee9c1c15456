// Stand-in for the Hyphenate chat SDK: the client singleton; no chat server is reached, conversations are kept in memory, loading has nothing to load.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMClient {
    private static EMClient instance;
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;

    public static EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /** Signs the user in to the stand-in chat service; it accepts any user and answers at once. */
    public void login(String userName, String password, com.hyphenate.EMCallBack callBack) {
        currentUser = userName;
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public void logout(boolean unbindToken, com.hyphenate.EMCallBack callBack) {
        currentUser = null;
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public static class EMGroupManager {
        public void loadAllGroups() {
        }
    }

    /** Keeps every conversation's messages by the pair of users, so what one sends the other's conversation holds. */
    public static class EMChatManager {
        private final Map<String, List<EMMessage>> conversations = new HashMap<String, List<EMMessage>>();

        public void loadAllConversations() {
        }

        /** The signed-in user's conversation with the given user. */
        public EMConversation getConversation(String username) {
            return new EMConversation(messages(getInstance().getCurrentUser(), username));
        }

        /** The same conversation; it is always kept, so the type and createIfNotExists change nothing here. */
        public EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
            return getConversation(username);
        }

        public void sendMessage(EMMessage message) {
            List<EMMessage> messages = messages(message.getFrom(), message.getTo());
            synchronized (messages) {
                messages.add(message);
            }
        }

        private synchronized List<EMMessage> messages(String user, String peer) {
            String key = String.valueOf(user).compareTo(String.valueOf(peer)) < 0 ? user + "/" + peer : peer + "/" + user;
            List<EMMessage> messages = conversations.get(key);
            if (messages == null) {
                messages = new ArrayList<EMMessage>();
                conversations.put(key, messages);
            }
            return messages;
        }
    }
}

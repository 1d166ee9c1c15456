// Stand-in for the Hyphenate chat SDK: the client singleton; no chat server is reached, loading has nothing to load.
package com.hyphenate.chat;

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

    public static class EMChatManager {
        public void loadAllConversations() {
        }
    }
}

/*
 * Lazily created singleton over EMClient: login passes straight through, logout clears the stored
 * current user name before calling the client, and UserProfileManager keeps the current user's
 * nickname and avatar in step with UserCacheManager under that name.
 */
package com.elsanix.myframe.ui.login.chat.widget;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.elsanix.myframe.ui.login.chat.cache.UserCacheManager;

/**
 * 聊天（环信）的入口：初始化、登录、退出、当前用户资料
 */
public class DemoHelper {
    private static DemoHelper instance;
    private Context appContext;
    private String currentUserName;
    private UserProfileManager userProfileManager;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context;
    }

    public void setCurrentUserName(String userName) {
        // Profile reads and writes are keyed by this name; while it is null, saves are skipped and
        // lookups use the key "chatUser_null".
        currentUserName = userName;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    public void login(String userName, String password, EMCallBack callBack) {
        EMClient.getInstance().login(userName, password, callBack);
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callBack) {
        // Cleared before calling the client, so it is null whatever the logout result.
        currentUserName = null;
        EMClient.getInstance().logout(unbindDeviceToken, callBack);
    }

    public UserProfileManager getUserProfileManager() {
        // Created on first use and reused afterwards.
        if (userProfileManager == null) {
            userProfileManager = new UserProfileManager();
        }
        return userProfileManager;
    }

    /**
     * 当前用户的昵称与头像，存入用户缓存供聊天界面显示
     */
    public class UserProfileManager {
        private String nickName;
        private String avatar;

        public void asyncGetCurrentUserInfo() {
            // Reads only the local cache; a miss clears both fields instead of keeping earlier
            // values.
            String[] user = UserCacheManager.get(currentUserName);
            if (user != null) {
                nickName = user[0];
                avatar = user[1];
            } else {
                nickName = null;
                avatar = null;
            }
        }

        public void updateCurrentUserNickName(String nickName) {
            this.nickName = nickName;
            // save writes both fields, so call asyncGetCurrentUserInfo first or an avatar not yet
            // loaded is stored as null.
            UserCacheManager.save(currentUserName, nickName, avatar);
        }

        public void setCurrentUserAvatar(String avatar) {
            this.avatar = avatar;
            // Likewise writes the held nickname back alongside the new avatar.
            UserCacheManager.save(currentUserName, nickName, avatar);
        }
    }
}

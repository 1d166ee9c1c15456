/*
 * Caches a chat user's nickname and avatar in MUtils shared storage under "chatUser_" plus the
 * user id, stored as a two-element JSON array and parsed back into a String array by get.
 */
package com.elsanix.myframe.ui.login.chat.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.MUtils;

/**
 * 聊天用户（手机号）的昵称与头像缓存
 */
public class UserCacheManager {

    public static void save(String userId, String nickName, String avatarUrl) {
        // An empty id writes nothing.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        MUtils.getMUtils().setShared("chatUser_" + userId, JSONArray.toJSONString(new String[]{nickName, avatarUrl}));
    }

    /**
     * @return {昵称, 头像}，没有缓存时为 null
     */
    public static String[] get(String userId) {
        String user = MUtils.getMUtils().getShared("chatUser_" + userId);
        if (TextUtils.isEmpty(user)) {
            return null;
        }
        // Index 0 is the nickname, 1 the avatar; either can be null when it was saved as null.
        return JSONArray.parseArray(user, String.class).toArray(new String[2]);
    }
}

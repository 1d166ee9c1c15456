/*
 * String keys added on top of those inherited from EaseConstant, so callers reach both sets
 * through one class. Each value is a fixed literal; code that compares against these keys must use
 * the same string, for example "conflict" for ACCOUNT_CONFLICT and "item_groups" for
 * GROUP_USERNAME.
 */
package com.elsanix.myframe.ui.login.chat.util;

import com.hyphenate.easeui.EaseConstant;

public class Constant extends EaseConstant {

    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    /**
     * account about
     */
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    public static final String YSJ_ENTER_CHATROOM_ORDER = "ysj_enter_chatroom_order";

}

package com.elsanix.myframe.ui.login.chat.ui;

import android.app.Activity;

/**
 * 与专家的聊天界面（聊天功能另行完成；此处只让打开聊天的界面能够编译）
 */
public class ChatActivity extends Activity {
}

// Placeholder for the compile only: HomeUI names this missing screen, which the chat issue (S7, H4) writes in ui/login/chat/ui; delete this file then.
package com.elsanix.myframe.ui.login.chat.ui;

public class ChatActivity extends android.app.Activity {
}

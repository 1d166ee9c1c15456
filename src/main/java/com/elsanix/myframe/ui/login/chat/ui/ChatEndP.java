package com.elsanix.myframe.ui.login.chat.ui;

import android.support.v4.app.FragmentActivity;

import com.elsanix.myframe.ui.PresenterBase;

public class ChatEndP extends PresenterBase {
    private ChatEndFace face;

	/**
	 * Binds this presenter to the activity through setActivity.
	 */
	public ChatEndP(ChatEndFace face, FragmentActivity activity) {
		this.face=face;
		setActivity(activity);
	}
	
	interface ChatEndFace{
		
	}
}

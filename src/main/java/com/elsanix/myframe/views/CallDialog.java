/*
 * Builds a dialog that shows a phone number and lets the user cancel or place a call to it. The
 * constructor casts the given context to an Activity, so only an Activity may be passed, and it at
 * once inflates the layout into the dialog's emptied decor view. Setters can then relabel the
 * texts or replace click handlers before showDialog. By default the cancel view dismisses the
 * dialog, and the call view starts an ACTION_CALL intent for the stored number and then dismisses.
 */
package com.elsanix.myframe.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.elsanix.myframe.R;

/**
 * 自定义对话框，用于弹出提示对话框
 * 
 */
public class CallDialog implements View.OnClickListener{
	/**** 打电话提示框 *************/

	private TextView phone_number, message, cancel, phone;

	Activity activity;
	Dialog dialog;
	String callNumber;

	public CallDialog(Context activity, String callNumber) {
		super();
		this.activity = (Activity) activity;
		this.callNumber = callNumber;
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		dialog = new Dialog(activity);
		dialog.setCanceledOnTouchOutside(true);

		// The decor view's default contents are removed and made transparent so the inflated
		// layout alone forms the visible dialog.
		ViewGroup window = (ViewGroup) dialog.getWindow().getDecorView();
		window.removeAllViews();
		window.setBackgroundColor(Color.TRANSPARENT);

		LayoutInflater.from(activity).inflate(R.layout.call_dialog_layout, window,
				true);
		phone_number = (TextView) window.findViewById(R.id.call_phone_number);
		message = (TextView) window.findViewById(R.id.call_phone_message);
		cancel = (TextView) window.findViewById(R.id.call_cancel);
		phone = (TextView) window.findViewById(R.id.call_phone);

		// 11位及以上的号码按 3-4-余下 分段显示
		if (callNumber.length() >= 11) {
			String str1 = callNumber.substring(0, 3);
			String str2 = callNumber.substring(3, 7);
			String str3 = callNumber.substring(7, callNumber.length());
			phone_number.setText(str1 + "-" + str2 + "-" + str3);
			message.setText(str1 + "-" + str2 + "-" + str3);
		} else {
			phone_number.setText(callNumber);
			message.setText(callNumber);
		}
		// Both taps go to this object's onClick until a replacement listener is set.
		cancel.setOnClickListener(this);
		phone.setOnClickListener(this);
	}

	/**
	 * 显示对话框
	 */
	public void showDialog() {

		// This is the ordinary application window type, shown on the activity's window token.
		dialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_APPLICATION);
		dialog.show();
	}

	/**
	 * 隐藏对话框
	 */
	public void dismissDialog() {
		dialog.dismiss();
	}

	/**
	 * 设置标题
	 * 
	 * @param strTitle
	 */
	public void setTitle(CharSequence strTitle) {
		phone_number.setText(strTitle);
	}

	/**
	 * 设置信息
	 * 
	 * @param strMessage
	 */
	public void setMessage(CharSequence strMessage) {
		message.setText(strMessage);
	}

	/**
	 * 设置信息
	 * 
	 * @param strMessagId
	 */
	public void setMessage(int strMessagId) {
		message.setText(strMessagId);
	}

	/**
	 * 设置左边按钮
	 * 
	 * @param strButonText
	 */
	public void setCancelText(CharSequence strButonText) {
		cancel.setText(strButonText);
	}

	/**
	 * 设置右边按钮
	 * 
	 * @param strButonText
	 */
	public void setOkText(CharSequence strButonText) {
		phone.setText(strButonText);
	}

	/**
	 * 设置左边按钮
	 * 
	 * @param strButonText
	 */
	public void setNoText(CharSequence strButonText) {
		cancel.setText(strButonText);
	}

	/**
	 * 设置标题
	 * 
	 * @param strTitle
	 */
	public void setTitle(int strTitle) {
		phone_number.setText(strTitle);
	}

	/**
	 * 设置右边按钮监听器
	 * 
	 * @param listener
	 */
	public void setNegativeButtonListener(View.OnClickListener listener) {
		// Replaces the call view's click handler, so the dialing branch in onClick no longer runs
		// for that view.
		phone.setOnClickListener(listener);
	}

	/**
	 * 设置左边按钮监听器
	 * 
	 * @param listener
	 */
	public void setNoButtonListener(View.OnClickListener listener) {
		// Replaces the cancel view's handler, so the tap no longer dismisses the dialog unless the
		// new listener does so.
		cancel.setOnClickListener(listener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_cancel:
			dialog.dismiss();
			break;

		case R.id.call_phone:
			// ACTION_CALL places the call to the stored number directly instead of opening the
			// dialer. The unformatted callNumber is used, not the displayed text.
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + callNumber));
			activity.startActivity(intent);
			dialog.dismiss();
			break;
		}
		
	}

}

/*
 * Wraps a title-less Dialog built from call_dialog_layout and shows it from the constructor.
 * Because of this, setTitle, setMessage and setPositiveButton change a dialog that is already on
 * screen. The cancel button dismisses it; the positive button stays hidden until setPositiveButton
 * gives it text and a listener.
 */
package com.elsanix.myframe.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elsanix.myframe.R;

/**
 * 提示对话框（标题、内容、取消与确定按钮），创建时即显示
 */
public class AlertDialog {

	private Dialog dialog;
	private TextView title, message, cancel, positive;

	public AlertDialog(Activity activity) {
		dialog = new Dialog(activity);
		// Must come before setContentView, as the framework requires for window features.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.call_dialog_layout);
		title = (TextView) dialog.findViewById(R.id.call_phone_number);
		message = (TextView) dialog.findViewById(R.id.call_phone_message);
		cancel = (TextView) dialog.findViewById(R.id.call_cancel);
		positive = (TextView) dialog.findViewById(R.id.call_phone);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		positive.setVisibility(View.GONE);
		dialog.show();
	}

	public void setTitle(String strTitle) {
		title.setText(strTitle);
	}

	public void setMessage(String strMessage) {
		message.setText(strMessage);
	}

	/**
	 * 设置确定按钮的文字与监听器
	 */
	public void setPositiveButton(String strButtonText, View.OnClickListener listener) {
		positive.setText(strButtonText);
		// The listener is used as given and does not dismiss the dialog unless it calls dismiss
		// itself.
		positive.setOnClickListener(listener);
		positive.setVisibility(View.VISIBLE);
	}

	public void dismiss() {
		dialog.dismiss();
	}
}

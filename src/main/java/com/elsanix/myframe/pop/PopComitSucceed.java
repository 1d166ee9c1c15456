/*
 * Full-screen notice popup from pop_comit_succeed, centered on the anchor's window, whose message
 * is set with setText. Its dismiss hook passes each dismissal on to the listener given to
 * setOnDismissListeners. The click handler closes the popup first and forwards only clicks from
 * views other than rl_pop_comitSuccess.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.myframe.R;

 public class PopComitSucceed implements View.OnClickListener {
	private View v;
	private PopupWindow popupWindow;
	private final RelativeLayout rl_pop_comitSuccess;
	private View.OnClickListener onClickListener;
	private final TextView tv_content;
	 private PopupWindow.OnDismissListener onDismissListener;

	public PopComitSucceed(View v, Context context) {
		this.v = v;
		View inflate = LayoutInflater.from(context).inflate(R.layout.pop_comit_succeed, null);
		this.popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rl_pop_comitSuccess = (RelativeLayout) inflate.findViewById(R.id.rl_pop_comitSuccess);
		tv_content = (TextView) inflate.findViewById(R.id.tv_content);
		rl_pop_comitSuccess.setOnClickListener(this);

		// Runs on every dismissal, whether it comes from dismiss(), from onClick or from an
		// outside touch, then notifies the caller's listener if one is set.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow.dismiss();
				if (onDismissListener != null) {
					onDismissListener.onDismiss();
				}
			}
		});
	}

	 public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
	 public void setOnDismissListeners(PopupWindow.OnDismissListener  onDismissListeners) {
		 this.onDismissListener = onDismissListeners;
	 }
	public void setText(String text){
		tv_content.setText(text);
	}
	public void showAsDropDown() {
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		popupWindow.update();
	}


	public void dismiss() {
		popupWindow.dismiss();
	}
	

	@Override
	public void onClick(View v) {
		// Dismissal happens before the id check, so even forwarded clicks find the popup already
		// closed.
		popupWindow.dismiss();
		// rl_pop_comitSuccess is the only view this class registers, so its click just closes the
		// popup.
		if (v.getId() == R.id.rl_pop_comitSuccess) {
		} else {
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		}
	}
}

/*
 * Centered full-screen confirm popup from pop_dwonhint with cancel and submit texts and a public
 * tv_pop_dwoncount label for the caller to fill. Every click closes the popup first. Clicks on
 * ll_pop_dwonhint stop there, while cancel and submit go on to the caller's click listener.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanix.myframe.R;

public class PopDwonHint implements View.OnClickListener {
	private View v;
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;
	/**
	 * Public so the caller can set the count text before or after showing.
	 */
	public final TextView tv_pop_dwoncount;
	public TextView tv_pop_dwonhint_cancel;
	public TextView tv_pop_dwonhint_submit;

	public PopDwonHint(View v, Context context) {
		this.v = v;
		View inflate = LayoutInflater.from(context).inflate(R.layout.pop_dwonhint, null);
		this.popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout rl_back = (LinearLayout) inflate.findViewById(R.id.ll_pop_dwonhint);
		tv_pop_dwonhint_cancel = (TextView) inflate.findViewById(R.id.tv_pop_dwonhint_cancel);
		tv_pop_dwonhint_submit = (TextView) inflate.findViewById(R.id.tv_pop_dwonhint_submit);
		tv_pop_dwoncount = (TextView) inflate.findViewById(R.id.tv_pop_dwoncount);
		rl_back.setOnClickListener(this);
		tv_pop_dwonhint_cancel.setOnClickListener(this);
		tv_pop_dwonhint_submit.setOnClickListener(this);
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		// These settings are made before showing so that focus and outside touch apply to this
		// display.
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
		// Closing comes before the id check, so the listener runs with the popup already
		// dismissed.
		popupWindow.dismiss();
		if (v.getId() == R.id.ll_pop_dwonhint) {
		} else {
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		}
	}
}

/*
 * Centered full-screen confirm popup inflated from pop_dwonhint_four, the same layout
 * PopDwonHintFour uses, with cancel, submit and a public count label. Every click closes it, and
 * only cancel and submit clicks reach the caller's listener.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanix.myframe.R;

public class PopDwonHintFive implements View.OnClickListener {
	private View v;
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;
	public final TextView tv_pop_dwoncount;
	public TextView tv_pop_dwonhint_cancel;
	public TextView tv_pop_dwonhint_submit;
	/**
	 * The inflated root is public so the caller can reach further views inside it.
	 */
	public View view;

	public PopDwonHintFive(View v, Context context) {
		this.v = v;
		view = LayoutInflater.from(context).inflate(R.layout.pop_dwonhint_four, null);
		this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout rl_back = (LinearLayout) view.findViewById(R.id.ll_pop_dwonhint);
		tv_pop_dwonhint_cancel = (TextView) view.findViewById(R.id.tv_pop_dwonhint_cancel);
		tv_pop_dwonhint_submit = (TextView) view.findViewById(R.id.tv_pop_dwonhint_submit);
		tv_pop_dwoncount = (TextView) view.findViewById(R.id.tv_pop_dwoncount);
		rl_back.setOnClickListener(this);
		tv_pop_dwonhint_cancel.setOnClickListener(this);
		tv_pop_dwonhint_submit.setOnClickListener(this);
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		// Shown without setting a background, focus or outside touch, so the PopupWindow defaults
		// apply, unlike PopDwonHintFour.
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		popupWindow.update();
	}


	public void dismiss() {
		popupWindow.dismiss();
	}


	@Override
	public void onClick(View v) {
		// Dismissal comes first, so a click on ll_pop_dwonhint only closes the popup.
		popupWindow.dismiss();
		if (v.getId() == R.id.ll_pop_dwonhint) {
		} else {
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		}
	}
}

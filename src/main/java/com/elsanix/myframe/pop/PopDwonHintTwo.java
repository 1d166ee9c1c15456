/*
 * Shows a full-screen popup with a cancel view and a submit view, centred in the anchor view's
 * window. A click on the container, on cancel or on submit always closes the popup. Cancel and
 * submit are then handed to the listener from setOnClickListener, while a container tap only
 * closes it.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanix.myframe.R;

/**
 * 确定是否有用
 *
 */
public class PopDwonHintTwo implements OnClickListener {

	private View v;
	private PopupWindow popupWindow;
	private OnClickListener onClickListener;
	/**
	 * Public, so callers can reach the two buttons directly, e.g. to change their text before
	 * showing.
	 */
	public TextView tv_pop_dwonhint_cancel;
	public TextView tv_pop_dwonhint_submit;
	LinearLayout rl_back;
	/**
	 * 构造
	 * 	
	 * @param view
	 *            点击后的view
	 * @param context
	 */
	public PopDwonHintTwo(View view, Context context) {
		super();
		this.v = view;
		View pView = LayoutInflater.from(context).inflate(R.layout.chatsolve_layout_pop_two, null);
		// -1 for width and height is MATCH_PARENT, so the popup fills the window.
		popupWindow = new PopupWindow(pView, -1, -1);
		rl_back = (LinearLayout) pView.findViewById(R.id.ll_solveorno_two);
		tv_pop_dwonhint_cancel= (TextView) pView.findViewById(R.id.tv_pop_dwonhint_cancel);
		tv_pop_dwonhint_submit= (TextView) pView.findViewById(R.id.tv_pop_dwonhint_submit);
		// All three views route clicks to onClick below.
		rl_back.setOnClickListener(this);
		tv_pop_dwonhint_cancel.setOnClickListener(this);
		tv_pop_dwonhint_submit.setOnClickListener(this);
	
	}
	
	public void setOnClickListener(OnClickListener onClickListener){
		
		this.onClickListener=onClickListener;
	}

	/**
	 * 显示弹出框
	 * 
	 */
	public void showAsDropDown() {

		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 必须要，不然子设置焦点时无法获得焦点
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// CENTER with zero offsets centres the full-size popup in the anchor's window.
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		popupWindow.update();
	}

	/**
	 * 消失
	 */
	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Closing comes first, so the popup is gone before the caller's listener runs.
		popupWindow.dismiss();
		// Only the container id is kept from the listener; cancel and submit are both forwarded,
		// and the caller tells them apart by id.
		if (v.getId() != R.id.ll_solveorno_two) {
			if (onClickListener!=null) {
				onClickListener.onClick(v);
			}
		}
	}

}

/*
 * Shows a full-screen PopupWindow from the two-button layout at the top of the anchor view, with a
 * message text and cancel and confirm buttons. The constructor inflates the layout and makes this
 * object the click handler of both buttons. setContent fills the message, and onClick closes the
 * window on cancel only before forwarding both buttons' clicks to the optional listener.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanix.myframe.R;

/*****
 * 
 * 
 * 通知按钮的 Pop
 */
public class PopTwoButton implements OnClickListener {
	private PopupWindow popupWindow;
	private OnClickListener onClickListener;
	private View v;
	/**
	 * Public and final so callers can relabel or restyle the cancel button; its clicks still pass
	 * through onClick.
	 */
	public final TextView pop_two_button_cannel;
	private TextView pop_two_button_context;

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public PopTwoButton(View v, Context context) {
		this.v = v;
		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_two_button, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop_two_button_context = (TextView) view.findViewById(R.id.pop_two_button_context);
		pop_two_button_cannel = (TextView) view
				.findViewById(R.id.pop_two_button_cannel);
		TextView pop_two_button_confirm = (TextView) view
				.findViewById(R.id.pop_two_button_confirm);


		pop_two_button_cannel.setOnClickListener(this);

		pop_two_button_confirm.setOnClickListener(this);
	}

	/***
	 * 设置提示内容
	 */
	public void setContent(String content) {
		pop_two_button_context.setText(content);
	}

	/***
	 * 显示pop
	 */
	public void showAsDropDown() {
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// Anchored at the top with zero offsets, where the share pop uses the bottom and the
		// picture pop uses the center.
		popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
		popupWindow.update();
	}

	/**
	 * 消失PopupWindow
	 */
	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Cancel closes the window and is still forwarded, so the listener receives both cancel
		// and confirm and tells them apart by view id. Confirm does not close the window here.
		if (v.getId() == R.id.pop_two_button_cannel) {
			popupWindow.dismiss();
		}
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}
}

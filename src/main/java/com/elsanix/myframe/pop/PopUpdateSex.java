/*
 * Shows a centered full-screen PopupWindow for choosing between two options, man and women, with a
 * close icon and a submit text. The constructor inflates the layout and registers this object on
 * the close icon, the submit text and the two option rows. Unlike the other pops here, onClick
 * never closes the window itself; every click is forwarded. The listener must therefore update the
 * man and women images and call dismiss when the window should go away.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanix.myframe.R;

/*****
 * 
 * 
 * 修改性别的 Pop
 */
public class PopUpdateSex implements OnClickListener {
	private PopupWindow popupWindow;

	private View v;

	private OnClickListener onClickListener;

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * Indicator images inside the two option rows. This class never changes them, so the listener
	 * shows the chosen option by setting these images.
	 */
	public final ImageView man;
	public final ImageView women;

	public PopUpdateSex(View v, Context context) {
		this.v = v;
		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_updatesex, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		ImageView iv_pop_updatesex_close = (ImageView) view
				.findViewById(R.id.iv_pop_updatesex_close);
		TextView tv_pop_updatesex_submit = (TextView) view
				.findViewById(R.id.tv_pop_updatesex_submit);
		LinearLayout ll_pop_updateSex_man = (LinearLayout) view
				.findViewById(R.id.ll_pop_updateSex_man);
		LinearLayout ll_pop_updateSex_women = (LinearLayout) view
				.findViewById(R.id.ll_pop_updateSex_women);
		man = (ImageView) view.findViewById(R.id.iv_pop_updateSex_man);
		women = (ImageView) view.findViewById(R.id.iv_pop_updateSex_women);

		tv_pop_updatesex_submit.setOnClickListener(this);
		iv_pop_updatesex_close.setOnClickListener(this);
		// Clicks are registered on the rows, not on the man and women images, so a tap anywhere in
		// a row reacts.
		ll_pop_updateSex_man.setOnClickListener(this);
		ll_pop_updateSex_women.setOnClickListener(this);
	}

	/***
	 * 显示pop
	 */
	public void showAsDropDown() {
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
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
		// With no listener set, every tap is ignored, and the window can close only through an
		// outside touch or the back key, which showAsDropDown enables.
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}
}

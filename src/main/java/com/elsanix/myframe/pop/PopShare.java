/*
 * Wraps a full-screen PopupWindow built from the share layout and shows it at the bottom of the
 * anchor view. The constructor inflates the layout, creates the window, and makes this object the
 * click handler for the backdrop layout and the four share text views. onClick closes the window
 * for the backdrop and forwards every other click to the listener given to setOnClickListener.
 * Callers build the pop once, set the listener, call showAsDropDown to open it and call dismiss to
 * close it.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanix.myframe.R;

/*****
 * 
 * 
 * 分享按钮的 Pop
 */
public class PopShare implements OnClickListener {
	private PopupWindow popupWindow;

	/**
	 * Anchor view for showAtLocation; it must be attached to a window by the time showAsDropDown
	 * runs.
	 */
	private View v;

	/**
	 * May stay null, because onClick checks it before forwarding.
	 */
	private OnClickListener onClickListener;

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public PopShare(View v, Context context) {
		this.v = v;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_share,
				null);
		// MATCH_PARENT in both directions makes the inflated layout fill the window, so taps land
		// on the layout rather than outside the window.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		LinearLayout ll_pop_share = (LinearLayout) view
				.findViewById(R.id.ll_pop_share);

		TextView tv_share_wechat_friend = (TextView) view
				.findViewById(R.id.tv_share_wechat_friend);
		TextView tv_share_wechat = (TextView) view
				.findViewById(R.id.tv_share_wechat);
		TextView tv_share_qq = (TextView) view.findViewById(R.id.tv_share_qq);
		TextView tv_share_weibo = (TextView) view
				.findViewById(R.id.tv_share_weibo);

		ll_pop_share.setOnClickListener(this);
		tv_share_wechat_friend.setOnClickListener(this);
		tv_share_wechat.setOnClickListener(this);
		tv_share_qq.setOnClickListener(this);
		tv_share_weibo.setOnClickListener(this);
	}

	/***
	 * 显示pop
	 */
	public void showAsDropDown() {
		// A background drawable is set together with outside-touchable and focusable so that
		// outside taps and the back key can close the window; on older platform versions a
		// PopupWindow without a background ignores these settings.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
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
		// Backdrop taps close the window and are not forwarded. Share taps are forwarded without
		// closing the window, so the listener must call dismiss itself if the window should close.
		if (v.getId() == R.id.ll_pop_share) {
			dismiss();
		} else {
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		}
	}
}

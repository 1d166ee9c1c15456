/*
 * Shows a centered full-screen PopupWindow for choosing a new picture, with a take-photo entry and
 * a local-picture entry under a settable title. The constructor inflates the layout and routes
 * clicks from the backdrop and both entries to this object. Every click closes the window. Clicks
 * on the two entries are then forwarded to the listener set by setOnClickListener, while backdrop
 * clicks are not forwarded.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.myframe.R;

/*****
 * 
 * 
 * 修改头像的 Pop
 */
public class PopUpdateIco implements OnClickListener {
	private PopupWindow popupWindow;
	private OnClickListener onClickListener;
	private View v;
	/**
	 * Exposed so callers can change the take-photo entry; its click handler is attached once, in
	 * the constructor.
	 */
	public TextView tv_pop_updateico_takePhoto;
	public final TextView tv_pop_title;

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public PopUpdateIco(View v, Context context) {
		this.v = v;
		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_updateico, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		RelativeLayout rl_pop_updateico = (RelativeLayout) view
				.findViewById(R.id.rl_pop_updateico);

		tv_pop_updateico_takePhoto = (TextView) view
				.findViewById(R.id.tv_pop_updateico_takePhoto);
		TextView tv_pop_updateico_localoIco = (TextView) view
				.findViewById(R.id.tv_pop_updateico_localoIco);
		tv_pop_title = (TextView) view
				.findViewById(R.id.tv_pop_title);

		rl_pop_updateico.setOnClickListener(this);
		tv_pop_updateico_takePhoto.setOnClickListener(this);
		tv_pop_updateico_localoIco.setOnClickListener(this);
	}
	
	/**
	 * Writes into the same title view that is exposed as tv_pop_title.
	 */
	public void setText(String str){
		tv_pop_title.setText(str);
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
		// The window is dismissed before forwarding, so the listener does not need to call
		// dismiss.
		popupWindow.dismiss();
		if (v.getId() != R.id.rl_pop_updateico) {
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		}
	}
}

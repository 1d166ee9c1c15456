/*
 * Full-screen appraisal popup with four rating bars and four labels, shown at the bottom of the
 * anchor's window. The constructor inflates pop_appraise and sends clicks from the close icon and
 * the submit text to onClick, which passes them unchanged to the caller's listener. Neither click
 * closes the popup on its own, so the caller must call dismiss. The caller reads the public rating
 * bars and fills the labels through the four setters named after them.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elsanix.myframe.R;

public class PopAppraise implements View.OnClickListener {
	private View v;
	private PopupWindow popupWindow;
	private final TextView tv_pop_appraise_text1;
	private final TextView tv_pop_appraise_text2;
	private final TextView tv_pop_appraise_text3;
	private final TextView tv_pop_appraise_text4;
	/**
	 * Public so the caller can read or preset each rating directly.
	 */
	public RatingBar ratin_pop_appraise_1;
	public RatingBar ratin_pop_appraise_2;
	public RatingBar ratin_pop_appraise_3;
	public RatingBar ratin_pop_appraise_4;
	private View.OnClickListener onClickListener;

	public PopAppraise(View v, Context context) {
		this.v = v;
		View inflate = LayoutInflater.from(context).inflate(R.layout.pop_appraise, null);
		this.popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ImageView iv_pop_appraise_close = (ImageView) inflate.findViewById(R.id.iv_pop_appraise_close);
		TextView tv_pop_appraise_submit = (TextView) inflate.findViewById(R.id.tv_pop_appraise_submit);
		ratin_pop_appraise_1 = (RatingBar) inflate.findViewById(R.id.ratin_pop_appraise_1);
		ratin_pop_appraise_2 = (RatingBar) inflate.findViewById(R.id.ratin_pop_appraise_2);
		ratin_pop_appraise_3 = (RatingBar) inflate.findViewById(R.id.ratin_pop_appraise_3);
		ratin_pop_appraise_4 = (RatingBar) inflate.findViewById(R.id.ratin_pop_appraise_4);
		tv_pop_appraise_text1 = (TextView) inflate.findViewById(R.id.tv_pop_appraise_text1);
		tv_pop_appraise_text2 = (TextView) inflate.findViewById(R.id.tv_pop_appraise_text2);
		tv_pop_appraise_text3 = (TextView) inflate.findViewById(R.id.tv_pop_appraise_text3);
		tv_pop_appraise_text4 = (TextView) inflate.findViewById(R.id.tv_pop_appraise_text4);
		iv_pop_appraise_close.setOnClickListener(this);
		tv_pop_appraise_submit.setOnClickListener(this);

	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * Each label setter replaces the whole text of the label it is named after.
	 */
	public void tv_pop_appraise_text2(String text) {
		tv_pop_appraise_text2.setText(text);
	}

	public void tv_pop_appraise_text3(String text) {
		tv_pop_appraise_text3.setText(text);
	}

	public void tv_pop_appraise_text4(String text) {
		tv_pop_appraise_text4.setText(text);
	}

	public void tv_pop_appraise_text1(String text) {
		tv_pop_appraise_text1.setText(text);
	}

	public void showAsDropDown() {
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// Gravity.BOTTOM with zero offsets places the popup against the bottom edge of v's window.
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		popupWindow.update();
	}


	public void dismiss() {
		popupWindow.dismiss();
	}


	@Override
	public void onClick(View v) {

		// There is no id check here, so close and submit both reach the listener, which must tell
		// them apart by view id.
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}
}

/*
 * Shows a full-screen question popup with a close view, an ok view and three text views, centred
 * in the anchor view's window. Callers shape the content through the setters, which change the
 * views directly and so work before or after showing. Both close and ok always close the popup;
 * only ok is then passed to the listener from setOnClickListener.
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

public class PopOtherQuestion implements OnClickListener {

	private View v;
	private PopupWindow popupWindow;
	private OnClickListener onClickListener;
	private final LinearLayout ll_text;
	private final TextView tv_pop_ok_cancel;
	private final TextView tv_pop_ok_cancel2;
	private final TextView tv_pop_ok_cancel1;

	/**
	 * 构造
	 * 	
	 * @param view
	 *            点击后的view
	 * @param context
	 */
	public PopOtherQuestion(View view, Context context) {
		super();
		this.v = view;
		View pView = LayoutInflater.from(context).inflate(R.layout.pop_watch_question, null);
		// -1 is MATCH_PARENT in both directions, so the popup covers the window.
		popupWindow = new PopupWindow(pView, -1, -1);
		ll_text = (LinearLayout) pView.findViewById(R.id.ll_text);
		TextView tv_close=(TextView) pView.findViewById(R.id.tv_close);
		TextView tv_ok=(TextView) pView.findViewById(R.id.tv_ok);
		tv_pop_ok_cancel = (TextView)pView.findViewById(R.id.tv_pop_ok_cancel);
		tv_pop_ok_cancel2 = (TextView)pView. findViewById(R.id.tv_pop_ok_cancel2);
		tv_pop_ok_cancel1 = (TextView)pView. findViewById(R.id.tv_pop_ok_cancel1);
		// Only close and ok get click handling; the text views do not.
		tv_close.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
	
	}
	
	public void setOnClickListener(OnClickListener onClickListener){
		
		this.onClickListener=onClickListener;
	}
	
    public void setVis(){
    	// INVISIBLE keeps the block's space in the layout, so the views around it do not move.
    	ll_text.setVisibility(View.INVISIBLE);
    }
    public void setText(String text){
    	tv_pop_ok_cancel.setText(text);
    }
    public void setText2(String text){
    	tv_pop_ok_cancel2.setText(text);
    }
    public void setTextVisibility(){
    	// GONE removes the view from layout, so the views after it shift up.
    	tv_pop_ok_cancel.setVisibility(View.GONE);
    }
    public void setText1(String text){
    	tv_pop_ok_cancel1.setText(text);
    }
    public void goneText2(){
    	// Hides the second text and gives the first a top margin of 130 pixels, with the other
    	// three margins set to 0. The cast requires the first text's parent to be a LinearLayout,
    	// or a ClassCastException is thrown.
    	tv_pop_ok_cancel2.setVisibility(View.GONE);
    	LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) tv_pop_ok_cancel.getLayoutParams();
    	params.setMargins(0, (int)130, 0, 0);
    	tv_pop_ok_cancel.setLayoutParams(params);
	}
    
	/**
	 * 显示弹出框
	 * 
	 */
	public void showAsDropDown() {

		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 必须要，不然子设置焦点时无法获得焦点
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// CENTER with zero offsets puts the full-size popup in the middle of the anchor's window.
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
		// Closing comes first, so a close tap needs no listener to close the popup.
		popupWindow.dismiss();
		// A close tap stops here; an ok tap reaches the listener, if one is set.
		if (v.getId() != R.id.tv_close) {
			if (onClickListener!=null) {
				onClickListener.onClick(v);
			}
		}
	}

}

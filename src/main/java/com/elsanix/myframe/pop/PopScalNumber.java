/*
 * Shows a full-screen popup with a close image and a list of strings, placed with bottom gravity
 * in the anchor view's window. The adapter is given the public list field in the constructor. Row
 * taps go to the listener from setOnItemtClickListener with the anchor view in place of the row.
 * Unlike the hint popups, onClick never closes the popup: a close-image tap is only passed to the
 * click listener, so closing it on that tap is up to the caller via dismiss.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.PopScalNumberAdapter;
import com.elsanix.myframe.beans.ProjectTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 缩放层
 * 
 */
public class PopScalNumber implements OnClickListener, OnItemClickListener {

	/**
	 * Anchor used to show the popup, and passed as the view argument of forwarded row clicks.
	 */
	private View v;
	private PopupWindow popupWindow;
	private OnClickListener onClickListener;
	public final RelativeLayout ll_pop_scalnumber;
	public final ImageView iv_pop_scalnumber_close;
	public ListView xlistview_pop_scalnumber_xlistView;
	public PopScalNumberAdapter<String> popScalNumberAdapter;
	public List<ProjectTypeBean> list2;
	public List<String> list;
	private OnItemClickListener onItemClickListener;

	/**
	 * 构造
	 * 
	 * @param view
	 *            点击后的view
	 * @param context
	 */
	public PopScalNumber(View view, Context context) {
		super();
		this.v = view;
        list2=new ArrayList<ProjectTypeBean>();
        list=new ArrayList<String>();
		View pView = LayoutInflater.from(context).inflate(R.layout.pop_scalnumber, null);
		// -1 is MATCH_PARENT for width and height, so the popup covers the window.
		popupWindow = new PopupWindow(pView, -1, -1);
		ll_pop_scalnumber = (RelativeLayout) pView.findViewById(R.id.ll_pop_scalnumber);
		ll_pop_scalnumber.setOnClickListener(this);
		iv_pop_scalnumber_close = (ImageView) pView.findViewById(R.id.iv_pop_scalnumber_close);
		iv_pop_scalnumber_close.setOnClickListener(this);
		xlistview_pop_scalnumber_xlistView = (ListView) pView
				.findViewById(R.id.xlistview_pop_scalnumber_xlistView);
		popScalNumberAdapter = new PopScalNumberAdapter<String>();
		xlistview_pop_scalnumber_xlistView.setAdapter(popScalNumberAdapter);
		// The adapter gets the string list, not list2.
		popScalNumberAdapter.setList(list);
		xlistview_pop_scalnumber_xlistView.setOnItemClickListener(this);

	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * 显示弹出框
	 * 
	 */
	public void showAsDropDown() {

		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 必须要，不然子设置焦点时无法获得焦点
		popupWindow.setOutsideTouchable(true);
		// Focus lets Back reach the popup, and with the background above, outside touches can
		// close it.
		popupWindow.setFocusable(true);
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// BOTTOM with zero offsets anchors the full-size popup to the bottom of the anchor's
		// window.
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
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
		// Taps on the root container are dropped; any other tap, such as the close image, is
		// forwarded and nothing is dismissed here.
		if (v.getId() != R.id.ll_pop_scalnumber) {
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (onItemClickListener!=null) {
			// The anchor view goes out instead of the tapped row; the position still tells which
			// row, e.g. 2 for the third row.
			onItemClickListener.onItemClick(parent, this.v, position, id);
		}
	}
    
	/**
	 * Replaces any earlier row listener; null stops row taps from being forwarded.
	 */
	public void setOnItemtClickListener(OnItemClickListener onItemtClickListener){
		onItemClickListener=onItemtClickListener;
	}

}

/*
 * Full-screen popup showing ProjectTypeBean items in a grid below the anchor view, with a submit
 * text and the ll_pop_aboutproduct container. The constructor inflates pop_aboutproduct, builds
 * the adapter over list, and routes grid and click events back through this object. A container
 * click only dismisses. A submit click goes to the caller's click listener, and grid item taps go
 * to the listener set with setOnItemtClickListener.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.mutils.views.MyGridView;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.PopAboutProductAdapter;
import com.elsanix.myframe.beans.ProjectTypeBean;

import java.util.ArrayList;
import java.util.List;

public class PopAboutProduct implements View.OnClickListener, AdapterView.OnItemClickListener {
	private View v;
	private PopupWindow popupWindow;
	public final LinearLayout ll_pop_aboutproduct;
	public MyGridView gridView;
	public PopAboutProductAdapter<ProjectTypeBean> popAboutProductAdapter;
	/**
	 * Handed to the adapter once in the constructor; assigning a new list to this field later does
	 * not reach the adapter.
	 */
	public List<ProjectTypeBean> list;
	private View.OnClickListener onClickListener;
	private AdapterView.OnItemClickListener onItemClickListener;
	protected PopupWindow.OnDismissListener onDismissListener;



	/**
	 * Each listener is read at event time, so all of them may be set after construction.
	 */
	public PopAboutProduct(View v, Context context) {
		this.v = v;
		list = new ArrayList<ProjectTypeBean>();
		View inflate = LayoutInflater.from(context).inflate(R.layout.pop_aboutproduct, null);
		this.popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow.dismiss();
				if (onDismissListener != null) {
					onDismissListener.onDismiss();
				}
			}
		});
		ll_pop_aboutproduct = (LinearLayout) inflate.findViewById(R.id.ll_pop_aboutproduct);
		ll_pop_aboutproduct.setOnClickListener(this);

		TextView tv_pop_aboutproduct_submit = (TextView) inflate.findViewById(R.id.tv_pop_aboutproduct_submit);
		gridView = (MyGridView) inflate.findViewById(R.id.gridview_pop_aboutproduct);
		popAboutProductAdapter = new PopAboutProductAdapter<>();
		gridView.setAdapter(popAboutProductAdapter);
		popAboutProductAdapter.setList(list);
		gridView.setOnItemClickListener(this);
		tv_pop_aboutproduct_submit.setOnClickListener(this);
	}

	//对外提供的处理事件
	public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// Dropped directly below the anchor v with no offset.
		popupWindow.showAsDropDown(v);
		popupWindow.update();
	}


	public void dismiss() {
		popupWindow.dismiss();
	}


	@Override
	public void onClick(View v) {
		// A container click closes the popup and, because of the else, is not forwarded.
		if (v.getId() == R.id.ll_pop_aboutproduct) {
			dismiss();
		} else if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Item taps are forwarded only once a listener has been set; otherwise they are ignored.
		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(parent, view, position, id);
		}
	}

	public void setOnItemtClickListener(AdapterView.OnItemClickListener onItemtClickListener) {
		this.onItemClickListener = onItemtClickListener;
	}
}

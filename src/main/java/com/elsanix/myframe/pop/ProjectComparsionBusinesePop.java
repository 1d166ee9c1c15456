/*
 * Lets the user pick several businesses from a grid in a pop whose window handling comes from
 * CommentPopUtils. initLayout finds the ensure button, the backdrop layout and the grid, and fills
 * the adapter with the business list held by MyApplication. It also hooks two adapter callbacks:
 * one adds the tapped item's id as a string to selecttypeidlist, and the other removes it.
 * getSelecttypeidlist hands out that live list. Ensure and backdrop clicks call dismiss, and every
 * click, including those two, is then passed to the inherited onClickListener.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ComparsionBrandBuinesePopAdapter;
import com.elsanix.myframe.beans.BusineseBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ProjectComparsionBusinesePop extends CommentPopUtils implements
		OnClickListener {
	private LinearLayout ll_pop_aboutproduct;
	public GridView comparsion_gridview;
	public ComparsionBrandBuinesePopAdapter comparsionBrandBuinesePopAdapter;
	private Button btn_ensure;
	/**
	 * The same list object returned by MyApplication; adapter positions index into it.
	 */
	private List<BusineseBean> busineseBean;
	private int i;
	String categoryId;
	/**
	 * Holds ids as strings in the order items were selected; adding does not check for an existing
	 * entry.
	 */
	List<String> selecttypeidlist = new ArrayList<String>();
	private AdapterView.OnItemClickListener onItemClickListener;

	public ProjectComparsionBusinesePop(View v, Context context, int layoutId) {
		super(v, context, layoutId);
	}

	@Override
	public void initLayout(View v, Context context) {
		this.btn_ensure = (Button) v.findViewById(R.id.btn_ensure);
		this.ll_pop_aboutproduct = (LinearLayout) v
				.findViewById(R.id.ll_pop_aboutproduct);
		this.comparsion_gridview = (GridView) v
				.findViewById(R.id.comparsion_gridview);
		this.comparsionBrandBuinesePopAdapter = new ComparsionBrandBuinesePopAdapter();
		this.btn_ensure.setOnClickListener(this);
		this.ll_pop_aboutproduct.setOnClickListener(this);
		busineseBean = MyApplication.getInstance().getBusineseBean();
		comparsionBrandBuinesePopAdapter.setList(busineseBean);
		comparsionBrandBuinesePopAdapter
				.setItemAdapterOnClickListenerTwo(new ComparsionBrandBuinesePopAdapter.ItemAdapterOnClickListenerTwo() {
					@Override
					public void AdapterOnClickListener(View v, int position) {

						// The position is used as an index into busineseBean, so the adapter must
						// be showing this same list.
						categoryId = String.valueOf(busineseBean.get(position)
								.getId());
						selecttypeidlist.add(categoryId);

					}
				});

		comparsionBrandBuinesePopAdapter
				.setItemAdapterOnClickListenerThree(new ComparsionBrandBuinesePopAdapter.ItemAdapterOnClickListenerThree() {
					@Override
					public void AdapterOnClickListener(View v, int position) {
						// The loop matches the position against each index to find the id; if the
						// position is outside the list, id stays -1.
						int id = -1;

						for (int i = 0; i < busineseBean.size(); i++) {
							if (position == i) {
								id = busineseBean.get(i).getId();
							}
						}

						// Comparison uses the string form of the id, so id 7 removes the entry
						// equal to "7".
						for (int i = 0; i < selecttypeidlist.size(); i++) {
							if (String.valueOf(id).equals(
									selecttypeidlist.get(i))) {
								selecttypeidlist.remove(i);
							}
						}
						Log.e("集合大小", "" + selecttypeidlist.size());
					}
				});
		this.comparsion_gridview.setAdapter(comparsionBrandBuinesePopAdapter);
	}

	/**
	 * Returns the live list, not a copy, so later selections change what the caller holds.
	 */
	public List<String> getSelecttypeidlist() {
		return selecttypeidlist;
	}

	/**
	 * 去除集合重复数据
	 */
	public static List<String> removeDuplicate(List<String> list) {
		// LinkedHashSet keeps first-seen order, so ["3","5","3"] becomes ["3","5"]. The list
		// passed in is itself changed and then returned.
		Set set = new LinkedHashSet();
		set.addAll(list);
		list.clear();
		list.addAll(set);
		return list;

	}

	@Override
	public void onClick(View v) {
		// Ensure and backdrop both close the pop and are also forwarded, so the listener can read
		// the selection when ensure is tapped.
		if (v.getId() == R.id.btn_ensure) {
			dismiss();
		}
		if (v.getId() == R.id.ll_pop_aboutproduct) {
			dismiss();
		}
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}
}

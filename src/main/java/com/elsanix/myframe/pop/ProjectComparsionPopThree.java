/*
 * Popup that shows a grid of plan screening options and tracks which ones the user has picked. The
 * constructor fills three parallel selection lists from each option's ischeck flag. The adapter
 * listeners set up in initLayout then append entries when a cell is selected and remove them when
 * it is deselected. Callers read the public lists directly. onClick closes the popup and passes
 * every click on to the inherited onClickListener.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ComparsionBrandPopTwoAdapter2;
import com.elsanix.myframe.beans.PlanPropertyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 项目筛选界面(pop)3
 */
public class ProjectComparsionPopThree extends CommentPopUtils implements
		View.OnClickListener {
	private Button btn_ensure;
	private LinearLayout ll_pop_aboutproduct;
	public GridView comparsion_gridview;
	public ComparsionBrandPopTwoAdapter2 comparsionBrandPopTwoAdapter2;
	/**
	 * These three lists hold, for each selected option, its screen name, its vid as a string and
	 * its grid position; a selection appends to all three at once.
	 */
	public ArrayList<String> cbnamelist = new ArrayList<>();
	public ArrayList<String> cbidlist = new ArrayList<>();
	/**
	 * This list holds Integer values, so the remove(i) calls below remove by index, not by value.
	 */
	public List<Integer> selecttypeidlist3 = new ArrayList<>();

	public ProjectComparsionPopThree(View contentView, Context context,
			int resource, List<PlanPropertyBean.ProperyListBean> pl) {
		super(contentView, context, resource);
		this.properyList = pl;
		//设置默认选中名字和id
		for (int i = 0; i <properyList.size() ; i++) {
			// Example: with three options where only index 1 is checked, the lists start as [name
			// of 1], [vid of 1] and [1].
			if(properyList.get(i).ischeck()){
				cbnamelist.add(properyList.get(i).getScreenname());
				cbidlist.add(String.valueOf(properyList.get(i).getPlanScreenVid()));
				selecttypeidlist3.add(i);
			}
		}
	}

	@Override
	public void initLayout(View view, Context context) {
		btn_ensure = (Button) view.findViewById(R.id.btn_ensure);
		ll_pop_aboutproduct = (LinearLayout) view
				.findViewById(R.id.ll_pop_aboutproduct);
		comparsion_gridview = (GridView) view
				.findViewById(R.id.comparsion_gridview);
		btn_ensure.setOnClickListener(this);
		ll_pop_aboutproduct.setOnClickListener(this);
		comparsionBrandPopTwoAdapter2 = new ComparsionBrandPopTwoAdapter2();
		comparsion_gridview.setAdapter(comparsionBrandPopTwoAdapter2);
		comparsionBrandPopTwoAdapter2
				.setItemAdapterOnClickListenerTwo(new ComparsionBrandPopTwoAdapter2.ItemAdapterOnClickListenerTwo() {

					@Override
					public void AdapterOnClickListener(View inflate,
                                                       int position) {
						// Appends the tapped option's name, vid and position, in that order, with
						// no check for an existing entry.
						String propertyName1 = properyList.get(position)
								.getScreenname();
						String vid = String.valueOf(properyList.get(position)
								.getPlanScreenVid());
						cbnamelist.add(propertyName1);
						cbidlist.add(vid);
						selecttypeidlist3.add(position);
					}
				});
		comparsionBrandPopTwoAdapter2
				.setItemAdapterOnClickListenerThree(new ComparsionBrandPopTwoAdapter2.ItemAdapterOnClickListenerThree() {

					@Override
					public void AdapterOnClickListener(View inflate,
                                                       int position) {
						// The loop leaves s as "-1" and id as -1 when position is outside the
						// list. Otherwise it picks that option's name and vid, which the following
						// loops match by value against the selection lists.
						int id = -1;
						String s = "-1";
						for (int i = 0; i < properyList.size(); i++) {
							if (position == i) {
								s = properyList.get(i).getScreenname();
								id = properyList.get(i).getPlanScreenVid();
							}
						}
						for (int i = 0; i < cbnamelist.size(); i++) {
							if (s.equals(cbnamelist.get(i))) {
								cbnamelist.remove(i);
							}
						}
						for (int i = 0; i < cbidlist.size(); i++) {
							if (String.valueOf(id).equals(cbidlist.get(i))) {
								cbidlist.remove(i);
							}
						}
						for (int i = 0; i < selecttypeidlist3.size(); i++) {
							if (position == selecttypeidlist3.get(i)) {
								selecttypeidlist3.remove(i);
							}
						}
					}
				});
	}

	/**
	 * Set by the constructor and indexed by the positions that the adapter callbacks report.
	 */
	List<PlanPropertyBean.ProperyListBean> properyList;

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_ensure) {
			dismiss();
		}
		if (v.getId() == R.id.ll_pop_aboutproduct) {
			dismiss();
		}
		// This runs after either dismiss, so the outer listener still receives the clicked view
		// for both the confirm button and the background.
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}
}

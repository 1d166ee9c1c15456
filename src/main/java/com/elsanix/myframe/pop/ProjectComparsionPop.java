/*
 * Drives a multi-select grid of project types inside a CommentPopUtils pop for picking items to
 * compare. The list comes from MyApplication. Selecting an item adds its category id and its
 * position to the working lists, and deselecting removes both. getSelecttypeidlist saves the
 * working lists and rewrites each item's check flag from the saved positions, and
 * setSelecttypeidlist restores the working lists from the last save. Ensure and backdrop clicks
 * dismiss, and every click is forwarded to the inherited listener.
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
import com.elsanix.myframe.adapter.ComparsionBrandPopAdapter;
import com.elsanix.myframe.beans.ProjectTypeBean;

import java.util.ArrayList;
import java.util.List;

/**********
 * 
 * 项目比较中选择品牌
 */
public class ProjectComparsionPop extends CommentPopUtils implements
		OnClickListener {
	private LinearLayout ll_pop_aboutproduct;
	public GridView comparsion_gridview;
	public ComparsionBrandPopAdapter comparsionBrandPopAdapter;
	private Button btn_ensure;
	private int i;
	/**
	 * Public so callers can read the check flags that getSelecttypeidlist writes.
	 */
	public List<ProjectTypeBean> projecttypeflaglist;
	String categoryId;
	/**
	 * Working selection: ids as strings here, with their grid positions in selecttypeidlist3.
	 */
	List<String> selecttypeidlist = new ArrayList<String>();
	/**
	 * Saved pair filled by getSelecttypeidlist; it is empty until the first save.
	 */
	List<String> selecttypeidlist2 = new ArrayList<String>();
	List<Integer> selecttypeidlist3 = new ArrayList<Integer>();
	List<Integer> selecttypeidlist4 = new ArrayList<Integer>();
	private AdapterView.OnItemClickListener onItemClickListener;

	public ProjectComparsionPop(View v, Context context, int layoutId) {
		super(v, context, layoutId);
	}

	@Override
	public void initLayout(View v, Context context) {
		this.btn_ensure = (Button) v.findViewById(R.id.btn_ensure);
		this.ll_pop_aboutproduct = (LinearLayout) v
				.findViewById(R.id.ll_pop_aboutproduct);
		this.comparsion_gridview = (GridView) v
				.findViewById(R.id.comparsion_gridview);
		this.comparsionBrandPopAdapter = new ComparsionBrandPopAdapter<ProjectTypeBean>();
		this.btn_ensure.setOnClickListener(this);
		this.ll_pop_aboutproduct.setOnClickListener(this);
		projecttypeflaglist = MyApplication.getInstance()
				.getProjecttypeflaglist();
		comparsionBrandPopAdapter.setList(projecttypeflaglist);
		comparsionBrandPopAdapter
				.setItemAdapterOnClickListenerTwo(new ComparsionBrandPopAdapter.ItemAdapterOnClickListenerTwo() {
					@Override
					public void AdapterOnClickListener(View v, int position) {

						// Uses getCategoryId rather than an item id, so the stored strings are
						// category ids.
						categoryId = String.valueOf(projecttypeflaglist.get(
								position).getCategoryId());
						selecttypeidlist.add(categoryId);
						selecttypeidlist3.add(position);
					}
				});

		comparsionBrandPopAdapter
				.setItemAdapterOnClickListenerThree(new ComparsionBrandPopAdapter.ItemAdapterOnClickListenerThree() {
					@Override
					public void AdapterOnClickListener(View v, int position) {
						// Stays -1 when the position is outside the list.
						int id = -1;

						for (int i = 0; i < projecttypeflaglist.size(); i++) {
							if (position == i) {
								id = projecttypeflaglist.get(i).getCategoryId();
							}
						}

						for (int i = 0; i < selecttypeidlist.size(); i++) {
							if (String.valueOf(id).equals(
									selecttypeidlist.get(i))) {
								selecttypeidlist.remove(i);
							}
						}
						// position == selecttypeidlist3.get(i) unboxes the Integer, so the value
						// is matched rather than treated as an index.
						for (int i = 0; i < selecttypeidlist3.size(); i++) {
							if (position == selecttypeidlist3.get(i)) {
								selecttypeidlist3.remove(i);
							}
						}
						Log.e("集合大小", ""+selecttypeidlist.size());
					}
				});
		this.comparsion_gridview.setAdapter(comparsionBrandPopAdapter);
	}

	// 保存当前选中数据并同步选中状态
	public List<String> getSelecttypeidlist() {
		selecttypeidlist2.clear();
		selecttypeidlist2.addAll(selecttypeidlist);
		selecttypeidlist4.clear();
		selecttypeidlist4.addAll(selecttypeidlist3);
		// Flags are reset before the saved positions are applied, so a save of [1, 3] leaves
		// exactly items 1 and 3 checked.
		for (int i = 0; i < projecttypeflaglist.size(); i++) {
			projecttypeflaglist.get(i).setCheck(false);
		}
		for (int i = 0; i < selecttypeidlist4.size(); i++) {
			int index = selecttypeidlist4.get(i);
			projecttypeflaglist.get(index).setCheck(true);
		}
		// Returns the saved copy, which later taps do not change until the next call.
		return selecttypeidlist2;
	}

	// 恢复为上次保存的选中数据
	public List<String> setSelecttypeidlist() {
		// Clearing before addAll is needed because the working and saved lists are separate
		// objects; without the clear, the restore would append to the current picks.
		selecttypeidlist.clear();
		selecttypeidlist.addAll(selecttypeidlist2);
		selecttypeidlist3.clear();
		selecttypeidlist3.addAll(selecttypeidlist4);
		return selecttypeidlist;
	}

	@Override
	public void onClick(View v) {
		// Ensure and backdrop close the pop and are still forwarded, so the listener can save or
		// roll back the selection on either one.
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

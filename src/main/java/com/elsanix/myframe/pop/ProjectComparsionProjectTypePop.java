/*
 * Popup for filtering by project type, backed by the ProjectTypeBean list from MyApplication.
 * Adapter callbacks edit a working selection made up of category ids as strings and grid
 * positions. getSelecttypeidlist copies that selection into snapshot lists, resets the beans'
 * check flags from the snapshot and returns the snapshot ids. setSelecttypeidlist copies the
 * snapshot back over the working lists, undoing any taps made since the last get. onClick
 * dismisses the popup and forwards the click.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ComparsionBrandProjectTypePopAdapter;
import com.elsanix.myframe.beans.ProjectTypeBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * @描述 项目筛选界面(pop)
 */
public class ProjectComparsionProjectTypePop extends CommentPopUtils implements
		View.OnClickListener {

	private Button btn_ensure;
	private LinearLayout ll_pop_aboutproduct;
	public GridView comparsion_gridview;
	public List<ProjectTypeBean> projectTypeBeen;
	public ComparsionBrandProjectTypePopAdapter comparsionBrandProjectTypePopAdapter;
	private AdapterView.OnItemClickListener onItemClickListener;
	private int i;
	String categoryId;
	/**
	 * selecttypeidlist and selecttypeidlist3 are the working ids and positions. selecttypeidlist2
	 * and selecttypeidlist4 are the snapshots that getSelecttypeidlist last took of them.
	 */
	List<String> selecttypeidlist = new ArrayList<>();
	List<String> selecttypeidlist2 = new ArrayList<>();
	List<Integer> selecttypeidlist3 = new ArrayList<>();
	List<Integer> selecttypeidlist4 = new ArrayList<>();

	public ProjectComparsionProjectTypePop(View contentView, Context context,
			int resource) {
		super(contentView, context, resource);
	}

	@Override
	public void initLayout(View view, Context context) {
		btn_ensure = (Button) view.findViewById(R.id.btn_ensure);
		ll_pop_aboutproduct = (LinearLayout) view
				.findViewById(R.id.ll_pop_aboutproduct);
		comparsion_gridview = (GridView) view
				.findViewById(R.id.comparsion_gridview);
		// 实例化adapter适配器
		comparsionBrandProjectTypePopAdapter = new ComparsionBrandProjectTypePopAdapter();
		btn_ensure.setOnClickListener(this);
		ll_pop_aboutproduct.setOnClickListener(this);
		// The adapter and the callbacks below share this list, so a position maps straight to a
		// bean.
		projectTypeBeen = MyApplication.getInstance().getProjectTypeBean();
		comparsionBrandProjectTypePopAdapter.setList(projectTypeBeen);
		comparsionBrandProjectTypePopAdapter
				.setItemAdapterOnClickListenerTwo(new ComparsionBrandProjectTypePopAdapter.ItemAdapterOnClickListenerTwo() {

					@Override
					public void AdapterOnClickListener(View inflate,
                                                       int position) {
						// categoryId is overwritten on each selection, so it keeps only the most
						// recent category id.
						categoryId = String.valueOf(projectTypeBeen
								.get(position).getCategoryId());
						selecttypeidlist3.add(position);
						selecttypeidlist.add(categoryId);

					}

				});
		comparsionBrandProjectTypePopAdapter
				.setItemAdapterOnClickListenerThree(new ComparsionBrandProjectTypePopAdapter.ItemAdapterOnClickListenerThree() {
					@Override
					public void AdapterOnClickListener(View inflate,
                                                       int position) {
						// id stays -1 for an out-of-range position. Example: position 3 with
						// categoryId 12 removes "12" from the ids and the value 3 from the
						// positions.
						int id = -1;
						for (int i = 0; i < projectTypeBeen.size(); i++) {
							if (position == i) {
								id = projectTypeBeen.get(i).getCategoryId();
							}
						}
						for (int i = 0; i < selecttypeidlist.size(); i++) {
							if (String.valueOf(id).equals(
									selecttypeidlist.get(i))) {
								selecttypeidlist.remove(i);
							}
						}
						// Unboxed comparison; remove(i) deletes by index because i is an int.
						for (int i = 0; i < selecttypeidlist3.size(); i++) {
							if (position == selecttypeidlist3.get(i)) {
								selecttypeidlist3.remove(i);
							}
						}
						Log.e("集合大小", selecttypeidlist.size() + "");

					}
				});
		comparsion_gridview.setAdapter(comparsionBrandProjectTypePopAdapter);
	}

	public List<String> getSelecttypeidlist() {
		// The same snapshot list object is refilled and returned on every call, so a reference
		// kept by the caller changes on the next call.
		selecttypeidlist2.clear();
		selecttypeidlist2.addAll(selecttypeidlist);
		selecttypeidlist4.clear();
		selecttypeidlist4.addAll(selecttypeidlist3);
		// Every flag is cleared first so that beans deselected since the last call end up
		// unchecked.
		for (int i = 0; i < projectTypeBeen.size(); i++) {
			projectTypeBeen.get(i).setCheck(false);
		}
		for (int i = 0; i < selecttypeidlist4.size(); i++) {
			// Each stored position must be a valid index into projectTypeBeen, or get throws.
			projectTypeBeen.get(selecttypeidlist4.get(i)).setCheck(true);
		}
		return selecttypeidlist2;
	}

	public List<String> setSelecttypeidlist() {
		// Clearing before addAll stops snapshot entries from piling up on top of the working
		// entries. Example: snapshot [0, 2] plus a later tap on 4 becomes [0, 2] again.
		selecttypeidlist.clear();
		selecttypeidlist3.clear();
		selecttypeidlist.addAll(selecttypeidlist2);
		selecttypeidlist3.addAll(selecttypeidlist4);
		return selecttypeidlist;
	}

	/**
	 * Removes repeats in place, keeping the first occurrence in its original order, for example
	 * ["3","5","3"] becomes ["3","5"], and returns the same list instance.
	 */
	public static List<String> removeDuplicate(List<String> list) {
		Set set = new LinkedHashSet<String>();
		set.addAll(list);
		list.clear();
		list.addAll(set);
		return list;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ensure) {
			dismiss();
		}
		if (v.getId() == R.id.ll_pop_aboutproduct) {
			dismiss();
		}
		// Forwarded after any dismiss, so the outer listener can read the selection whichever view
		// was clicked.
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}

}

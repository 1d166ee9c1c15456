/*
 * Popup for filtering by skill, built on the SkillBean list from MyApplication. Adapter callbacks
 * add or remove a skill id string and its grid position in the working lists. getSelecttypeidlist
 * commits those lists to snapshot copies and writes each bean's check flag to match.
 * setSelecttypeidlist rolls the working lists back to that snapshot. Clicks on the confirm button
 * or the background dismiss the popup, and every click is passed to the inherited onClickListener.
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
import com.elsanix.myframe.adapter.ComparsionBrandSkillPopAdapter;
import com.elsanix.myframe.beans.SkillBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * @描述 技能筛选界面
 */
public class ProjectComparsionSkillPop extends CommentPopUtils implements
		View.OnClickListener {

	private Button btn_ensure;
	private LinearLayout ll_pop_aboutproduct;
	public GridView comparsion_gridview;
	private List<SkillBean> skillBeen;
	private AdapterView.OnItemClickListener onItemClickListener;
	private int i;
	String categoryId;
	/**
	 * The working selection is selecttypeidlist for ids and selecttypeidlist3 for positions. The
	 * ...2 and ...4 lists hold the last committed copy of each.
	 */
	List<String> selecttypeidlist = new ArrayList<>();
	List<String> selecttypeidlist2 = new ArrayList<>();
	List<Integer> selecttypeidlist3 = new ArrayList<>();
	List<Integer> selecttypeidlist4 = new ArrayList<>();
	public ComparsionBrandSkillPopAdapter comparsionBrandSkillPopAdapter;

	public ProjectComparsionSkillPop(View contentView, Context context,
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
		// 实例化Adapter
		comparsionBrandSkillPopAdapter = new ComparsionBrandSkillPopAdapter();
		btn_ensure.setOnClickListener(this);
		ll_pop_aboutproduct.setOnClickListener(this);
		// The same list is given to the adapter, so a reported position indexes skillBeen
		// directly.
		skillBeen = MyApplication.getInstance().getSkillBeen();
		comparsionBrandSkillPopAdapter.setList(skillBeen);
		comparsionBrandSkillPopAdapter
				.setItemAdapterOnClickListenerTwo(new ComparsionBrandSkillPopAdapter.ItemAdapterOnClickListenerTwo() {

					@Override
					public void AdapterOnClickListener(View inflate,
                                                       int position) {
						// Records the tapped skill's id as a string together with its position. A
						// second tap on the same cell would add another pair.
						categoryId = String.valueOf(skillBeen.get(position)
								.getId());
						selecttypeidlist.add(categoryId);
						selecttypeidlist3.add(position);

					}
				});
		comparsionBrandSkillPopAdapter
				.setItemAdapterOnClickListenerThree(new ComparsionBrandSkillPopAdapter.ItemAdapterOnClickListenerThree() {
					@Override
					public void AdapterOnClickListener(View inflate,
                                                       int position) {
						// id is -1 unless position is within skillBeen. Example: position 1 whose
						// skill id is 8 removes "8" and the value 1.
						int id = -1;
						for (int i = 0; i < skillBeen.size(); i++) {
							if (position == i) {
								id = skillBeen.get(i).getId();
							}
						}
						for (int i = 0; i < selecttypeidlist.size(); i++) {
							if (String.valueOf(id).equals(
									selecttypeidlist.get(i))) {
								selecttypeidlist.remove(i);
							}
						}
						// The Integer is unboxed for ==, and remove(i) uses the int index
						// overload.
						for (int i = 0; i < selecttypeidlist3.size(); i++) {
							if (position == selecttypeidlist3.get(i)) {
								selecttypeidlist3.remove(i);
							}
						}
						Log.e("集合大小", selecttypeidlist.size() + "");

					}
				});
		comparsion_gridview.setAdapter(comparsionBrandSkillPopAdapter);
	}

	public List<String> getSelecttypeidlist() {
		// The snapshot is rebuilt from scratch, and the returned list is that same snapshot object
		// on every call.
		selecttypeidlist2.clear();
		selecttypeidlist2.addAll(selecttypeidlist);
		selecttypeidlist4.clear();
		selecttypeidlist4.addAll(selecttypeidlist3);
		// Flags are reset to false first, then set to true only for the committed positions, which
		// must be valid indices.
		for (int i = 0; i < skillBeen.size(); i++) {
			skillBeen.get(i).setCheck(false);
		}
		for (int i = 0; i < selecttypeidlist4.size(); i++) {
			skillBeen.get(selecttypeidlist4.get(i)).setCheck(true);
		}
		return selecttypeidlist2;
	}

	public List<String> setSelecttypeidlist() {
		// Restores the working lists from the last commit. Calling it before any
		// getSelecttypeidlist empties them.
		selecttypeidlist.clear();
		selecttypeidlist.addAll(selecttypeidlist2);
		selecttypeidlist3.clear();
		selecttypeidlist3.addAll(selecttypeidlist4);
		return selecttypeidlist;
	}

	/**
	 * Uses a LinkedHashSet so that duplicates go while first-seen order stays. The argument list
	 * is changed in place and returned.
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
		// The outer listener runs after dismiss for both handled views, so it can act on the final
		// selection.
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}

}

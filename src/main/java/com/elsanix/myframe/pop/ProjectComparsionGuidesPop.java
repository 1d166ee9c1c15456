/*
 * Offers a multi-select grid of guides from MyApplication inside a CommentPopUtils pop, and can
 * save or roll back the selection. Two working lists track the current picks, one holding ids as
 * strings and one holding grid positions. Adapter callbacks add to both lists on select and remove
 * from both on deselect. getSelecttypeidlist copies the working lists into a saved pair and
 * rewrites every guide's check flag from the saved positions; setSelecttypeidlist copies the saved
 * pair back into the working lists. Ensure and backdrop clicks dismiss, and all clicks reach the
 * inherited onClickListener.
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
import com.elsanix.myframe.adapter.ComparsionBrandGuidesPopAdapter;
import com.elsanix.myframe.beans.GuideBeans;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ProjectComparsionGuidesPop extends CommentPopUtils implements OnClickListener {
	private LinearLayout ll_pop_aboutproduct;
	public GridView comparsion_gridview;
	public ComparsionBrandGuidesPopAdapter comparsionBrandGuidesPopAdapter;
	private Button btn_ensure;
	private int i;
	String categoryId;
	/**
	 * Working ids for the current session; selecttypeidlist3 holds the matching grid positions.
	 */
	List<String> selecttypeidlist = new ArrayList<String>();
	/**
	 * Saved copies written by getSelecttypeidlist and read back by setSelecttypeidlist. Until the
	 * first save they are empty, so a restore before then clears the working selection.
	 */
	List<String> selecttypeidlist2 = new ArrayList<String>();
	List<Integer> selecttypeidlist3 = new ArrayList<Integer>();
	List<Integer> selecttypeidlist4 = new ArrayList<Integer>();
	private AdapterView.OnItemClickListener onItemClickListener;
	public List<GuideBeans> guideBeanses;

	public ProjectComparsionGuidesPop(View v, Context context, int layoutId) {
		super(v, context, layoutId);
	}

	@Override
	public void initLayout(View v, Context context) {
		this.btn_ensure = (Button) v.findViewById(R.id.btn_ensure);
		this.ll_pop_aboutproduct = (LinearLayout) v.findViewById(R.id.ll_pop_aboutproduct);
		this.comparsion_gridview = (GridView) v.findViewById(R.id.comparsion_gridview);
		this.comparsionBrandGuidesPopAdapter = new ComparsionBrandGuidesPopAdapter<GuideBeans>();
		this.btn_ensure.setOnClickListener(this);
		this.ll_pop_aboutproduct.setOnClickListener(this);
		guideBeanses=MyApplication.getInstance().getGuideBeans();
		comparsionBrandGuidesPopAdapter.setList(guideBeanses);
		comparsionBrandGuidesPopAdapter.setItemAdapterOnClickListenerTwo(new ComparsionBrandGuidesPopAdapter.ItemAdapterOnClickListenerTwo()  {
			@Override
			public void AdapterOnClickListener(View v,int position) {

				categoryId = String.valueOf(guideBeanses.get(position).getId());
				// Both the position and the id are recorded; the position later drives the check
				// flags.
				selecttypeidlist3.add(position);
				selecttypeidlist.add(categoryId);

			}
		});

		comparsionBrandGuidesPopAdapter.setItemAdapterOnClickListenerThree(new ComparsionBrandGuidesPopAdapter.ItemAdapterOnClickListenerThree() {
			@Override
			public void AdapterOnClickListener(View v, int position) {
				int id = -1;

				for (int i = 0; i < guideBeanses.size(); i++) {
					if (position == i) {
						id = guideBeanses.get(i).getId();
					}
				}

				for (int i = 0; i < selecttypeidlist.size(); i++) {
					if (String.valueOf(id).equals(selecttypeidlist.get(i))) {
						selecttypeidlist.remove(i);
					}
				}
				// position == selecttypeidlist3.get(i) unboxes the Integer, so position 4 matches
				// an entry holding 4. The remove(i) call removes by index i.
				for (int i = 0; i < selecttypeidlist3.size(); i++) {
					if (position == selecttypeidlist3.get(i)) {
						selecttypeidlist3.remove(i);
					}
				}
				Log.e("集合大小", ""+selecttypeidlist.size());
			}
		});
		this.comparsion_gridview.setAdapter(comparsionBrandGuidesPopAdapter);
	}

	public List<String> getSelecttypeidlist() {
		selecttypeidlist2.clear();
		selecttypeidlist2.addAll(selecttypeidlist);
		selecttypeidlist4.clear();
		selecttypeidlist4.addAll(selecttypeidlist3);
		// All flags are cleared first so that items deselected since the last save end up
		// unchecked. Each saved position is then set, so saved positions [0, 2] check items 0 and
		// 2 only.
		for (int i = 0; i < guideBeanses.size(); i++) {
			guideBeanses.get(i).setCheck(false);
		}
		for (int i = 0; i < selecttypeidlist4.size(); i++) {
			int index = selecttypeidlist4.get(i);
			// Each saved position must still be a valid index into guideBeanses, or get throws.
			guideBeanses.get(index).setCheck(true);
		}
		// Returns the saved copy, not the working list; the saved copy stays fixed until the next
		// call.
		return selecttypeidlist2;
	}
	/**
	 * Rolls back edits by returning the working lists to the last saved state, and returns the
	 * working id list. Check flags are not touched here.
	 */
	public List<String> setSelecttypeidlist() {
		selecttypeidlist.clear();
		selecttypeidlist3.clear();
		selecttypeidlist.addAll(selecttypeidlist2);
		selecttypeidlist3.addAll(selecttypeidlist4);
		return selecttypeidlist;
	}
	/**
	 * 去除集合重复数据
	 */
	public static List<String> removeDuplicate(List<String> list) {
		Set set = new LinkedHashSet();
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
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}
}

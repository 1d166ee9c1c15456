/*
 * Popup showing a grid of screening properties of one type. The selection is kept both as names
 * and ids for the caller, and as grid positions. The constructor stores the property list.
 * initLayout hands that list to the adapter, so the positions the adapter reports index into the
 * same list. The adapter's select and deselect callbacks update the selection lists. A fourth
 * adapter event is relayed to the listener registered through setItemAdapterOnClickListener. The
 * getters return the live name and id lists, and onClick dismisses the popup before forwarding the
 * click.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ComparsionBrandPopAdapter;
import com.elsanix.myframe.adapter.ComparsionBrandPopTwoAdapter;
import com.elsanix.myframe.beans.ProjectScreenTwoOrThreeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 项目筛选界面(pop)2
 */
public class ProjectComparsionPopTwo extends CommentPopUtils implements
		View.OnClickListener {
	private Button btn_ensure;
	private LinearLayout ll_pop_aboutproduct;
	public GridView comparsion_gridview;
	public ComparsionBrandPopTwoAdapter comparsionBrandPopTwoAdapter;
	/**
	 * The name and id lists stay parallel by index: each selection appends one entry to each.
	 */
	public ArrayList<String> cbnamelist = new ArrayList<>();
	public ArrayList<String> cbidlist = new ArrayList<>();
	public List<String> selecttypeidlist2 = new ArrayList<>();
	private ComparsionBrandPopAdapter comparsionBrandPopAdapter;
	private ArrayList<String> list;
	private List<ProjectScreenTwoOrThreeBean.ProperyListBean> proList;
	/**
	 * selecttypeidlist3 is appended on select and trimmed on deselect. selecttypeidlist5 is
	 * written only by the select callback.
	 */
	public List<Integer> selecttypeidlist3 = new ArrayList<>();
	public List<Integer> selecttypeidlist4 = new ArrayList<>();
	public List<Integer> selecttypeidlist5 = new ArrayList<>();

	private int j;

	public ProjectComparsionPopTwo(
			View contentView,
			Context context,
			int resource ,
			int j,
			List<ProjectScreenTwoOrThreeBean.ProperyListBean> pl) {
		super(contentView, context, resource);
		this.j=j;
		// Kept after super so that initLayout can give it to the adapter and resolve tapped
		// positions to properties.
		this.properyList=pl;
	}

	private ItemAdapterOnClickListener itemAdapterOnClickListener;

	@Override
	public void initLayout(View view, Context context) {
		list=new ArrayList<>();
		proList=new ArrayList<>();
		btn_ensure = (Button) view.findViewById(R.id.btn_ensure);
		ll_pop_aboutproduct = (LinearLayout) view
				.findViewById(R.id.ll_pop_aboutproduct);
		comparsion_gridview = (GridView) view
				.findViewById(R.id.comparsion_gridview);
		btn_ensure.setOnClickListener(this);
		ll_pop_aboutproduct.setOnClickListener(this);
		comparsionBrandPopTwoAdapter = new ComparsionBrandPopTwoAdapter<>();
		comparsionBrandPopTwoAdapter.setList(properyList);
		comparsion_gridview.setAdapter(comparsionBrandPopTwoAdapter);
		comparsionBrandPopTwoAdapter
				.setItemAdapterOnClickListenerTwo(new ComparsionBrandPopTwoAdapter.ItemAdapterOnClickListenerTwo() {
					@Override
					public void AdapterOnClickListener(View inflate,
                                                       int position) {
						// Reads the property name and screenId for the tapped position and records
						// them together with the position.
						String propertyName1 = properyList.get(position)
								.getPropertyName();
						String vid = String.valueOf(properyList.get(position)
								.getScreenId());
						cbnamelist.add(propertyName1);
						cbidlist.add(vid);
						selecttypeidlist3.add(position);
						selecttypeidlist5.add(position);
					}
				});
		comparsionBrandPopTwoAdapter
				.setItemAdapterOnClickListenerThree(new ComparsionBrandPopTwoAdapter.ItemAdapterOnClickListenerThree() {

					@Override
					public void AdapterOnClickListener(View inflate,
                                                       int position) {
						// id stays -1 and s stays "-1" unless position is a valid index. Example:
						// position 2 with screenId 40 removes the "40" entry from cbidlist and the
						// value 2 from selecttypeidlist3.
						int id = -1;
						String s = "-1";
						for (int i = 0; i < properyList.size(); i++) {
							if (position == i) {
								s = properyList.get(i).getPropertyName();
								id = properyList.get(i).getScreenId();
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
						// The list holds Integers, so the comparison unboxes to int and remove(i)
						// deletes by index.
						for (int i = 0; i < selecttypeidlist3.size(); i++) {
							if (position == selecttypeidlist3.get(i)) {
								selecttypeidlist3.remove(i);
							}
						}
					}
				});
		comparsionBrandPopTwoAdapter
				.setitemAdapterOnClickListenerFour(new ComparsionBrandPopTwoAdapter.ItemAdapterOnClickListenerFour() {
					@Override
					public void AdapterOnClickListener(View inflate,
                                                       int position) {
						// The call has no null check, so setItemAdapterOnClickListener has to be
						// called before the adapter raises this event.
						itemAdapterOnClickListener.AdapterOnClickListener(
								inflate, position);

					}

				});
	}

	/**
	 * Returns the working list itself rather than a copy, so the caller sees later taps and any
	 * change the caller makes alters this popup's state.
	 */
	public List<String> getSelecttypeidlist() {
		return cbidlist;
	}

	public List<String> getSelecttypenamelist() {
		return cbnamelist;
	}

	List<ProjectScreenTwoOrThreeBean.ProperyListBean> properyList;
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ensure) {
			dismiss();
		}
		if (v.getId() == R.id.ll_pop_aboutproduct) {
			dismiss();
		}
		// Every click reaches the outer listener, including clicks that have just dismissed the
		// popup.
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}

	/**
	 * Callback that receives the adapter's fourth click event with the cell view and its position.
	 */
	public interface ItemAdapterOnClickListener {
		public void AdapterOnClickListener(View inflate, int position);
	}

	public void setItemAdapterOnClickListener(
			ItemAdapterOnClickListener itemAdapterOnClickListener) {
		this.itemAdapterOnClickListener = itemAdapterOnClickListener;
	}
}

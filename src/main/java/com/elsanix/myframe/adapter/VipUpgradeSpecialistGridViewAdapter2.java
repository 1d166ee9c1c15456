/*
 * Lays out up to eight IndustrysBean items as text cells, with the eighth cell turned into a "更多"
 * entry that calls MoreFace.more3 instead of showing its bean. getCount caps the cells at eight.
 * prepareData styles each cell from the bean's ischeck flag: blue and disabled when checked, gray
 * and clickable otherwise. Tapping an unchecked cell sets the bean's flag, reports name, id and
 * position through getCheckCount4, and calls notifyDataSetChanged so every cell is redrawn. The
 * beans hold the flag, so the caller's list keeps the selection between redraws.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.GoodSkillBean;

/**
 * vip专家申请  grid 适配
 * 
 * @param <T>
 */
public class VipUpgradeSpecialistGridViewAdapter2<T extends GoodSkillBean.IndustrysBean> extends BaseListAdapter<T> {

	public MoreFace face;

	public interface MoreFace {
		void more3(int position);
		void getCheckCount4(String proName,String proId,int position);
	}

	public VipUpgradeSpecialistGridViewAdapter2(
			MoreFace face) {
		super();
		this.face = face;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.tv_project_comparsion_gridview_item2_text)
		public TextView tv_project_comparsion_gridview_item2_text;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			if (bean.ischeck()) {
				tv_project_comparsion_gridview_item2_text.setBackgroundResource(R.drawable.shape_rangle_blue);
				tv_project_comparsion_gridview_item2_text.setTextColor(Color.parseColor("#01a4f3"));
				// Disabling stops further clicks on a checked cell, so getCheckCount4 is reached
				// at most once per bean from this grid.
				tv_project_comparsion_gridview_item2_text.setEnabled(false);
			}else {
				tv_project_comparsion_gridview_item2_text.setBackgroundResource(R.drawable.shape_rangle_gray);
				tv_project_comparsion_gridview_item2_text.setTextColor(Color.parseColor("#333333"));
				tv_project_comparsion_gridview_item2_text.setEnabled(true);
			}
			tv_project_comparsion_gridview_item2_text.setText(bean.getIndustrysName());
			// The eighth cell (position 7) always becomes the gray, enabled "更多" entry whatever
			// its bean's flag. With 8 or more industries, the bean at index 7 is never named here.
			if (position == 7) {
				tv_project_comparsion_gridview_item2_text.setText("更多");
				tv_project_comparsion_gridview_item2_text.setEnabled(true);
				tv_project_comparsion_gridview_item2_text.setBackgroundResource(R.drawable.shape_rangle_gray);
				tv_project_comparsion_gridview_item2_text.setTextColor(Color.parseColor("#333333"));
				tv_project_comparsion_gridview_item2_text.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						face.more3(position);
					}
				});
			}
			// Cells 0 to 6 set the flag before calling back, so the receiver already sees the bean
			// marked checked.
			if (position != 7) {
				tv_project_comparsion_gridview_item2_text.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						bean.setIscheck(true);
						face.getCheckCount4(bean.getIndustrysName(),bean.getInduId(),position);
						// Triggers a rebind so the tapped cell picks up the blue, disabled style
						// from its updated flag.
						notifyDataSetChanged();
					}
				});
			}

		}

	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.project_comparsion_gridview_item2;
	}

	@Override
	public int getCount() {
		// Returns 0 for a null list and otherwise the smaller of size and 8: 3 industries give 3
		// cells, and 15 give 8.
		return list == null ? 0: list.size() < 8 ? list.size(): 8;
	}

}

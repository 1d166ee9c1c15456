/*
 * Fills a grid with one text cell per product category, showing each entry's getCategoryName(). A
 * cell is inflated from project_comparsion_gridview_item2 only when no recycled view is passed in,
 * and its text is rebound on every call.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectFragmentBean;

import java.util.List;

/**
 * 产品分类格子：每格显示分类名
 */
public class GridViewAdapter extends BaseAdapter {
	private Context mContext;
	private List<ProjectFragmentBean.ProductCategorysBean> mList;

	public GridViewAdapter(Context mContext, List<ProjectFragmentBean.ProductCategorysBean> mList) {
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells instead of throwing.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.project_comparsion_gridview_item2, null);
		}
		// The cell layout must contain this id; the lookup runs on every bind because no holder is
		// cached.
		TextView text = (TextView) convertView.findViewById(R.id.tv_project_comparsion_gridview_item2_text);
		text.setText(mList.get(position).getCategoryName());
		return convertView;
	}
}

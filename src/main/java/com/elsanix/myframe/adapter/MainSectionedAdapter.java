/*
 * Shows a sectioned list in which each section has a header from leftStr and a single row holding
 * a grid of that section's product categories from mList. The section index links the two lists:
 * getSectionCount takes its size from leftStr, and getItemView reads mList at the same index, so
 * mList needs at least as many entries as leftStr. Tapping a grid cell opens
 * ProjectHomeComparisonUI with the parent and child category ids. Tapping a header's
 * ll_project_select area passes the section index to the listener set through
 * setItemAdapterOnClickListener.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.utils.Log;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectFragmentBean;
import com.elsanix.myframe.ui.resource.ProjectHomeComparisonUI;
import com.elsanix.myframe.views.MyGridView;

import java.util.List;

public class MainSectionedAdapter extends SectionedBaseAdapter {
	private Context mContext;
	/**
	 * Section titles; their count sets the number of sections and the header text at each index.
	 */
	private List<String> leftStr;
	/**
	 * One bean per section, read by section index; when it is null, every section reports zero
	 * rows.
	 */
	private List<ProjectFragmentBean> mList;
	private MyGridView mygridview;
	GridViewAdapter gridViewAdapter;

	public MainSectionedAdapter(Context ct, List<String> leftStr, List<ProjectFragmentBean> mlist) {
		super();
		this.mContext = ct;
		this.leftStr = leftStr;
		this.mList = mlist;
	}

	@Override
	public Object getItem(int section, int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int section, int position) {
		return position;
	}

	@Override
	public int getSectionCount() {
		return leftStr.size();
	}

	@Override
	public int getCountForSection(int section) {
		// Each section shows exactly one row, which is the whole grid, so the row position passed
		// to getItemView is 0 whenever mList is set.
		return mList == null ? 0 : 1;
	}

	@Override
	public View getItemView(int section, final int position, View convertView, ViewGroup parent) {

		// A row is inflated only when the list has no recycled view to give back; recycled rows
		// are rebound below.
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflator.inflate(R.layout.project_right_list_item, null);
		}
		// The grid is looked up again on every bind because a recycled row may have shown a
		// different section.
		mygridview = (MyGridView)convertView.findViewById(R.id.gridView_listView);
		Log.e("mygridview = " + mygridview);
		Log.e("position = " + position);
		if  (mygridview != null) {
			// The grid's data comes from the bean at the section index, not the row position; the
			// click listener below also captures this bean.
			final ProjectFragmentBean arrayListForEveryGridView = mList.get(section);
			if (position == 0) {
				List<ProjectFragmentBean.ProductCategorysBean> productCategorysone = mList.get(0).getProductCategorys();
				gridViewAdapter = new GridViewAdapter(mContext, productCategorysone);
			}
			if (position == 1) {
				List<ProjectFragmentBean.ProductCategorysBean> productCategorystwo = mList.get(1).getProductCategorys();
				gridViewAdapter = new GridViewAdapter(mContext, productCategorystwo);
			}
			if (position == 2) {
				List<ProjectFragmentBean.ProductCategorysBean> productCategorysthree = mList.get(2).getProductCategorys();
				gridViewAdapter = new GridViewAdapter(mContext, productCategorysthree);
			}
			if (position == 3) {
				List<ProjectFragmentBean.ProductCategorysBean> productCategorysfour = mList.get(3).getProductCategorys();
				gridViewAdapter = new GridViewAdapter(mContext, productCategorysfour);
			}
			if (position == 4) {
				List<ProjectFragmentBean.ProductCategorysBean> productCategorysfive = mList.get(4).getProductCategorys();
				gridViewAdapter = new GridViewAdapter(mContext, productCategorysfive);
			}
			if (position == 5) {
				List<ProjectFragmentBean.ProductCategorysBean> productCategoryssix = mList.get(5).getProductCategorys();
				gridViewAdapter = new GridViewAdapter(mContext, productCategoryssix);
			}
			if (position == 6) {
				List<ProjectFragmentBean.ProductCategorysBean> productCategoryselven = mList.get(6).getProductCategorys();
				gridViewAdapter = new GridViewAdapter(mContext, productCategoryselven);

			}
			// A fresh adapter is built on every bind, so a recycled grid always shows the
			// categories of its current section.
			mygridview.setAdapter(new GridViewAdapter(mContext,arrayListForEveryGridView.getProductCategorys()));
			mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(mContext, ProjectHomeComparisonUI.class);
					// The tapped child category and its parent are sent as string extras; for
					// example, child id 12 under category 3 gives "12" and "3".
					int categorychildId = arrayListForEveryGridView.getProductCategorys().get(position).getCategoryId();
					int categoryId = arrayListForEveryGridView.getCategoryId();
					intent.putExtra("categorychildId", String.valueOf(categorychildId));
					intent.putExtra("categoryId", String.valueOf(categoryId));
					Log.e("分类id",categorychildId+"      "+categoryId);
					mContext.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	@Override
	public View getSectionHeaderView(final int section, View convertView, ViewGroup parent) {
		// A recycled header is reused by casting it to LinearLayout, so project_header_item must
		// keep a LinearLayout root.
		LinearLayout layout = null;
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) inflator.inflate(R.layout.project_header_item, null);
		} else {
			layout = (LinearLayout) convertView;
		}
		// The header layout itself takes no clicks; only the ll_project_select child below reacts.
		layout.setClickable(false);
		TextView textView = (TextView) layout.findViewById(R.id.textItem);
		textView.setText(leftStr.get(section));
		LinearLayout ll_projectselect = (LinearLayout) layout.findViewById(R.id.ll_project_select);
		// The listener is set again on every bind so that a recycled header reports the section it
		// now shows.
		ll_projectselect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The callback is made without a null check, so setItemAdapterOnClickListener must
				// be called before any header can be tapped.
				itemAdapterOnClickListener.AdapterOnClickListener(v, section);
			}
		});
		return layout;
	}

	public void setItemAdapterOnClickListener(ItemAdapterOnClickListener listener) {
		itemAdapterOnClickListener = listener;
	}

	/**
	 * Callback for header taps; the position argument receives the section index.
	 */
	public interface ItemAdapterOnClickListener {
		public void AdapterOnClickListener(View v, int position);
	}

	private ItemAdapterOnClickListener itemAdapterOnClickListener;
}

/*
 * Shows help-request rows in the vip_quizfragmentalready_item layout, each inside a SwipeLayout,
 * and takes the row count from BaseListAdapter because getCount is not overridden. Holders
 * register for their row's swipe events and keep the shared swipeLayouts list of open rows. A row
 * beginning to open therefore first closes every row recorded as open.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VipSeekHelpBean;
import com.elsanix.myframe.utils.SwipeLayout;

import java.util.ArrayList;

public class VipSeekHelpFragmentAdapter<T extends VipSeekHelpBean> extends BaseListAdapter<T> {


	/**
	 * Rows known to be open: added in onOpen and removed in onClose, with contains checks that
	 * prevent duplicates.
	 */
	private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<>();

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T t, int i) {
		return R.layout.vip_quizfragmentalready_item;
	}

	private void closeSwipeLayout() {
		for (SwipeLayout swipeLayout : swipeLayouts) {
			swipeLayout.close();
		}
	}

	private class ViewHolder extends BaseViewHolder implements SwipeLayout.OnSwipeStateChangeListener {

		@ViewInject(R.id.swipeLayout)
		private SwipeLayout swipeLayout;

		@ViewInject(R.id.rl_delete)
		private RelativeLayout rl_delete;


		protected ViewHolder(Context context, int layoutID) {
			super(context, layoutID);

		}

		@Override
		protected void prepareData() {
			// Set on every bind, so the row's swipe callbacks reach the holder bound to it.
			swipeLayout.setOnSwipeStateChangeListener(this);
		}

		@Override
		public void onClose(SwipeLayout swipeLayout) {
			if (swipeLayouts.contains(swipeLayout)) {
				swipeLayouts.remove(swipeLayout);
			}
		}

		@Override
		public void onOpen(SwipeLayout swipeLayout) {
			if (!swipeLayouts.contains(swipeLayout)) {
				swipeLayouts.add(swipeLayout);
			}
		}

		@Override
		public void onStartClose(SwipeLayout swipeLayout) {

		}

		@Override
		public void onStartOpen(SwipeLayout swipeLayout) {
			closeSwipeLayout();
		}
	}
}

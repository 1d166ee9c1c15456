/*
 * Shows message rows from the vip_messagefragmentalready_item layout, each inside a SwipeLayout
 * that reveals a delete area. Every ViewHolder registers itself as the swipe listener of its row.
 * All holders share the adapter's swipeLayouts list: a row is added when it finishes opening and
 * removed when it finishes closing. When any row starts to open, every row still in that list is
 * told to close, so open rows do not pile up.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VipMessageBean;
import com.elsanix.myframe.utils.SwipeLayout;

import java.util.ArrayList;

public class VipMessageFragmenAdater<T extends VipMessageBean> extends BaseListAdapter<T> {


	/**
	 * Rows currently reported open, shared by all holders of this adapter. Entries are added only
	 * in onOpen and removed only in onClose, and the contains checks keep each layout in the list
	 * at most once.
	 */
	private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<>();

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	public int getCount() {
		// Always reports four rows whatever the list holds, so the row count does not follow the
		// data.
		return 4;
	}

	@Override
	protected int getViewId(T t, int i) {
		return R.layout.vip_messagefragmentalready_item;
	}

	/**
	 * Called when a row starts opening; asks every row recorded as open to close.
	 */
	private void closeSwipeLayout() {
		for (SwipeLayout swipeLayout : swipeLayouts) {
			swipeLayout.close();
		}
	}

	private class ViewHolder extends BaseViewHolder implements SwipeLayout.OnSwipeStateChangeListener {

		@ViewInject(R.id.iv_vip_messagefragmentalready_item_messageHeadView)
		private ImageView iv_vip_messagefragmentalready_item_messageHeadView;

		@ViewInject(R.id.iv_vip_messagefragmentalready_item_messageTag)
		private ImageView iv_vip_messagefragmentalready_item_messageTag;

		@ViewInject(R.id.iv_vip_messagefragmentalready_item_isZj)
		private ImageView iv_vip_messagefragmentalready_item_isZj;

		@ViewInject(R.id.tv_vip_messagefragmentalready_item_messageTime)
		private TextView tv_vip_messagefragmentalready_item_messageTime;

		@ViewInject(R.id.tv_vip_messagefragmentalready_item_messageCount)
		private TextView tv_vip_messagefragmentalready_item_messageCount;

		@ViewInject(R.id.swipeLayout)
		private SwipeLayout swipeLayout;

		@ViewInject(R.id.rl_delete)
		private RelativeLayout rl_delete;

		protected ViewHolder(Context context, int layoutID) {
			super(context, layoutID);

		}

		@Override
		protected void prepareData() {
			// Registering on each bind routes this row's swipe events to this holder's callbacks.
			swipeLayout.setOnSwipeStateChangeListener(this);
			rl_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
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

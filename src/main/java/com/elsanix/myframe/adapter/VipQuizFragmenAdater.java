/*
 * Shows quiz rows from the vip_quizfragmentalready_item layout inside SwipeLayouts that reveal a
 * delete area. Tapping a row's content area opens VipProblemUI. Each ViewHolder listens to its own
 * row's swipes and updates the adapter's shared swipeLayouts list, adding a row when it has opened
 * and removing it when it has closed. A row starting to open makes every listed row close first.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VipSeekHelpBean;
import com.elsanix.myframe.ui.vip.VipProblemUI;
import com.elsanix.myframe.utils.SwipeLayout;
import com.elsanix.myframe.views.AdapLayout;

import java.util.ArrayList;

public class VipQuizFragmenAdater<T extends VipSeekHelpBean> extends BaseListAdapter<T> {


	/**
	 * Open rows shared across all holders; the contains checks keep each layout in the list at
	 * most once.
	 */
	private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<>();

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	public int getCount() {
		// Fixed at four rows, independent of the bound list.
		return 4;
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

		@ViewInject(R.id.al_my_quiz)
		private AdapLayout al_my_quiz;

		@ViewInject(R.id.swipeLayout)
		private SwipeLayout swipeLayout;

		@ViewInject(R.id.rl_delete)
		private RelativeLayout rl_delete;

		protected ViewHolder(Context context, int layoutID) {
			super(context, layoutID);

		}

		@Override
		protected void prepareData() {
			// Tapping the AdapLayout content starts VipProblemUI from the holder's context.
			al_my_quiz.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, VipProblemUI.class));
				}
			});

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

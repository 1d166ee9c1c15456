/*
 * Shows exactly three vip_serviceenableauth_item rows and binds no data to them; prepareData
 * leaves each row as the layout defines it. The constructor stores a DeleteFace callback in the
 * public face field.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.BaseBean;

public class VipServiceEnableAuthAdapter<T extends BaseBean> extends BaseListAdapter<T> {

	public DeleteFace face;

	public VipServiceEnableAuthAdapter(DeleteFace face) {
		this.face = face;
	}

	public interface DeleteFace {
		void delete(int position);
	}

	@Override
	public int getCount() {
		// The row count is fixed at three, independent of the list.
		return 3;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}


	@Override
	protected int getViewId(T bean, int i) {
		return R.layout.vip_serviceenableauth_item;
	}


	private class ViewHolder extends BaseViewHolder<T> {


		protected ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
		}
	}
}

/*
 * Binds each VipSubscriptionBean to a vip_subscription_item row that shows a round-cropped head
 * image, the nickname and the subscription count. Taps on the row's delete text go to the
 * UnsubscribeFace given at construction. loadView takes the layout from getViewId and builds a
 * private ViewHolder, and its prepareData fills the injected views from the holder's bean and
 * position. The adapter only reports the position: removing the item and refreshing the list are
 * left to whoever implements the callback.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VipSubscriptionBean;
import com.elsanix.myframe.utils.MyConfig;

/**
 * 适配
 */

public class VipSubscriptionAdapter<T extends VipSubscriptionBean> extends BaseListAdapter<T> {

	/**
	 * Receives delete taps; set only in the constructor and read when a click happens, so a null
	 * face fails only at the first tap.
	 */
	private UnsubscribeFace face;

	public interface UnsubscribeFace {
		void delete(int position);
	}

	public VipSubscriptionAdapter(UnsubscribeFace face) {
		super();
		this.face = face;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	private class ViewHolder extends BaseViewHolder<T> {
		protected ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@ViewInject(R.id.iv_vip_subscription_item_headImage)
		private ImageView iv_vip_subscription_item_headImage;

		@ViewInject(R.id.tv_vip_subscription_item_name)
		private TextView tv_vip_subscription_item_name;

		@ViewInject(R.id.tv_vip_subscription_count)
		private TextView tv_vip_subscription_count;

		@ViewInject(R.id.tv_vip_subscription_delete)
		private TextView tv_vip_subscription_delete;

		@Override
		protected void prepareData() {
			ImageLoader.getInstance().displayImage(bean.getHeadImg(), iv_vip_subscription_item_headImage,
					MyConfig.optionsRound);
			tv_vip_subscription_item_name.setText(bean.getNickname());
			// Concatenating with "" turns the count into a String, so setText gets text; an int
			// passed directly would be taken as a string resource id.
			tv_vip_subscription_count.setText(bean.getSubscriptionCount() + "");
			tv_vip_subscription_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Sends the position captured when this row was bound, so the receiver must
					// index into the same list this adapter displays.
					face.delete(position);
				}
			});
		}
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.vip_subscription_item;
	}

}

/*
 * Binds planting and breeding video entries to list rows. The base list adapter asks loadView for
 * a holder, which inflates the single layout from getViewId. The holder's prepareData then fills
 * the injected title text and cover image from the current bean.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VideoPlantingBean;

/**
 * 种养殖视频 adapter
 */
public class ProjectVideoFragmentAdapter<T extends VideoPlantingBean> extends BaseListAdapter<T> {

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		// Each holder is built from whatever getViewId returns, so the row layout is chosen in one
		// place.
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.product_productvideofragmentadapter_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.iv_product_productvideofragmentadapter_item_image)
		private ImageView iv_product_productvideofragmentadapter_item_image;
		@ViewInject(R.id.tv_product_productvideofragmentadapter_item_name)
		private TextView tv_product_productvideofragmentadapter_item_name;

		protected ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			tv_product_productvideofragmentadapter_item_name.setText(bean.getSubjectTitle());
			// Glide shows the video drawable while loading and on failure, caches on disk, and
			// first shows a copy at one tenth of the full size.
			Glide.with(context).load(bean.getSubjectImg()).placeholder(R.drawable.video)
					.error(R.drawable.video).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f)
					.into(iv_product_productvideofragmentadapter_item_image);
			Log.e("标题地："+bean.getSubjectTitle());
		}
	}

}

/*
 * Binds each VipDownBean.VideosBean to a vip_mydownloading_item row that shows its subject image
 * and subject title. loadView creates a ViewHolder for the layout id from getViewId. prepareData
 * then reads the typed bean directly; no cast is needed because the holder is declared with T.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VipDownBean;

public class VipMyDownLoadingAdapter<T extends VipDownBean.VideosBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.vip_mydownloading_item;
    }


    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.iv_vip_mydownloading_item_im)
        private ImageView iv_vip_mydownloading_item_im;

        @ViewInject(R.id.tv_vip_mydownloading_item_title)
        private TextView tv_vip_mydownloading_item_title;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // Glide is bound to the holder's context. The program drawable shows while loading and
            // on failure, a tenth-size thumbnail is shown first, and every form of the image is
            // kept in the disk cache.
            Glide.
                    with(context).
                    load(bean.getSubjectImg()).
                    placeholder(R.drawable.program).
                    error(R.drawable.program).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    thumbnail(0.1f).
                    into(iv_vip_mydownloading_item_im);
            tv_vip_mydownloading_item_title.setText(bean.getSubjectTitle());
        }
    }
}

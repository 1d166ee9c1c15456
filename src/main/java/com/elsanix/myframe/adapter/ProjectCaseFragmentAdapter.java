/*
 * Binds each CaseBean to a tile that shows its title, a cover image that Glide loads from
 * getSurfacePlot, and a play icon. The icon is hidden for type "2" entries and shown for every
 * other type.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.CaseBean;

/**
 * 方案
 */

public class ProjectCaseFragmentAdapter<T extends CaseBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context,final T bean, int position) {

        return new ViewHolder(context,getViewId(bean, position));
    }
    @Override
    protected int getViewId(T bean, int position) {
        // Every item uses this same layout.
        return R.layout.product_productvideofragmentadapter_item;
    }
    //自己的ViewHolder
    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.iv_product_productvideofragmentadapter_item_image)
        private ImageView iv_product_productvideofragmentadapter_item_image;
        @ViewInject(R.id.iv_product_productvideofragmentadapter_item_play)
        private ImageView iv_product_productvideofragmentadapter_item_play;
        @ViewInject(R.id.tv_product_productvideofragmentadapter_item_name)
        private TextView tv_product_productvideofragmentadapter_item_name;
        protected ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            tv_product_productvideofragmentadapter_item_name.setText(bean.getTitle());
            // The video drawable shows while loading and on failure. Source and resized images are
            // cached on disk, and a tenth-size thumbnail appears first.
            Glide.with(context).load(bean.getSurfacePlot())
                    .placeholder(R.drawable.video)
                    .error(R.drawable.video)
                    .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存格式
                    .thumbnail(0.1f).into(iv_product_productvideofragmentadapter_item_image);
            // The constant comes first in the comparison, so a null type shows the play icon
            // instead of throwing.
            if ("2".equals(bean.getType()))
            {
                //文件
                iv_product_productvideofragmentadapter_item_play.setVisibility(View.GONE);
            }else{
                //视频
                iv_product_productvideofragmentadapter_item_play.setVisibility(View.VISIBLE);
            }

        }
    }

}

/*
 * Binds each child category bean to a grid cell that shows its name and an image that Glide loads
 * from getCategoryImg.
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
import com.elsanix.myframe.beans.ProjectFragmentBean;

/**
 * 项目2适配器
 */

public class Project2ItemAdapter<T extends ProjectFragmentBean.ProductCategorysBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(final Context context,final  T bean, int position) {
        return new ViewHolder(context,getViewId(bean, position));
    }
    @Override
    protected int getViewId(T bean, int position) {
        // Every cell uses this one layout, whatever the bean or position.
        return R.layout.item_item_project2;
    }
    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_item_item_project2)
        private TextView tv_item_item_project2;
        @ViewInject(R.id.iv_item_item_project2)
        private ImageView iv_item_item_project2;
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }
        @Override
        protected void prepareData() {

            tv_item_item_project2.setText(bean.getCategoryName());
            // The programdefault drawable shows while loading and also on failure. Both source and
            // resized images are cached on disk, and a thumbnail at a tenth of the target size
            // appears first. The request is bound to the cell view's context.
            Glide.with(convertView.getContext())
                    .load(bean.getCategoryImg())
                    .placeholder(R.drawable.programdefault)
                    .error(R.drawable.programdefault)
                    .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存格式
                    .thumbnail(0.1f)
                    .into(iv_item_item_project2);

        }
    }
}

/*
 * Shows at most the first two products of a ScreenBean product list, using the same row layout and
 * binding as ProductSeekAdapter. getCount caps the row count, so entries after index 1 are never
 * shown even though they stay in the list.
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
import com.elsanix.myframe.beans.ScreenBean;

public class ProductSeekAdapter2<T extends ScreenBean.ProductsBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    public int getCount() {
        // Caps the row count at two: a list of 5 gives 2 and a list of 1 gives 1. The list must be
        // set before the view asks for its count, because size() is called on it directly.
        return list.size() <= 2 ? list.size() : 2;
    }

    @Override
    protected int getViewId(T t, int i) {
        return R.layout.product_seek_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_product_seek_name)
        private TextView tv_product_seek_name;
        @ViewInject(R.id.tv_product_seek_model)
        private TextView tv_product_seek_model;
        @ViewInject(R.id.tv_product_seek_category_name)
        private TextView tv_product_seek_category_name;
        @ViewInject(R.id.im_product_seek_logo)
        private ImageView im_product_seek_logo;

        protected ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // The brand name fills the view with id tv_product_seek_model, and the product model
            // fills tv_product_seek_category_name.
            tv_product_seek_name.setText(bean.getProductName());
            tv_product_seek_model.setText(bean.getBrandName());
            tv_product_seek_category_name.setText(bean.getProductModel());
            // Glide shows programdefault as both the loading and the error image, loads a 10%
            // thumbnail first, and caches both source and transformed images on disk.
            Glide.with(convertView.getContext())
                    .load(bean.getProductImg())
                    .placeholder(R.drawable.programdefault)
                    .error(R.drawable.programdefault)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .into(im_product_seek_logo);
        }
    }
}

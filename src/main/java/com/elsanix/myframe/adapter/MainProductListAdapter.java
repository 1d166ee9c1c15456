/*
 * Binds home product rows: the product name, the model in the gray text field, the brand in the
 * blue text field, and the product image loaded through Glide.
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
import com.elsanix.myframe.beans.HomeBean;

public class MainProductListAdapter<T extends HomeBean.ProductListBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.item_main_product;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.iv_product_img)
        private ImageView iv_product_img;
        @ViewInject(R.id.tv_product_name)
        private TextView tv_product_name;
        @ViewInject(R.id.tv_product_gray)
        private TextView tv_product_gray;
        @ViewInject(R.id.tv_product_blue)
        private TextView tv_product_blue;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            tv_product_name.setText(bean.getProductName());
            tv_product_gray.setText(bean.getProductModel());
            tv_product_blue.setText(bean.getBrandName());

            // Glide shows the video drawable while loading and on failure, caches both the source
            // and the resized image on disk, and first shows a thumbnail at a tenth of the target
            // size.
            Glide.with(context)
                    .load(bean.getProductImg())
                    .placeholder(R.drawable.video)
                    .error(R.drawable.video)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .into(iv_product_img);

        }
    }
}

/*
 * Shows at most the first two plan categories of a ScreenBean, using the same row layout as
 * ProgramFragmentAdapter but without dashes around the name. getCount caps the rows, and
 * prepareData loads the scheme image with Glide and sets the name read from the list.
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

public class ProgramFragmentAdapter2<T extends ScreenBean.PlanCategorysBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    public int getCount() {
        // At most two rows are shown: a list of 4 gives 2 and an empty list gives 0. The list must
        // be set before the count is asked for, since size() is called on it directly.
        return list.size() <= 2 ? list.size() : 2;
    }

    @Override
    protected int getViewId(T bean, int i) {
        return R.layout.programfragment_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        //图片
        @ViewInject(R.id.iv_programfragment_item_image)
        private ImageView iv_programfragment_item_image;
        //名称
        @ViewInject(R.id.tv_programfragment_item_name)
        private TextView tv_programfragment_item_name;

        protected ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // Glide uses the video drawable as the placeholder and error image, loads a 10%
            // thumbnail first, and caches every form of the image on disk.
            Glide.with(context)
                    .load(bean.getSchemeImg())
                    .placeholder(R.drawable.video)
                    .error(R.drawable.video)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .into(iv_programfragment_item_image);
            // The name is read from the list at the row's position and shown as is, with no
            // surrounding dashes.
            tv_programfragment_item_name.setText(list.get(position).getSchemeName());
        }
    }
}

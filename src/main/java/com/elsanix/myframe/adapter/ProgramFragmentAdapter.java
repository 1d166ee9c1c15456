/*
 * Shows a list of schemes, with each row showing a scheme image and its name framed by dashes.
 * Images are loaded by Glide with the video drawable as placeholder and error image, while the
 * name is read from the adapter's list at the row's position.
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
import com.elsanix.myframe.beans.ProgramFragmentBean;

public class ProgramFragmentAdapter<T extends ProgramFragmentBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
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
            // The image is loaded against the holder's context, and the result is cached on disk
            // in both source and transformed forms, with a tenth-size thumbnail shown first.
            Glide.with(context)
                    .load(bean.getSchemeImg())
                    .placeholder(R.drawable.video)
                    .error(R.drawable.video)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .into(iv_programfragment_item_image);
            // The name comes from the list element at this row's position rather than from the
            // holder's bean, and it is wrapped in dashes: "Office" becomes "-Office-".
            tv_programfragment_item_name.setText("-"+list.get(position).getSchemeName()+"-");
        }
    }

}

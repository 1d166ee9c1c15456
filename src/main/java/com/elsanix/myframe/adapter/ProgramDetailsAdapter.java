/*
 * Shows a program's plans as rows, each with a plan image and a scheme name. The image is loaded
 * by Glide with the video drawable standing in while it loads and when it fails, and the name is
 * wrapped in dashes before it is shown.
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
import com.elsanix.myframe.beans.ProgramDetailsBean;

public class ProgramDetailsAdapter<T extends ProgramDetailsBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int i) {
        return R.layout.programdetails_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {

        //图片
        @ViewInject(R.id.iv_programdetails_item_image)
        private ImageView iv_programdetails_item_image;
        //名称
        @ViewInject(R.id.tv_programdetails_item_name)
        private TextView tv_programdetails_item_name;

        protected ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // The request is tied to the holder's context, and DiskCacheStrategy.ALL keeps both
            // the source and the resized image on disk.
            Glide.with(context)
                    .load(bean.getPlanImg())
                    .placeholder(R.drawable.video)
                    .error(R.drawable.video)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .into(iv_programdetails_item_image);
            // The name is framed by dashes; for example, "Kitchen" is shown as "-Kitchen-", and a
            // null name is shown as "-null-".
            tv_programdetails_item_name.setText("-" + bean.getSchemeName() + "-");
        }
    }
}

/*
 * Shows each image of a question reply as one cell of a grid. The base grid adapter calls loadView
 * to build a holder on the item layout. The holder's prepareData then loads the current bean's
 * image URL into the cell's ImageView through Glide.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.mutils.adapter.BaseGridAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.QuestionDetailBean;

/**
 *功能:问答回复下的图片的展示适配器
 */

public class QuestionReplyImageGridAdapter<T extends QuestionDetailBean.OpitionListBean.ImageListBean> extends BaseGridAdapter<T> {
    /**
     * numColumns goes straight to BaseGridAdapter, which lays the items out in that many columns.
     */
    public QuestionReplyImageGridAdapter(int numColumns) {
        super(numColumns);
    }


    @Override
    protected BaseViewHolder<T> loadView(Context context) {
        // Every cell uses the same layout, so the holder is built the same way whatever the item.
        return new ViewHolder(context, R.layout.item_project_comment_image_gride);
    }


    private class ViewHolder extends BaseViewHolder<T> {

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }
        @ViewInject(R.id.iv_comment_image)
        private ImageView iv_comment_image;

        @Override
        protected void prepareData() {
            // Glide shows the video drawable while loading and on failure, caches both the source
            // and the resized image on disk, and first shows a thumbnail at 10% of full size.
            Glide.with(convertView.getContext())
                    .load(bean.getImgurl())
                    .placeholder(R.drawable.video)
                    .error(R.drawable.video)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .into(iv_comment_image);


        }
    }
}

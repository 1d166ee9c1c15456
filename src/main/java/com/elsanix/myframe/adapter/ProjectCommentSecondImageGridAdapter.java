/*
 * Fills a grid of reply images, one ImageView per image bean, each loaded by URL through Glide.
 * The column count reaches BaseGridAdapter through the constructor, and the reply list adapter
 * passes three.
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
import com.elsanix.myframe.beans.ProjectCommentListBean;

/**
 * （项目评论的回复列表）图片Grid
 */

public class ProjectCommentSecondImageGridAdapter<T extends ProjectCommentListBean.ListBean.ImagesListBean> extends BaseGridAdapter<T> {
    public ProjectCommentSecondImageGridAdapter(int numColumns) {
        super(numColumns);
    }
    @Override
    protected BaseViewHolder<T> loadView(Context context) {
        // Every cell inflates the same layout, so no bean or position is needed here.
        return new ViewHolder(context,R.layout.item_project_comment_image_gride4);
    }



    private class ViewHolder extends BaseViewHolder<T>{
        @ViewInject(R.id.iv_comment_image)
        private ImageView iv_comment_image;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // Each bind starts a new load into the cell's ImageView, showing the video drawable
            // while loading and when the load fails.
            Glide.with(convertView.getContext())
                    .load(bean.getImgurl())
                    .placeholder(R.drawable.video)//加载中展示的图片
                    .error(R.drawable.video)//加载失败的图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//设置全缓存
                    .thumbnail(0.1f)//通过该方法能够实现首先加载其10%大小的图片，后加载完全
                    .into(iv_comment_image);
        }
    }
}

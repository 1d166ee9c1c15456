/*
 * Fills a grid with a fixed number of columns with comment images, loading each bean's getImgurl
 * into an ImageView with Glide.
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

public class ProjectCommentFirstImageGridAdapter<T extends ProjectCommentListBean.CommentListBean.ImagesListBean> extends BaseGridAdapter<T> {
   /**
    * The column count is passed unchanged to BaseGridAdapter.
    */
   public ProjectCommentFirstImageGridAdapter(int numColumns) {
    super(numColumns);
}


    @Override
    protected BaseViewHolder<T> loadView(Context context) {
        // loadView receives only a context, so every cell uses the same layout.
        return new ViewHolder(context, R.layout.item_project_comment_image_gride3);
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.iv_comment_image)
        private ImageView iv_comment_image;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // The request is bound to the cell view's context. The video drawable covers loading
            // and failure, all variants are cached on disk, and a tenth-size thumbnail shows
            // first.
            Glide.with(convertView.getContext())
                    .load(bean.getImgurl())
                    .placeholder(R.drawable.video)
                    .error(R.drawable.video)
                    .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存格式
                    .thumbnail(0.1f)
                    .into(iv_comment_image);
        }
    }
}

/*
 * Shows the images attached to one reply in a grid; the reply list builds it with four columns.
 * Each cell inflates one comment-image layout. It loads the bound url with Glide, using the video
 * drawable as placeholder and error image, full disk caching and a one-tenth thumbnail first.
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
 * 问答 图片 adapter
 */
public class QuestionReplyImageAdapter<T extends QuestionDetailBean.OpitionListBean.ReplyListBean.ImageListBean> extends BaseGridAdapter<T> {
    public QuestionReplyImageAdapter(int numColumns) {
        super(numColumns);
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context) {
        return new ViewHolder(context, R.layout.item_project_comment_image_gride2);
    }
    private class ViewHolder extends BaseViewHolder<T> {

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @ViewInject(R.id.iv_comment_image)
        private ImageView iv_comment_image;

        @Override
        protected void prepareData() {
            // The Glide request is tied to the cell view's own context rather than the holder's
            // context field.
            Glide.with(convertView.getContext()).load(bean.getImgurl()).placeholder(R.drawable.video)
                    .error(R.drawable.video).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f)
                    .into(iv_comment_image);

        }
    }

}

/*
 * Lists video-planting search results as rows, each with a cover image, a title and a text. Every
 * row uses one fixed layout from getViewId, and loadView builds a holder on it. The holder's
 * prepareData fills the two text views and loads the cover through Glide. The list has no cap on
 * its length.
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
import com.elsanix.myframe.beans.VideoPlantingBean;

public class VideoPlantingSeekAdapter<T extends VideoPlantingBean> extends BaseListAdapter<T> {
    @Override
    protected int getViewId(T t, int i) {
        // The same seek-item layout is used by VideoPlantingSeekAdapter2, so changes to it affect
        // both lists.
        return R.layout.video_planting_seek_item;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T t, int i) {
        // The layout id comes from getViewId, so the item and position only matter if getViewId
        // starts to depend on them.
        return new ViewHolder(context, getViewId(t, i));
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.im_video_planting_seek_image)
        private ImageView im_video_planting_seek_image;
        @ViewInject(R.id.im_video_planting_seek_title)
        private TextView im_video_planting_seek_title;
        @ViewInject(R.id.im_video_planting_seek_content)
        private TextView im_video_planting_seek_content;

        protected ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // The field named im_…_title is a TextView, though its name looks like an image view.
            // It holds the subject title.
            im_video_planting_seek_title.setText(bean.getSubjectTitle());
            im_video_planting_seek_content.setText(bean.getVideoText());
            // The cover loads from the subject image URL. The video drawable is shown while
            // loading and on error, caching is full, and a 10% thumbnail appears first.
            Glide.with(convertView.getContext())
                    .load(bean.getSubjectImg())
                    .placeholder(R.drawable.video)
                    .error(R.drawable.video)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .into(im_video_planting_seek_image);
        }
    }
}

/*
 * Binds each VideoPlayBean in the list to one row of the video_planting_seek_item layout.
 * BaseListAdapter calls loadView to create a ViewHolder for the layout id that getViewId returns,
 * and the annotated fields are filled from that layout. prepareData then copies the bean's title
 * and intro into the two text views and loads its image through Glide.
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
import com.elsanix.myframe.beans.VideoPlayBean;

public class VideoPlaySeekAdapter <T extends VideoPlayBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        // The layout id comes from getViewId, so the row layout is chosen in that one method.
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T t, int i) {
        return R.layout.video_planting_seek_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.im_video_planting_seek_image)
        private ImageView im_video_planting_seek_image;

        @ViewInject(R.id.im_video_planting_seek_content)
        private TextView im_video_planting_seek_content;

        @ViewInject(R.id.im_video_planting_seek_title)
        private TextView im_video_planting_seek_title;


        protected ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // bean is the holder's current item; the cast lets the VideoPlayBean getters be called
            // on it.
            im_video_planting_seek_title.setText(((VideoPlayBean)bean).getLiveTitle());
            im_video_planting_seek_content.setText(((VideoPlayBean)bean).getLiveIntro());
            // The video drawable shows while the image loads and stays if loading fails; a copy at
            // a tenth of full size is requested first and shown until the full image arrives.
            Glide.
                    with(convertView.getContext()).
                    load(((VideoPlayBean)bean).getLiveImg()).
                    placeholder(R.drawable.video).
                    error(R.drawable.video).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    thumbnail(0.1f).
                    into(im_video_planting_seek_image);
        }
    }
}

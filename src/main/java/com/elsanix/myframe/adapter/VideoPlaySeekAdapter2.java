/*
 * Fills at most two rows of the video_planting_seek_item layout from ScreenBean.LivesBean items,
 * showing each item's title, intro and image. getCount caps how many rows exist, and loadView
 * builds a ViewHolder from the id getViewId returns. prepareData then binds the holder's bean to
 * its injected views, loading the image through Glide.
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

public class VideoPlaySeekAdapter2 <T extends ScreenBean.LivesBean> extends BaseListAdapter<T> {


    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    public int getCount() {
        // Caps the list at two rows: 5 items give 2 rows, 1 item gives 1, and an empty list gives
        // 0, so items past index 1 are never shown.
        return list.size()<=2?list.size():2;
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
            im_video_planting_seek_title.setText(((ScreenBean.LivesBean)bean).getLiveTitle());
            im_video_planting_seek_content.setText(((ScreenBean.LivesBean)bean).getLiveIntro());
            // Glide keeps every form of the image it produces in the disk cache. The video
            // drawable covers both the loading and the failed state, and a tenth-size thumbnail
            // shows first.
            Glide.
                    with(convertView.getContext()).
                    load(((ScreenBean.LivesBean) bean).getLiveImg()).
                    placeholder(R.drawable.video).
                    error(R.drawable.video).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    thumbnail(0.1f).
                    into(im_video_planting_seek_image);
        }
    }
}

/*
 * Shows video-planting subjects as grid cells, each with a cover image, a title and a text.
 * BaseGridAdapter sets the column count through the constructor, and loadView builds a holder on
 * one fixed cell layout. The holder's prepareData fills both text views and loads the cover
 * through Glide.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.mutils.adapter.BaseGridAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VideoPlantingBean;

public class VideoPlantingAdapter<T extends VideoPlantingBean> extends BaseGridAdapter<T> {
    /**
     * The column count is handed to the base class unchanged.
     */
    public VideoPlantingAdapter(int numColumns) {
        super(numColumns);
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context) {
        // Every cell is built from the same layout.
        return new ViewHolder(context, R.layout.video_planting_item);
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.im_video_planting_item)
        private ImageView im_video_planting_item;
        @ViewInject(R.id.tv_video_planting_item_title)
        private TextView tv_video_planting_item_title;
        @ViewInject(R.id.tv_video_planting_item_content)
        private TextView tv_video_planting_item_content;
        @ViewInject(R.id.video_planting_item)
        private LinearLayout video_planting_item;

        protected ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // The text views are filled before the image request starts, so the text shows at once
            // while the image loads.
            tv_video_planting_item_title.setText(bean.getSubjectTitle());
            tv_video_planting_item_content.setText(bean.getVideoText());
            // The cover is the bean's subject image URL. The video drawable is shown while it
            // loads and if it fails, disk caching covers source and resized data, and a 10%
            // thumbnail appears first.
            Glide.with(convertView.getContext())
                    .load(bean.getSubjectImg())
                    .placeholder(R.drawable.video)
                    .error(R.drawable.video)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .into(im_video_planting_item);
        }
    }
}

/*
 * Shows filter-result subjects in the same row layout as VideoPlantingSeekAdapter, but its items
 * are ScreenBean.SubjectsBean. getCount limits the list to at most two rows. Each holder fills the
 * title and text and loads the cover image through Glide.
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

public class VideoPlantingSeekAdapter2<T extends ScreenBean.SubjectsBean> extends BaseListAdapter<T>{
    @Override
    public int getCount() {
        // At most two rows are ever shown. For example, a list of 7 gives 2 rows and a list of 1
        // gives 1, and an empty list gives none.
        return list.size() <= 2 ? list.size() : 2;
    }

    @Override
    protected int getViewId(T t, int i) {
        // This is the same seek-item layout the other search adapter uses, so both lists share its
        // view ids.
        return R.layout.video_planting_seek_item;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T t, int i) {
        // The layout id comes from getViewId, not a literal, so the two methods stay in step.
        return new ViewHolder(context,getViewId(t,i));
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
            // Title and text come from the subject bean. Null values reach setText as they are.
            im_video_planting_seek_title.setText(bean.getSubjectTitle());
            im_video_planting_seek_content.setText(bean.getVideoText());
            // The video drawable covers loading and failure. DiskCacheStrategy.ALL keeps source
            // and resized data, and thumbnail(0.1f) shows a 10%-size version first.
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

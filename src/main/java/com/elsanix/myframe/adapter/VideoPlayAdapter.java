/*
 * Lists live broadcasts, each with a cover image, a title, an introduction and a state icon.
 * getViewId returns one fixed layout for all rows, and loadView builds a holder on it. The
 * holder's prepareData loads the cover through Glide, sets the two text views, and picks the state
 * icon from the bean's live-state number.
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
import com.elsanix.myframe.views.AdapLayout;

public class VideoPlayAdapter<T extends VideoPlayBean> extends BaseListAdapter<T> {
    @Override
    protected int getViewId(T t, int i) {
        // One layout serves all rows, whatever the item's state.
        return R.layout.item_videoplay_fragment;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T t, int i) {
        return new ViewHolder(context, getViewId(t, i));
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.al_item_videoplay)
        private AdapLayout al_item_videoplay;
        @ViewInject(R.id.im_videoplay_image)
        private ImageView im_videoplay_image;
        @ViewInject(R.id.tv_live_title)
        private TextView tv_live_title;
        @ViewInject(R.id.tv_live_content)
        private TextView tv_live_content;
        @ViewInject(R.id.iv_videoplay_state)
        private ImageView iv_videoplay_state;

        protected ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {

            // The cover comes from the live image URL. The video drawable shows while it loads and
            // if it fails, with full disk caching and a 10% thumbnail first.
            Glide.with(convertView.getContext())
                    .load(bean.getLiveImg())
                    .placeholder(R.drawable.video)
                    .error(R.drawable.video)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .into(im_videoplay_image);
            tv_live_title.setText(bean.getLiveTitle());
            tv_live_content.setText(bean.getLiveIntro());
            // 1: 未开始, 2: 直播中, 3: 已结束
            switch (bean.getLiveState()) {
                // State 1 sets the not-started icon.
                case 1:
                    iv_videoplay_state.setImageResource(R.drawable.play_nostart);
                    break;
                // State 2 sets the playing icon.
                case 2:
                    iv_videoplay_state.setImageResource(R.drawable.play_playing);
                    break;
                // State 3 sets the ended icon. No default case exists, so any other value leaves
                // the icon the view already holds, which on a reused row is the previous item's
                // icon.
                case 3:
                    iv_videoplay_state.setImageResource(R.drawable.play_end);
                    break;
            }
        }
    }
}

/*
 * Binds subject rows, each with an image, a title, a text and a creation time, into a list. The
 * adapter returns one fixed layout from getViewId, and loadView builds a holder on that layout.
 * The holder's prepareData picks the image from the bean's deleted flag and fills the three text
 * views.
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
import com.elsanix.myframe.beans.SubscribePeopleBean;
import com.elsanix.myframe.utils.TimeUtils;

public class RadioListAdapter<T extends SubscribePeopleBean.SubjectBean> extends BaseListAdapter<T>{

    @Override
    protected int getViewId(T t, int i) {
        // The layout does not depend on the item or position, so all rows share one view type.
        return R.layout.item_radio_list;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T t, int i) {
        return new ViewHolder(context,getViewId(t,i));
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.iv_subject_img)
        private ImageView iv_subject_img;
        @ViewInject(R.id.tv_subject_title)
        private TextView tv_subject_title;
        @ViewInject(R.id.tv_video_text)
        private TextView tv_video_text;
        @ViewInject(R.id.tv_create_time)
        private TextView tv_create_time;
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // The constant is on the left of equals, so a null flag does not throw and takes the
            // else branch. Only the exact string "1" selects the deleted-video image.
            if ("1".equals(bean.getIsDelVideo())) {
                // For a deleted video, a local drawable replaces the subject image, so no
                // placeholder or disk cache is set here.
                Glide.with(convertView.getContext())
                        .load(R.drawable.is_del_video)
                        .into(iv_subject_img);

            }else{
                // Otherwise the remote subject image loads, with the project drawable shown while
                // loading and on error, full disk caching, and a 10% thumbnail first.
                Glide.with(convertView.getContext())
                        .load(bean.getSubjectImg())
                        .placeholder(R.drawable.project)
                        .error(R.drawable.project)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.1f)
                        .into(iv_subject_img);
            }
            tv_subject_title.setText(bean.getSubjectTitle());
            tv_video_text.setText(bean.getVideoText());
            // The raw creation time goes through TimeUtils.toTime before it is shown, so the view
            // never shows the unformatted value.
            tv_create_time.setText(TimeUtils.toTime(bean.getCreateTime()));
        }
    }
}

/*
 * Renders the reply rows under one comment. getCount caps the rows at two, so only the first two
 * replies of the list appear. Each row shows the reply author, the nickname of the comment's
 * author passed to the constructor, the reply text and its formatted time.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VideoCommentBean;
import com.elsanix.myframe.utils.TimeUtils;

/**
 * 评论下的回复列表，最多显示两条
 */

public class VideoPlantingParticularsReplyAdapter<T extends VideoCommentBean.OpitionListBean> extends BaseListAdapter {
    @Override
    protected int getViewId(Object o, int i) {
        return R.layout.video_planting_particulars_reply;
    }

    /**
     * The parent comment's author nickname. It is the same for every row and goes into tv_name2.
     */
    private String nickname1;

    public VideoPlantingParticularsReplyAdapter(String s) {
        this.nickname1 = s;
    }


    @Override
    public int getCount() {
        // Caps the row count at two. For example, 0 replies gives 0 rows, 1 gives 1, and 5 gives
        // 2, so later items are never bound.
        return list.size() <= 2 ? list.size() : 2;
    }

    @Override
    protected BaseViewHolder loadView(Context context, Object o, int i) {
        return new ViewHolder(context, getViewId(o, i));
    }

    /**
     * The holder is typed on T, so bean exposes the OpitionListBean getters even though the
     * adapter extends raw BaseListAdapter.
     */
    public class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.tv_name2)
        private TextView tv_name2;
        @ViewInject(R.id.tv_answer)
        private TextView tv_answer;
        @ViewInject(R.id.tv_date)
        private TextView tv_date;

        protected ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // Rows only exist when getCount is above zero, so this check holds whenever a row is
            // bound.
            if (list.size() != 0) {
                tv_name.setText(bean.getNickname());
                tv_name2.setText(nickname1);
                tv_answer.setText(bean.getContent());
                // The reply's raw creation time is formatted through TimeUtils.toTime before it is
                // shown.
                tv_date.setText(TimeUtils.toTime(bean.getCreateTime()));
            }
        }
    }
}

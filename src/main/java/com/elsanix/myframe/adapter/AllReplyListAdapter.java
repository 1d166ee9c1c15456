/*
 * Binds a list of comment entries, one row per OpitionListBean, showing avatar, nickname, content
 * text and creation time. loadView takes the layout id from getViewId, which is the same reply
 * layout for every row, and builds a ViewHolder on it. The holder's prepareData then copies the
 * bean's fields into views bound by id through @ViewInject.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VideoCommentBean;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtils;

/**
 * 评论listView适配器
 *
 */
public class AllReplyListAdapter<T extends VideoCommentBean.OpitionListBean> extends BaseListAdapter<T> {
    private int number;

    private class ViewHolder extends BaseViewHolder<T> {

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @ViewInject(R.id.iv_head)
        private ImageView iv_head;
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.tv_date)
        private TextView tv_date;
        @ViewInject(R.id.mlv_answer_replay)
        private MyListView mlv_answer_replay;
        @ViewInject(R.id.tv_answer)
        private TextView tv_answer;

        @Override
        protected void prepareData() {

            // The avatar URL is handed to Universal Image Loader, which loads it into iv_head
            // using the display options in MyConfig.optionsRound.
            ImageLoader.getInstance().displayImage(bean.getHeadImg(), iv_head, MyConfig.optionsRound);

            tv_name.setText(bean.getNickname());
            tv_answer.setText(bean.getContent());
            // createTime is passed unchanged to TimeUtils.toTime, and its result becomes the date
            // text.
            tv_date.setText(TimeUtils.toTime(bean.getCreateTime()));

        }
    }

    private void getNumber(int number) {
        this.number = number;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        // The layout comes from getViewId, so a change there applies to every holder built here.
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.item_question_answer_reply;
    }

}

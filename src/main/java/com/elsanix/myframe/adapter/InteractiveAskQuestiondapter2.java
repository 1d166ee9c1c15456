/*
 * Binds question rows from ScreenBean.QuestionsBean into the shared question row layout, with the
 * same avatar, badge and time rules as the other question adapters. getCount caps the list at two
 * rows, so the adapter suits a short preview of the first two questions.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ScreenBean;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtils;

/**
 * @ClassName: InteractiveAskQuestiondapter2
 */

public class InteractiveAskQuestiondapter2<T extends ScreenBean.QuestionsBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.item_interactive_ask_question;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.iv_expert)
        private ImageView iv_expert;
        @ViewInject(R.id.iv_solve)
        private ImageView iv_solve;
        @ViewInject(R.id.iv_head)
        private ImageView iv_head;
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.tv_question)
        private TextView tv_question;
        @ViewInject(R.id.tv_date)
        private TextView tv_date;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // A non-empty avatar URL goes to the image loader with MyConfig's round options; null
            // or empty shows the local live_icon.
            if (!TextUtils.isEmpty(bean.getHeadImg())) {
                ImageLoader.getInstance().displayImage(bean.getHeadImg(), iv_head, MyConfig.optionsRound);

            } else {
                iv_head.setImageResource(R.drawable.live_icon);
            }

            tv_name.setText(bean.getNickname());

            tv_question.setText(bean.getContent());
            if ("1".equals(bean.getType())) {
                // Type "1" hides the expert badge and "2" shows it; any other code leaves whatever
                // visibility this recycled row last had.
                iv_expert.setVisibility(View.GONE);
            } else if ("2".equals(bean.getType())) {
                iv_expert.setVisibility(View.VISIBLE);
            }
            //解决类型1未解决 2已解决
            if ("1".equals(bean.getSolveType())) {
                // Solve type "1" hides the solved badge, "2" shows it; other codes keep the
                // previous visibility.
                iv_solve.setVisibility(View.GONE);
            } else if ("2".equals(bean.getSolveType())) {
                iv_solve.setVisibility(View.VISIBLE);
            }
            //问题发布时间
            tv_date.setText(TimeUtils.toTime(bean.getCreateTime()));

        }

    }

    /**
     * 最多显示2条
     *
     * @return
     */
    @Override
    public int getCount() {
        // Caps the row count at two: a list of five questions shows only the first two, while
        // lists of zero or one show all their items.
        return list.size() <= 2 ? list.size() : 2;
    }
}

/*
 * Binds home-screen question rows from HomeBean.QuestionBean: the asker's avatar and nickname, the
 * question text, an expert badge, a solved badge and the posting time. Type and solve type are
 * string codes that switch the two badges on and off.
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
import com.elsanix.myframe.beans.HomeBean;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtils;

public class HomeInteractiveAskQuestiondapter<T extends HomeBean.QuestionBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        // The row layout is shared with the other question adapters, so the injected view ids
        // below must exist in item_interactive_ask_question.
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
            // A null or empty avatar URL uses the local live_icon; otherwise the image loader
            // fetches it with MyConfig's round options.
            if (TextUtils.isEmpty(bean.getHeadImg())) {
                iv_head.setImageResource(R.drawable.live_icon);
            } else {
                ImageLoader.getInstance().displayImage(bean.getHeadImg(), iv_head, MyConfig.optionsRound);
            }
            tv_name.setText(bean.getNickname());
            tv_question.setText(bean.getContent());
            // Type "1" hides the expert badge and "2" shows it; any other value leaves the badge
            // as it was, either the layout default or what an earlier bind on this recycled view
            // set.
            if ("1".equals(bean.getType())) {
                iv_expert.setVisibility(View.GONE);
            } else if ("2".equals(bean.getType())) {
                iv_expert.setVisibility(View.VISIBLE);
            }
            //解决类型1未解决 2已解决
            if ("1".equals(bean.getSolveType())) {
                // Solve type "1" hides the solved badge and "2" shows it; other codes keep the
                // previous visibility.
                iv_solve.setVisibility(View.GONE);
            } else if ("2".equals(bean.getSolveType())) {
                iv_solve.setVisibility(View.VISIBLE);
            }
            //问题发布时间
            tv_date.setText(TimeUtils.toTime(bean.getCreateTime()));

        }


    }
}

/*
 * Lists the replies and follow-ups under one answer. getCount caps the list at two entries unless
 * the adapter was built open, so the parent row expands or collapses it by creating a new adapter.
 * Each row shows a 追问 or 回复 label from the reply type, the content, nickname and formatted time.
 * It also shows a four-column image grid, and tapping an image opens ImagePagerActivity at that
 * image.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.adapter.OnItemGridClickListener;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.QuestionDetailBean;
import com.elsanix.myframe.photoViewUtils.ImagePagerActivity;
import com.elsanix.myframe.utils.TimeUtils;

import java.util.ArrayList;

//回答问答内部adapter
public class QuestionAnswerReplyListAdapter<T extends QuestionDetailBean.OpitionListBean.ReplyListBean> extends BaseListAdapter<T> {

    /**
     * Fixed for the adapter's life and has no setter, so changing it means building a new adapter.
     */
    private boolean isOpen = false;

    public QuestionAnswerReplyListAdapter(boolean isOpen) {
        this.isOpen = isOpen;
    }


    @Override
    public int getCount() {
        // Up to two replies always show in full. Longer lists show everything when open and two
        // when closed; for example, 5 replies give 5 rows open and 2 closed.
        return list.size() <= 2 ? list.size() : isOpen ? list.size() : 2;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.item_answer_reply;
    }


    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.tv_date)
        private TextView tv_date;

        @ViewInject(R.id.tv_answer_ask)
        private TextView tv_answer_ask;

        @ViewInject(R.id.tv_answer)
        private TextView tv_answer;

        @ViewInject(R.id.tv_answer_answerName)
        private TextView tv_answer_answerName;

        @ViewInject(R.id.mlv_question_reply_image)
        private MyListView mlv_question_reply_image;
        private ArrayList<String> imageList;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // Rebuilt on each bind, so a click opens only this reply's urls, indexed the same way
            // as the grid.
            imageList = new ArrayList<>();
            //图片
            for (int i = 0; i < bean.getImageList().size(); i++) {
                imageList.add(bean.getImageList().get(i).getImgurl());
            }
            // Four columns, passed through to the grid base adapter.
            QuestionReplyImageAdapter questionReplyImageAdapter = new QuestionReplyImageAdapter(4);
            questionReplyImageAdapter.setList(bean.getImageList());
            mlv_question_reply_image.setAdapter(questionReplyImageAdapter);
            questionReplyImageAdapter.setOnItemGridClickListener(new OnItemGridClickListener() {
                @Override
                public void OnItemClick(Object bean, int position) {
                    imageBrower(position, imageList);
                }
            });


            //判断是否是追问
            if ("1".equals(bean.getType())) {
                // Type "1" marks a follow-up; every other value, including null, shows 回复.
                tv_answer_ask.setText("追问");
            } else {
                tv_answer_ask.setText("回复");
            }
            tv_answer.setText(bean.getContent());
            tv_answer_answerName.setText(bean.getNickname());
            tv_date.setText(TimeUtils.toTime(bean.getCreateTime()));
        }

        //点击看大图
        protected void imageBrower(int position, ArrayList<String> urls2) {
            Intent intent = new Intent(context, ImagePagerActivity.class);
            intent.putExtra("image_urls", urls2);
            intent.putExtra("image_index", position);
            context.startActivity(intent);
        }
    }


}

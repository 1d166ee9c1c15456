/*
 * Lists the comments on a video, each with the author's avatar, name, time and text, plus a nested
 * list of up to two replies. The field i is compared with the logged-in user id from MyApplication
 * to decide whether the reply button shows. Each comment's reply list goes into a new
 * VideoPlantingParticularsReplyAdapter inside the row's ListView. Taps on the reply button and on
 * "watch all" go to the CommentReply callback, which must be set with setCommentReply before the
 * user can tap.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VideoCommentBean;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtils;
import com.elsanix.myframe.utils.Utility;

/**
 * 评论列表，每条评论下显示其回复
 */

public class VideoPlantingParticularsCommentAdapter<T extends VideoCommentBean> extends BaseListAdapter<T> {

    private PopupWindow popupWindow;
    /**
     * Compared in prepareData with the current user's id. Only a non-empty value that equals it
     * shows the reply button on every row.
     */
    private String i;

    public VideoPlantingParticularsCommentAdapter(String i) {
        this.i = i;
    }

    /**
     * The host implements this. replyAnswer gets the tapped view and the comment's reply id, and
     * watchAll gets the whole comment bean.
     */
    public interface CommentReply {
        void replyAnswer(View v, String replyId);

        void watchAll(VideoCommentBean mVideoCommentBean);
    }

    /**
     * Null until setCommentReply is called. Both click handlers call it directly.
     */
    private CommentReply commentReply;

    public CommentReply getCommentReply() {
        return commentReply;
    }

    public void setCommentReply(CommentReply commentReply) {
        this.commentReply = commentReply;
    }

    @Override
    protected int getViewId(T t, int i) {
        return R.layout.video_planting_particulars_comment;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T t, int i) {
        return new ViewHolder(context, getViewId(t, i));
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.iv_head_Img)
        private ImageView iv_head_Img;
        @ViewInject(R.id.tv_nick_name)
        private TextView tv_nick_name;
        @ViewInject(R.id.tv_comment_time)
        private TextView tv_comment_time;
        @ViewInject(R.id.tv_content)
        private TextView tv_content;
        @ViewInject(R.id.mlv_answer_replay)
        private ListView mlv_answer_replay;
        @ViewInject(R.id.tv_replt2)
        private LinearLayout tv_replt2;
        @ViewInject(R.id.iv_reply)
        private ImageView iv_reply;
        @ViewInject(R.id.ll_reply)
        private LinearLayout ll_reply;
        @ViewInject(R.id.ll_watch_all)
        private LinearLayout ll_watch_all;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // The avatar loads through Universal Image Loader with MyConfig.optionsRound, not
            // through Glide like the other adapters.
            ImageLoader.getInstance().displayImage(bean.getHeadImg(), iv_head_Img, MyConfig.optionsRound);
            tv_content.setText(bean.getContent());
            tv_nick_name.setText(bean.getNickname());
            tv_comment_time.setText(TimeUtils.toTime(bean.getCommentTime()));
            // Null or empty i hides the reply button. Otherwise it shows only when i equals
            // getUserId_2(), so every row of one adapter gets the same visibility.
            if (!TextUtils.isEmpty(i)) {
                if (i.equals(MyApplication.getInstance().getUserId_2())) {
                    tv_replt2.setVisibility(View.VISIBLE);
                } else {
                    tv_replt2.setVisibility(View.GONE);
                }
            }else{
                tv_replt2.setVisibility(View.GONE);
            }
            // getOpitionList() must not be null, since size() is called on it directly.
            if (bean.getOpitionList().size() != 0) {
                // A fresh reply adapter is built for each bind and is given the comment author's
                // nickname, which each reply row shows beside its own author.
                VideoPlantingParticularsReplyAdapter<VideoCommentBean.OpitionListBean> videoPlantingParticularsReplyAdapter = new VideoPlantingParticularsReplyAdapter<>(bean.getNickname());
                videoPlantingParticularsReplyAdapter.setList(bean.getOpitionList());

                mlv_answer_replay.setAdapter(videoPlantingParticularsReplyAdapter);
                // This runs after setAdapter, so the nested ListView's height is set from the rows
                // of the adapter just attached.
                Utility.setListViewHeightBasedOnChildren(mlv_answer_replay);
                iv_reply.setVisibility(View.VISIBLE);
                ll_reply.setVisibility(View.VISIBLE);
                // The reply adapter shows at most two rows, so "watch all" appears only when there
                // are more. For example, 2 replies shows both and hides it, and 5 replies shows
                // two and makes it visible.
                if (bean.getOpitionList().size() < 3) {
                    ll_watch_all.setVisibility(View.GONE);
                } else {
                    ll_watch_all.setVisibility(View.VISIBLE);
                }
            }else if (bean.getOpitionList().size() == 0) {
                // With no replies, the reply icon and the whole reply area are hidden.
                iv_reply.setVisibility(View.GONE);
                ll_reply.setVisibility(View.GONE);
            }
        }

        /**
         * xUtils binds this method to taps on tv_replt2. It passes the comment's reply id to the
         * host.
         */
        @OnClick(R.id.tv_replt2)
        private void reply(View v) {
            commentReply.replyAnswer(v, bean.getReplyId());
        }


        /**
         * Passes the full comment bean, so the host can show all its replies and not only the
         * first two.
         */
        @OnClick(R.id.ll_watch_all)
        private void ll_watch_all(View v) {
            commentReply.watchAll(bean);
        }
    }
}

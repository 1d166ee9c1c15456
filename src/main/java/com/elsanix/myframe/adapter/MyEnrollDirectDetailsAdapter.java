/*
 * Binds a list of VideoCommentBean rows, each showing an avatar, a nickname, the comment time and
 * the comment text. All rows use the single myenroll_directdetails_item layout. The holder's
 * fields are injected by view id through ViewInject, and prepareData copies the bean's values into
 * them.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VideoCommentBean;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtils;

public class MyEnrollDirectDetailsAdapter<T extends VideoCommentBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        // The layout id is taken from getViewId, so every row, whatever its position, is inflated
        // from the same layout.
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.myenroll_directdetails_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {

        //头像
        @ViewInject(R.id.iv_head_Img)
        private ImageView iv_head_Img;
        //昵称
        @ViewInject(R.id.tv_nick_name)
        private TextView tv_nick_name;
        //评论时间
        @ViewInject(R.id.tv_comment_time)
        private TextView tv_comment_time;
        //评论内容
        @ViewInject(R.id.tv_content)
        private TextView tv_content;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {

            // The avatar is loaded asynchronously by the shared ImageLoader instance using the
            // display options in MyConfig.optionsRound.
            ImageLoader.getInstance().displayImage(bean.getHeadImg(), iv_head_Img, MyConfig.optionsRound);
            tv_content.setText(bean.getContent());
            tv_nick_name.setText(bean.getNickname());
            // The raw comment time is formatted by TimeUtils.toTime before it is shown.
            tv_comment_time.setText(TimeUtils.toTime(bean.getCommentTime()));


        }
    }
}

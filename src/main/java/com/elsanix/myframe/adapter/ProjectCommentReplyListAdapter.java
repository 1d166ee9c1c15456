/*
 * Lists the replies under one project comment, each row showing the replier's and the replied-to
 * user's names, the time, the text and a three-column image grid. The open flag given to the
 * constructor caps the row count at two while closed. Each row's holder binds one reply bean and
 * opens ImagePagerActivity when one of its images is tapped.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.adapter.OnItemGridClickListener;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectCommentListBean;
import com.elsanix.myframe.photoViewUtils.ImagePagerActivity;
import com.elsanix.myframe.utils.TimeUtils;

import java.util.ArrayList;

/**
 * （项目评论的回复列表）
 */

public class ProjectCommentReplyListAdapter<T extends ProjectCommentListBean.ListBean> extends BaseListAdapter<T> {
    /**
     * Fixed for the adapter's lifetime; the comment list adapter creates a new instance whenever
     * the flag changes.
     */
    private boolean isOpen = false;
    public ProjectCommentReplyListAdapter(boolean isOpen) {
        this.isOpen=isOpen;
    }

    /**
     * Lists of 2 or fewer always show in full; longer lists show every row when open and only the
     * first 2 when closed. For example, 4 replies give 4 rows open and 2 rows closed.
     */
    @Override
    public int getCount() {
        int out;
        if (list.size() <= 2){
            out=list.size();
        }else {
            if (isOpen){
                out=list.size();
            }else {
                out=2;
            }

        }
        return out;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T t, int position) {
        return new ViewHolder(context, getViewId(t, position));
    }

    @Override
    protected int getViewId(T t, int position) {
        return R.layout.item_comment_reply;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_reply_name)
        private TextView tv_reply_name;
        @ViewInject(R.id.tv_by_reply_name)
        private TextView tv_by_reply_name;
        @ViewInject(R.id.tv_time)
        private TextView tv_time;
        @ViewInject(R.id.tv_reply_content)
        private TextView tv_reply_content;

        @ViewInject(R.id.mgv_second_image)
        private MyListView mgv_second_image;
        private ProjectCommentSecondImageGridAdapter projectCommentSecondImageGridAdapter = new ProjectCommentSecondImageGridAdapter<>(3);

        private ArrayList<String> imageList;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // The URL list is rebuilt per bind; if reading the images throws, the exception is
            // dropped and the list keeps whatever was added so far, so binding carries on.
            imageList = new ArrayList<>();
            try {
                if (bean != null) {
                    for (int i = 0; i < bean.getImagesList().size(); i++) {
                        imageList.add(bean.getImagesList().get(i).getImgurl());
                    }
                }
            } catch (Exception e) {

            }

            projectCommentSecondImageGridAdapter.setOnItemGridClickListener(new OnItemGridClickListener() {
                @Override
                public void OnItemClick(Object data, int position) {
                    imageBrower(position, imageList);
                }
            });
            // A null bean leaves every view of the row as it was.
            if (bean != null) {
                // A null image list is replaced by an empty one, so the grid shows no cells.
                if (bean.getImagesList() != null) {
                    projectCommentSecondImageGridAdapter.setList(bean.getImagesList());
                } else {
                    projectCommentSecondImageGridAdapter.setList(new ArrayList<>());
                }

                mgv_second_image.setAdapter(projectCommentSecondImageGridAdapter);
                // A replier flag equal to the string 1 gives a red name and anything else blue;
                // the replied-to name follows its own flag the same way.
                if ("1".equals(bean.getIsCsd())) {
                    tv_reply_name.setTextColor(Color.RED);
                } else {
                    tv_reply_name.setTextColor(Color.parseColor("#01a4f3"));
                }
                if ("1".equals(bean.getByisCsd())) {
                    tv_by_reply_name.setTextColor(Color.RED);
                } else {
                    tv_by_reply_name.setTextColor(Color.parseColor("#01a4f3"));
                }
                tv_reply_name.setText(bean.getNickname());
                tv_by_reply_name.setText(bean.getBynickname());
                tv_time.setText(TimeUtils.toTime(bean.getCreateTime()));
                tv_reply_content.setText(bean.getContent());
            }

        }

        /**
         * Same pager launch as the comment rows: all of this reply's URLs plus the tapped index.
         */
        protected void imageBrower(int position, ArrayList<String> urls) {
            Intent intent = new Intent(context, ImagePagerActivity.class);
            intent.putExtra("image_urls", urls);
            intent.putExtra("image_index", position);
            context.startActivity(intent);
        }
    }
}

/*
 * Screen listing the user's uploaded videos, with paging, swipe-to-delete and tap-to-play, plus a
 * title-bar button that opens the upload screen. It drives MyUpLoadUIP, which calls back
 * getselectVideoList with each parsed page, and the page field decides whether that page replaces
 * or extends the adapter's rows. Each return to the screen reloads page 1, so changes made
 * elsewhere, such as a new upload, appear on return. Open swipe rows are kept in swipeLayouts so
 * that starting to open one closes the rest.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VipUpLoadBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.SwipeLayout;
import com.elsanix.myframe.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.vip_myupload_layout)
public class MyUpLoadUI extends BaseUI implements MyUpLoadUIP.VipUpLoadUIFace, XListView.IXListViewListener {

    @ViewInject(R.id.xl_myupload)
    private XListView xl_myupload;

    @ViewInject(R.id.ll_seek_no_result)
    private LinearLayout ll_seek_no_result;

    MyUpLoadUIP myUpLoadUIP;
    private MyUploadAdapter<VipUpLoadBean> myUploadAdapter;
    /**
     * Holds the swipe rows that are open now. onOpen adds to it, onClose removes from it, and
     * closeSwipeLayout walks it.
     */
    private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<>();

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting page to 1 before the request makes the reply replace the rows instead of being
        // appended to the last page shown.
        page = 1;
        myUpLoadUIP.getselectVideoList(page);
    }

    @Override
    protected void setControlBasis() {
        rightVisible(R.drawable.vip_putvideo);
        setTitle("我的上传");
        myUpLoadUIP = new MyUpLoadUIP(this, getActivity());
        // Requests page 1 from the field's initializer. The reply reaches getselectVideoList,
        // which uses the adapter built in prepareData.
        myUpLoadUIP.getselectVideoList(page);
    }

    @Override
    protected void prepareData() {
        myUploadAdapter = new MyUploadAdapter<VipUpLoadBean>();
        xl_myupload.setAdapter(myUploadAdapter);
        xl_myupload.setXListViewListener(this);

    }


    @Override
    protected void netWork() {

    }

    @Override
    public void onLoadOver() {

    }

    /**
     * xUtils binds this handler through the annotation to the right-hand title-bar icon that
     * rightVisible shows above.
     */
    @OnClick(R.id.iv_rights)
    public void iv_right(View view) {
        startActivity(new Intent(getActivity(), VipPutVideoUI.class));
    }

    /**
     * The page last requested. onLoad and onResume set it, and it is read when a reply arrives.
     */
    private int page = 1;

    @Override
    public void getselectVideoList(List<VipUpLoadBean> vipUpLoadBeanList) {
        // Page 1 replaces the rows and any other page appends. After onLoad(2), for example, the
        // videos of page 2 follow those of page 1.
        if (page == 1) {
            myUploadAdapter.setList(vipUpLoadBeanList);
        } else {
            myUploadAdapter.addList(vipUpLoadBeanList);
        }
        // The empty-state view shows only when the adapter holds no rows in total.
        if (myUploadAdapter.getCount() == 0) {
            ll_seek_no_result.setVisibility(View.VISIBLE);
        } else {
            ll_seek_no_result.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoad(int pageIndex) {
        // The page is stored before the request so that its reply is appended or used as a
        // replacement according to this page.
        page = pageIndex;
        myUpLoadUIP.getselectVideoList(page);
    }

    //关闭swipeLayout
    private void closeSwipeLayout() {
        // Closes each tracked open row. It is called when a row starts to open.
        for (SwipeLayout swipeLayout : swipeLayouts) {
            swipeLayout.close();
        }
    }

    public class MyUploadAdapter<T extends VipUpLoadBean> extends BaseListAdapter<T> {

        @Override
        protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
            return new ViewHolder<T>(context, getViewId(bean, position));
        }

        @Override
        protected int getViewId(T bean, int position) {
            return R.layout.vip_myupload_item;
        }

        /**
         * Binds one VipUpLoadBean to a row and reports the row's swipe state into swipeLayouts.
         */
        private class ViewHolder<T extends VipUpLoadBean> extends BaseViewHolder<T> implements
                SwipeLayout.OnSwipeStateChangeListener {

            @ViewInject(R.id.swipeLayout)
            private SwipeLayout swipeLayout;

            @ViewInject(R.id.iv_upload_video_image)
            private ImageView iv_upload_video_image;

            @ViewInject(R.id.tv_upload_video_title)
            private TextView tv_upload_video_title;

            @ViewInject(R.id.tv_upload_video_time)
            private TextView tv_upload_video_time;

            @ViewInject(R.id.rl_delete)
            private RelativeLayout rl_delete;

            @ViewInject(R.id.tv_upload_video_content)
            private TextView tv_upload_video_content;

            @ViewInject(R.id.tv_upload_video_audit)
            private TextView tv_upload_video_audit;

            @ViewInject(R.id.ll_upload_item)
            private LinearLayout ll_upload_item;


            public ViewHolder(Context context, int layoutID) {
                super(context, layoutID);
            }

            @Override
            protected void prepareData() {
                tv_upload_video_title.setText(bean.getSubjectTitle());
                tv_upload_video_content.setText(bean.getVideoText());
                // Cover image: a placeholder shows while it loads and the same image on error. All
                // data goes to the disk cache, and a thumbnail at 10% size shows first.
                Glide.with(convertView.getContext())
                        .load(bean.getSubjectImg())
                        .placeholder(R.drawable.video)
                        .error(R.drawable.video)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.1f)
                        .into(iv_upload_video_image);
                // TimeUtils.toTime formats createTime for display.
                tv_upload_video_time.setText(TimeUtils.toTime(bean.getCreateTime()));
                // audit is compared as a string. "3" shows as rejected and "2" as approved; any
                // other value, null included, shows as under review. All three use the same grey.
                if ("3".equals(bean.getAudit())) {
                    tv_upload_video_audit.setText("审核未通过");
                    tv_upload_video_audit.setTextColor(Color.parseColor("#999999"));
                } else if ("2".equals(bean.getAudit())) {
                    tv_upload_video_audit.setText("审核已通过");
                    tv_upload_video_audit.setTextColor(Color.parseColor("#999999"));
                } else {
                    tv_upload_video_audit.setText("审核中");
                    tv_upload_video_audit.setTextColor(Color.parseColor("#999999"));
                }

                rl_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes by subjectId. On success the presenter reloads page 1, which
                        // replaces the rows.
                        page = 1;
                        myUpLoadUIP.getdelVideo(bean.getSubjectId());
                    }
                });

                ll_upload_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("jinlaile");
                        // The system picks a player from a video MIME type built from the URL's
                        // extension.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String strend = "";
                        // The extension match ignores case, so "clip.MP4" gives "video/mp4". A URL
                        // ending in none of the four extensions leaves strend empty, and the type
                        // is just "video/".
                        if (bean.getSubjectUrl().toLowerCase().endsWith(".mp4")) {
                            strend = "mp4";
                        } else if (bean.getSubjectUrl().toLowerCase().endsWith(".3gp")) {
                            strend = "3gp";
                        } else if (bean.getSubjectUrl().toLowerCase().endsWith(".mov")) {
                            strend = "mov";
                        } else if (bean.getSubjectUrl().toLowerCase().endsWith(".wmv")) {
                            strend = "wmv";
                        }

                        intent.setDataAndType(Uri.parse(bean.getSubjectUrl()), "video/" + strend);
                        startActivity(intent);
                    }
                });


                // The holder is the row's swipe listener, so open rows are tracked in
                // swipeLayouts.
                swipeLayout.setOnSwipeStateChangeListener(this);
            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                // The contains check makes a repeated close event harmless and keeps the list
                // limited to open rows.
                if (swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.remove(swipeLayout);
                }
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                // The contains check keeps each row in the list at most once.
                if (!swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.add(swipeLayout);
                }
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                // Other rows close as soon as this one starts opening, so at most one row ends up
                // open.
                closeSwipeLayout();
            }
        }
    }
}

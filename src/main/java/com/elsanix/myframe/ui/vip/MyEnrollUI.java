/*
 * Screen listing the user's event enrollments in a paged pull list, with a swipe-to-reveal delete
 * on each row. It asks MyEnrollP for pages, and MyEnrollP calls back getBean with each page and
 * pageCurrent when it reloads after a delete. The page field links the two and decides whether a
 * reply replaces or extends the rows. An inner adapter binds the rows, and its holders track
 * opened swipe rows in the shared swipeLayouts list so that opening one closes the others.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.MyEnrollBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.vip_myenroll_layout)
public class MyEnrollUI extends BaseUI implements XListView.IXListViewListener, MyEnrollP.MyEnrollFace {

    @ViewInject(R.id.xl_vip_myenroll)
    private XListView xl_vip_myenroll;

    private MyEnrollAdapter myEnrollAdapter;
    /**
     * Holds the swipe rows that are open now. onOpen fills it, onClose empties it, and
     * closeSwipeLayout walks it before another row opens.
     */
    private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<>();
    @ViewInject(R.id.ll_seek_no_result)
    private LinearLayout ll_seek_no_result;

    private MyEnrollP myEnrollP;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTitle("我的报名");
        // The presenter is created here because prepareData issues the first request through it.
        myEnrollP = new MyEnrollP(this,getActivity());
    }

    @Override
    protected void prepareData() {
        // The first request uses page 1 from the field's initializer. The reply arrives through
        // getBean, which uses the adapter assigned just below.
        myEnrollP.selectApplyList(page);
        myEnrollAdapter = new MyEnrollAdapter();
        xl_vip_myenroll.setAdapter(myEnrollAdapter);
        xl_vip_myenroll.setXListViewListener(this);
        // A second listener is registered here. Its onLoad does the same as this class's onLoad:
        // it stores the page before requesting it.
        xl_vip_myenroll.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onLoadOver() {
            }

            @Override
            public void onLoad(int pageIndex) {

                page = pageIndex;
                myEnrollP.selectApplyList(pageIndex);
            }
        });
    }

    @Override
    protected void netWork() {

    }

    /**
     * The page last requested, starting at 1. getBean reads it to choose between replacing and
     * appending, and pageCurrent hands it to the presenter.
     */
    private int page = 1;

    @Override
    public void onLoadOver() {

    }

    @Override
    public void onLoad(int pageIndex) {
        // The page is stored before the request so that getBean, which runs when the reply comes,
        // knows which page the rows belong to.
        page = pageIndex;
        myEnrollP.selectApplyList(page);
    }

    @Override
    public void getBean(List<MyEnrollBean> myEnrollBeen) {

        // Page 1 replaces the rows; this covers the first load and the reload after a delete. Any
        // later page appends, so page 2 adds its rows after those of page 1.
        if (page == 1) {
            myEnrollAdapter.setList(myEnrollBeen);
        } else {
            myEnrollAdapter.addList(myEnrollBeen);
        }

        // The empty-state view depends on the adapter's total, not on this page alone, so an empty
        // page 3 keeps the view hidden.
        if (myEnrollAdapter.getCount() == 0) {
            ll_seek_no_result.setVisibility(View.VISIBLE);
        } else {
            ll_seek_no_result.setVisibility(View.GONE);
        }


    }

    @Override
    public int pageCurrent() {
        return page;
    }

    /**
     * Adapter with a single row layout. It also owns closeSwipeLayout, which the holders call.
     */
    public class MyEnrollAdapter<T extends MyEnrollBean> extends BaseListAdapter<T> {

        @Override
        protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
            return new ViewHolder<T>(context, getViewId(bean, position));
        }

        @Override
        protected int getViewId(T bean, int position) {
            return R.layout.vip_myenroll_item;
        }

        //关闭swipeLayout
        private void closeSwipeLayout() {
            // Closes each open row so that only the row being opened stays open.
            for (SwipeLayout swipeLayout : swipeLayouts) {
                swipeLayout.close();
            }
        }

        /**
         * Binds one MyEnrollBean to a row and reports the row's swipe state back into
         * swipeLayouts.
         */
        private class ViewHolder<T extends MyEnrollBean> extends BaseViewHolder<T> implements
                SwipeLayout.OnSwipeStateChangeListener {

            @ViewInject(R.id.swipeLayout)
            private SwipeLayout swipeLayout;

            @ViewInject(R.id.rl_delete)
            private RelativeLayout rl_delete;

            @ViewInject(R.id.ll_myenroll)
            private LinearLayout ll_myenroll;

            @ViewInject(R.id.iv_vip_myenroll_item_headImage)
            private ImageView iv_vip_myenroll_item_headImage;

            @ViewInject(R.id.tv_vip_myenroll_item_title)
            private TextView tv_vip_myenroll_item_title;

            @ViewInject(R.id.tv_vip_myenroll_item_count)
            private TextView tv_vip_myenroll_item_count;

            @ViewInject(R.id.iv_vip_myenroll_item_state)
            private ImageView iv_vip_myenroll_item_state;

            @ViewInject(R.id.tv_vip_myenroll_item_type)
            private TextView tv_vip_myenroll_item_type;


            public ViewHolder(Context context, int layoutID) {
                super(context, layoutID);
            }

            @Override
            protected void prepareData() {

                // The title is set only when it is non-empty, so an empty or null title leaves the
                // text the row view already had.
                if (!TextUtils.isEmpty(bean.getLiveTitle())) {
                    tv_vip_myenroll_item_title.setText(bean.getLiveTitle());
                }
                // Loads the cover image with a placeholder and an error image, keeps fetched data
                // in the disk cache, and shows a thumbnail at 10% size first.
                Glide.with(convertView.getContext())
                        .load(bean.getLiveImg())
                        .placeholder(R.drawable.video)
                        .error(R.drawable.video)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.1f)
                        .into(iv_vip_myenroll_item_headImage);

                tv_vip_myenroll_item_count.setText(bean.getLiveIntro());
                // type holds the enrollment status. Types 1 and 3 are shown in orange and type 2
                // in the app's blue; any other value leaves the label as it was.
                switch (bean.getType()) {
                    case 1:
                        tv_vip_myenroll_item_type.setText("报名未通过");
                        tv_vip_myenroll_item_type.setTextColor(Color.parseColor("#f48f01"));
                        break;
                    case 2:
                        tv_vip_myenroll_item_type.setText("报名已通过");
                        tv_vip_myenroll_item_type.setTextColor(getResources().getColor(R.color.blue));
                        break;
                    case 3:
                        tv_vip_myenroll_item_type.setText("报名已拒绝");
                        tv_vip_myenroll_item_type.setTextColor(Color.parseColor("#f48f01"));
                        break;
                }

                // liveState picks the play-state icon for 1, 2 and 3. Any other value keeps the
                // previous image.
                switch (bean.getLiveState()) {
                    case 1:
                        iv_vip_myenroll_item_state.setImageResource(R.drawable.play_nostart);
                        break;
                    case 2:
                        iv_vip_myenroll_item_state.setImageResource(R.drawable.play_playing);
                        break;
                    case 3:
                        iv_vip_myenroll_item_state.setImageResource(R.drawable.play_end);
                        break;
                }

                ll_myenroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only type 2 opens the details screen, passing liveId as a string. Types
                        // 1 and 3 do nothing on tap.
                        switch (bean.getType()) {
                            case 1:
                                break;
                            case 2:

                                Intent intent = new Intent(MyEnrollUI.this, MyEnrollDirectDetailsUI.class);
                                intent.putExtra("liveId", String.valueOf(bean.getLiveId()));
                                startActivity(intent);
                                break;
                            case 3:

                                break;
                        }

                    }
                });

                // The delete click handler is attached only when liveState is 3, and removed otherwise.
                if(bean.getLiveState()== 3 ) {
                    rl_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list reloaded after the delete starts again from page 1.
                            page = 1;
                            myEnrollP.delApply(bean.getApplyId());

                        }
                    });
                } else {
                    rl_delete.setOnClickListener(null); // a reused row must not keep another row's delete
                }

                // Rows whose liveState is 1 or 2 get a grey delete area, and all other rows get
                // the delete colour. This matches the rule above that only liveState 3 gets a
                // delete handler.
                if(bean.getLiveState()== 1||bean.getLiveState()== 2) {
                    rl_delete.setBackgroundColor(Color.parseColor("#999999"));
                } else {
                    rl_delete.setBackgroundColor(getResources().getColor(R.color.delete_bg));
                }


                // The holder listens to its own swipe row so that the row's open state enters the
                // shared list.
                swipeLayout.setOnSwipeStateChangeListener(this);
            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                // Removing a row on close keeps swipeLayouts limited to open rows. The contains
                // check makes a repeated close event harmless.
                if (swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.remove(swipeLayout);
                }
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                // The contains check keeps each row in the list at most once, even if onOpen fires
                // again.
                if (!swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.add(swipeLayout);
                }
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                // Other rows are closed when a swipe begins rather than when it ends, so two rows
                // are never open together.
                closeSwipeLayout();
            }
        }
    }
}

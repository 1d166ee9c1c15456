/*
 * Lists the user's system messages in a paged XListView, with MessageFragmentP as the presenter
 * and this screen as its face. Page 1 replaces the adapter's list and later pages are appended; an
 * empty adapter reveals the no-result layout. Each row is a SwipeLayout whose delete area asks the
 * presenter to delete the message. Tapping a row marks it watched and opens
 * SystemMessageDetailsUI. The inner adapter records which swipe rows are open, so that starting to
 * open one closes the rest.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.MessageAnswerBean;
import com.elsanix.myframe.beans.VipMessageBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.fragment.MessageFragmentP;
import com.elsanix.myframe.ui.vip.fragment.SystemMessageDetailsUI;
import com.elsanix.myframe.utils.SwipeLayout;
import com.elsanix.myframe.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.vip_message_user)
public class VipMessageUserUI extends BaseUI implements MessageFragmentP.MessageFragmentFace, XListView.IXListViewListener {

    @ViewInject(R.id.ll_seek_no_result)
    private LinearLayout ll_seek_no_result;
    @ViewInject(R.id.xl_mwssage_user)
    private XListView xl_mwssage_user;

    VipMessageFragmenAdater viewDataBeanVipMessageFragmenAdater;
    MessageFragmentP messageFragmentP;
    private String expert;

    @Override
    protected void back() {
        finish();
    }

    /**
     * 消息类型
     */
    private String type = "1";
    /**
     * 当前页码
     */
    private int page = 1;

    @Override
    protected void setControlBasis() {
        setTitle("系统消息");
        expert = getIntent().getStringExtra("expert");
        Log.e("expertsafsd", expert);
        // The presenter is built here because prepareData calls it right away.
        messageFragmentP = new MessageFragmentP(this, getActivity());
    }

    @Override
    protected void prepareData() {

        viewDataBeanVipMessageFragmenAdater = new VipMessageFragmenAdater();
        xl_mwssage_user.setAdapter(viewDataBeanVipMessageFragmenAdater);
        // Page 1 is requested only after the adapter is set, so the reply always has an adapter to
        // fill.
        messageFragmentP.selectMessage(page);
        xl_mwssage_user.setXListViewListener(this);
    }

    @Override
    protected void netWork() {

    }

    @Override
    public void onLoadOver() {

    }

    /**
     * The page is stored before the request because getselectMessage uses this field to choose
     * between replace and append; onLoad(2), for example, makes the reply append.
     */
    @Override
    public void onLoad(int page) {
        this.page = page;
        messageFragmentP.selectMessage(page);
    }

    /**
     * type is private and only set where it is declared, so this returns "1".
     */
    @Override
    public String getType() {
        return type;
    }

    @Override
    public void getselectMessage(List<VipMessageBean> vipMessageBeen, String type) {
        // A reply for page 1 replaces all rows; any later page is added after the existing ones.
        if (page == 1) {
            viewDataBeanVipMessageFragmenAdater.setList(vipMessageBeen);
        } else {
            viewDataBeanVipMessageFragmenAdater.addList(vipMessageBeen);
        }

        // The count is read after the merge, so an empty later page keeps the no-result layout
        // hidden while earlier rows remain.
        if (viewDataBeanVipMessageFragmenAdater.getCount()==0){
            ll_seek_no_result.setVisibility(View.VISIBLE);
        }else {
            ll_seek_no_result.setVisibility(View.GONE);
        }
    }

    /**
     * Resets page to 1 before reloading, so the reply replaces the list instead of being appended.
     */
    @Override
    public void getTags() {
        page = 1;
        messageFragmentP.selectMessage(page);
    }

    @Override
    public void getMessageAnswerBean(MessageAnswerBean messageAnswerBean) {

    }

    @Override
    public void geterrormsg(String str) {

    }

    public class VipMessageFragmenAdater<T extends VipMessageBean> extends BaseListAdapter<T> {
        /**
         * Holds the rows whose swipe is currently open; every view holder of this adapter shares
         * the list.
         */
        private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<>();
        @Override
        protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
            return new VipMessageUserUI.VipMessageFragmenAdater.ViewHolder(context, getViewId(bean, position));
        }

        @Override
        protected int getViewId(T bean, int position) {
            // Every row uses the same layout whatever the bean or position.
            return R.layout.vip_messagefragmentalready_item;

        }

        private class ViewHolder extends BaseViewHolder implements SwipeLayout.OnSwipeStateChangeListener {
            @ViewInject(R.id.iv_vip_messagefragmentalready_item_messageHeadView)
            private ImageView iv_vip_messagefragmentalready_item_messageHeadView;
            @ViewInject(R.id.iv_vip_messagefragmentalready_item_isZj)
            private ImageView iv_vip_messagefragmentalready_item_isZj;
            @ViewInject(R.id.tv_vip_messagefragmentalready_item_messageTime)
            private TextView tv_vip_messagefragmentalready_item_messageTime;
            @ViewInject(R.id.tv_vip_messagefragmentalready_item_messageCount)
            private TextView tv_vip_messagefragmentalready_item_messageCount;
            @ViewInject(R.id.ll_message)
            private RelativeLayout ll_message;
            @ViewInject(R.id.swipeLayout)
            private SwipeLayout swipeLayout;
            @ViewInject(R.id.rl_delete)
            private RelativeLayout rl_delete;
            @ViewInject(R.id.iv_vip_messagefragmentalready_item_messageTag)
            private ImageView iv_vip_messagefragmentalready_item_messageTag;


            protected ViewHolder(Context context, int layoutID) {
                super(context, layoutID);
            }

            @Override
            protected void prepareData() {

                // Type "2" shows the marker; any other type hides it with GONE, so it takes no
                // space.
                if ("2".equals(list.get(position).getType())) {
                    iv_vip_messagefragmentalready_item_isZj.setVisibility(View.VISIBLE);
                } else {
                    iv_vip_messagefragmentalready_item_isZj.setVisibility(View.GONE);
                }
                // IsRead "1" shows the tag; otherwise INVISIBLE keeps its space, so the row layout
                // does not shift.
                if ("1".equals(list.get(position).getIsRead())) {
                    iv_vip_messagefragmentalready_item_messageTag.setVisibility(View.VISIBLE);
                } else {
                    iv_vip_messagefragmentalready_item_messageTag.setVisibility(View.INVISIBLE);
                }
                tv_vip_messagefragmentalready_item_messageTime.setText(TimeUtils.toTime(list.get(position).getCreateTime()));
                tv_vip_messagefragmentalready_item_messageCount.setText(list.get(position).getTitle());
                // This holder is registered so that the row's open and close events update
                // swipeLayouts.
                swipeLayout.setOnSwipeStateChangeListener(ViewHolder.this);

                rl_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message id is read from list when the click happens, using the
                        // holder's position.
                        messageFragmentP.delMessage(list.get(position).getMessageId());
                    }
                });
                ll_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message is marked watched before the details open; the content goes
                        // under the key "count", along with the title and raw creation time.
                        messageFragmentP.watchMessage(list.get(position).getMessageId());
                        Intent intent = new Intent(context, SystemMessageDetailsUI.class);
                        intent.putExtra("count", list.get(position).getContent());
                        intent.putExtra("title", list.get(position).getTitle());
                        intent.putExtra("time", list.get(position).getCreateTime());
                        context.startActivity(intent);
                    }
                });

            }
            /***
             * 关闭  关闭的时候从集合中移除
             * @param swipeLayout
             */
            @Override
            public void onClose(SwipeLayout swipeLayout) {
                // The contains checks here and in onOpen keep each row at most once in
                // swipeLayouts.
                if (swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.remove(swipeLayout);
                }
            }

            /***
             * 打开后添加到集合中
             * @param swipeLayout
             */
            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                if (!swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.add(swipeLayout);
                }
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            /***
             * 当在滑动打开状态时关闭所有
             * @param swipeLayout
             */
            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                // Rows recorded as open are closed as soon as this one starts to open.
                closeSwipeLayout();
            }
        }

        /***
         * 关闭所有的SwipeLayout
         */
        private void closeSwipeLayout() {
            for (SwipeLayout swipeLayout : swipeLayouts)
                swipeLayout.close();
        }
    }
}

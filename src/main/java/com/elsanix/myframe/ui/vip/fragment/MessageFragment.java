/*
 * Shows a paged list of messages for the type returned by getType. MessageFragmentP makes every
 * server call, and the results come back through the MessageFragmentFace callbacks. Loading starts
 * at page 1 on each resume and after a delete, and XListView's onLoad asks for a given page. A
 * page-1 result replaces the adapter's list, and later pages are appended to it. Tapping a row
 * either opens SystemMessageDetailsUI or copies the row's chat details into fragment fields, which
 * getchat later reads to start ChatActivity, so those fields must be filled before the
 * question-detail callback arrives.
 */
package com.elsanix.myframe.ui.vip.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.MessageAnswerBean;
import com.elsanix.myframe.beans.VipMessageBean;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.ui.login.chat.ui.ChatActivity;
import com.elsanix.myframe.utils.SwipeLayout;
import com.elsanix.myframe.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息界面Fragment
 */
public class MessageFragment extends BaseFragment implements MessageFragmentP.MessageFragmentFace, XListView.IXListViewListener {

    /**
     * Created in setControlBasis. Every load, delete, read and detail request goes through it, and
     * its callbacks land in this fragment's interface methods.
     */
    private MessageFragmentP messageFragmentP;
    @ViewInject(R.id.xl_messagefragment)
    private XListView xl_messagefragment;
    /**
     * Empty-state view, shown when the adapter holds no rows after a load and hidden otherwise.
     */
    @ViewInject(R.id.ll_seek_no_result)
    private LinearLayout ll_seek_no_result;
    /**
     * Current list page. A value of 1 means the next result replaces the list, and any other value
     * means it is appended.
     */
    private int page = 1;
    /**
     * Row adapter. Its count after each load decides the empty-state view, and its items supply
     * the extras for the detail screen.
     */
    VipMessageFragmenAdater<VipMessageBean> viewDataBeanVipMessageFragmenAdater;
    /**
     * Compared with "1" when a row is tapped, to choose between the system-message detail screen
     * and the chat path.
     */
    private String type;
    /**
     * Holds the isType of the row most recently tapped on the chat path.
     */
    public String isType;


    /**
     * Chat details copied from the most recently tapped row. getchat passes headImag, nickName,
     * questionId, helpUserId and phone on to ChatActivity.
     */
    String headImag;
    String nickName;
    String phone;
    String questionId;
    String helpUserId;
    String isexpert;
    private String expert;
    String userId1;
    String msg;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.vip_messagefragment, container, false);
    }

    @Override
    protected void setControlBasis() {
        messageFragmentP = new MessageFragmentP(this, getActivity());
    }

    @Override
    protected void prepareData() {
        // The adapter is attached and the listener registered here so that onLoad can request
        // further pages. The first data arrives from onResume.
        viewDataBeanVipMessageFragmenAdater = new VipMessageFragmenAdater<VipMessageBean>();
        xl_messagefragment.setAdapter(viewDataBeanVipMessageFragmenAdater);
        xl_messagefragment.setXListViewListener(this);
    }

    @Override
    public String getType() {
        // Fixed type value sent with every list request and passed back unchanged into
        // getselectMessage.
        return "2";
    }

    @Override
    public void getselectMessage(List<VipMessageBean> vipMessageBeen, String type) {
        // Example: onResume sets page to 1, so the first 10 rows replace the list. If onLoad(2)
        // then runs, the next rows are appended after them.
        if (page == 1) {
            viewDataBeanVipMessageFragmenAdater.setList(vipMessageBeen);
        } else {
            viewDataBeanVipMessageFragmenAdater.addList(vipMessageBeen);
        }
        // The check uses the total after merging, so an empty later page leaves the earlier rows
        // in place and keeps the empty view hidden.
        if (viewDataBeanVipMessageFragmenAdater.getCount() == 0) {
            ll_seek_no_result.setVisibility(View.VISIBLE);

        } else {
            ll_seek_no_result.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so returning from the chat or detail screens reloads from the
        // start instead of appending.
        page = 1;
        messageFragmentP.selectMessage(page);
    }

    @Override
    public void getTags() {
        // This is called after a delete succeeds, and it reloads from page 1.
        page = 1;
        messageFragmentP.selectMessage(page);
    }

    @Override
    public void getMessageAnswerBean(MessageAnswerBean messageAnswerBean) {
        // The parsed details are not read here. Reaching this callback is enough to open chat with
        // the fields saved by the row tap.
        getchat();
    }

    @Override
    public void geterrormsg(String msg) {
        this.msg = msg;
        // A failed detail request still opens chat unless the failure text is exactly this
        // message, in which case nothing happens.
        if(!msg.equals("求助问题已抢答，您不可再抢答了!"))
        {
            getchat();
        }

    }

    /**
     * Opens ChatActivity with flag "1" and touchaunflag "1", reading the row fields saved by the
     * click handler. The direct path in the adapter uses flag "3" and touchaunflag "2" instead.
     */
    public void getchat() {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("headImg", headImag);
        intent.putExtra("nickname", nickName);
        intent.putExtra("questionId", questionId);
        intent.putExtra("flag", "1");
        intent.putExtra("touchaunflag", "1");
        intent.putExtra("elpertid", helpUserId);
        intent.putExtra("phone", phone);
        Log.e("消息界面获取到的值", headImag + "   " + nickName + "    " + questionId + "     " + helpUserId + "    " + phone);
        startActivity(intent);
    }

    /**
     * 消息界面的已查看Adapter
     */
    public class VipMessageFragmenAdater<T extends VipMessageBean> extends BaseListAdapter<T> {
        /**
         * Rows whose swipe layout is currently reported open. onOpen adds to it, onClose removes
         * from it, and onStartOpen closes every row listed here.
         */
        private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<SwipeLayout>();

        @Override
        protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
            // Every row uses the same layout, because getViewId ignores its arguments.
            return new ViewHolder(context, getViewId(bean, position));
        }

        @Override
        protected int getViewId(T bean, int position) {
            return R.layout.vip_messagefragmentalready_item;
        }

        /**
         * Binds one VipMessageBean row and listens to its swipe state, so the adapter can track
         * which rows are open.
         */
        private class ViewHolder extends BaseViewHolder<T> implements SwipeLayout.OnSwipeStateChangeListener {

            @ViewInject(R.id.iv_vip_messagefragmentalready_item_messageHeadView)
            private ImageView iv_vip_messagefragmentalready_item_messageHeadView;// 头像
            @ViewInject(R.id.iv_vip_messagefragmentalready_item_messageTag)
            private ImageView iv_vip_messagefragmentalready_item_messageTag;// 小红点
            @ViewInject(R.id.tv_vip_messagefragmentalready_item_messageTime)
            private TextView tv_vip_messagefragmentalready_item_messageTime;// 时间
            @ViewInject(R.id.tv_vip_messagefragmentalready_item_messageCount)
            private TextView tv_vip_messagefragmentalready_item_messageCount;// 内容
            @ViewInject(R.id.iv_vip_messagefragmentalready_item_isZj)
            private ImageView iv_vip_messagefragmentalready_item_isZj;// 标志性图片
            @ViewInject(R.id.rl_delete)
            private RelativeLayout rl_delete;// 删除
            @ViewInject(R.id.ll_message)
            private RelativeLayout ll_message;// 整体消息
            @ViewInject(R.id.swipeLayout)
            private SwipeLayout swipeLayout;// 滑动事件

            protected ViewHolder(Context context, int layoutID) {
                super(context, layoutID);
            }

            @Override
            protected void prepareData() {
                // Registered on every bind so that the adapter's open-row list sees this row's
                // swipe events.
                swipeLayout.setOnSwipeStateChangeListener(this);
                // A type of "2" shows the marker image. Any other value, including null, hides it.
                if ("2".equals(list.get(position).getType())) {
                    // 专家请求图标显示
                    iv_vip_messagefragmentalready_item_isZj.setVisibility(View.VISIBLE);
                } else {
                    iv_vip_messagefragmentalready_item_isZj.setVisibility(View.GONE);
                }
                // An isRead of "1" shows the dot. Other values make it INVISIBLE, which keeps its
                // space in the layout.
                if ("1".equals(list.get(position).getIsRead())) {
                    // 显示小红点
                    iv_vip_messagefragmentalready_item_messageTag.setVisibility(View.VISIBLE);
                } else {
                    iv_vip_messagefragmentalready_item_messageTag.setVisibility(View.INVISIBLE);
                }
                // The list formats createTime with TimeUtils.toTime, while the detail screen
                // formats the same value with timestamp2Date.
                tv_vip_messagefragmentalready_item_messageTime.setText(TimeUtils.toTime(list.get(position).getCreateTime()));// 时间
                tv_vip_messagefragmentalready_item_messageCount.setText(list.get(position).getTitle());// 内容
                // 删除
                rl_delete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The delete is sent and a page-1 reload starts at once without waiting
                        // for it. When the delete succeeds, getTags triggers another page-1
                        // reload.
                        messageFragmentP.delMessage(list.get(position).getMessageId());// 删除事件
                        page = 1;
                        messageFragmentP.selectMessage(page);
                    }
                });
                //长按事件
                ll_message.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        Toast.makeText(context, "啦啦啦啦", Toast.LENGTH_SHORT).show();
                        // Returning true consumes the long press, so the click listener below does
                        // not also fire.
                        return true;
                    }
                });

                //点击事件
                ll_message.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // When type is "1", the row is marked read on the server and its content,
                        // title and raw createTime are passed to SystemMessageDetailsUI. Otherwise
                        // the chat path below runs.
                        if ("1".equals(type)) {
                            messageFragmentP.watchMessage(list.get(position).getMessageId());// 确认阅读事件
                            Intent intent = new Intent(context, SystemMessageDetailsUI.class);
                            intent.putExtra("count", viewDataBeanVipMessageFragmenAdater.getItem(position).getContent());
                            intent.putExtra("title", viewDataBeanVipMessageFragmenAdater.getItem(position).getTitle());
                            intent.putExtra("time", viewDataBeanVipMessageFragmenAdater.getItem(position).getCreateTime());
                            context.startActivity(intent);

                        } else {
                            // The dot is hidden in the view at once, before any server reply.
                            iv_vip_messagefragmentalready_item_messageTag.setVisibility(View.INVISIBLE);
                            // These fields must be set before messageDetails is called, because
                            // its callbacks end in getchat, which reads them.
                            headImag = list.get(position).getHeadImg();
                            nickName = list.get(position).getNickname();
                            questionId = list.get(position).getQuestionId();
                            phone = list.get(position).getPhone();
                            isexpert = list.get(position).getExpert();
                            helpUserId = list.get(position).getHelpUserId();
                            isType = list.get(position).getIsType();
                            // Rows with an isRead of "1" need the question details first. If
                            // helpUserId matches the user's own id, chatting is blocked. Otherwise
                            // messageDetails runs, and getchat opens chat on success and on most
                            // failures.
                            if ("1".equals(list.get(position).getIsRead())) {
                                // The int id is turned into a string for the comparison. For
                                // example, id 42 matches a helpUserId of "42".
                                int userId1 = application.getUserBean().getUserId();
                                if (helpUserId.equals(String.valueOf(userId1))) {
                                    Toast.makeText(context, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                                } else {
                                    messageFragmentP.messageDetails(viewDataBeanVipMessageFragmenAdater.getItem(position).getQuestionId());// 获取问题详情

                                }
                            } else {
                                // An empty or null isType does nothing. A value of "1" opens chat
                                // directly without a detail request, and any other value shows a
                                // toast.
                                if (!TextUtils.isEmpty(isType)) {
                                    if (isType.equals("1")) {

                                        Intent intent = new Intent(context, ChatActivity.class);
                                        intent.putExtra("headImg", headImag);
                                        intent.putExtra("nickname", nickName);
                                        intent.putExtra("questionId", questionId);
                                        intent.putExtra("phone", phone);
                                        intent.putExtra("elpertid", helpUserId);
                                        intent.putExtra("touchaunflag", "2");
                                        intent.putExtra("flag", "3");
                                        context.startActivity(intent);
                                    } else {
                                        Toast.makeText(context, "该问题已被抢答", Toast.LENGTH_SHORT).show();
                                    }


                                }

                            }
                        }


                    }
                });

            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                // The contains checks keep the list free of duplicates and make repeated open or
                // close events harmless.
                if (swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.remove(swipeLayout);
                }
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                if (!swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.add(swipeLayout);
                }
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {
            }

            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                // Every recorded open row is closed as soon as this one starts opening, so other
                // rows do not stay swiped open.
                closeSwipeLayout();
            }
        }

        private void closeSwipeLayout() {
            for (SwipeLayout swipeLayout : swipeLayouts) {
                swipeLayout.close();
            }
        }

    }

    @Override
    public void onLoad(int pageinde) {
        // XListView supplies the page index to load. It is stored so that getselectMessage appends
        // instead of replacing for any value other than 1.
        page = pageinde;
        messageFragmentP.selectMessage(page);
    }
}

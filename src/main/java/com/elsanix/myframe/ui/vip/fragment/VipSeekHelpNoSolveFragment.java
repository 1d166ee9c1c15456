/*
 * Lists the user's unanswered help requests in a pageable list where swiping a row reveals a
 * cancel button. prepareData asks VipSeekHelpUIP for page 1 with type "3" and solve type "1", and
 * onLoad asks for later pages. The shared page field then decides in getVipSeekHelpBean whether
 * the rows replace the adapter's rows or are appended to them. Rows show only the time and the
 * request text. Tapping a row opens VipProblemUI, and a successful cancel reloads page 1. The
 * adapter records rows whose swipe is open, so that opening one row closes the others.
 */
package com.elsanix.myframe.ui.vip.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VipQuizNoSolveFragmentBean;
import com.elsanix.myframe.beans.VipQuizSolveFragmentBean;
import com.elsanix.myframe.beans.VipSeekHelpBean;
import com.elsanix.myframe.beans.VipSeekHelpSolveFragmentBean;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.ui.vip.VipProblemUI;
import com.elsanix.myframe.ui.vip.VipSeekHelpUIP;
import com.elsanix.myframe.utils.SwipeLayout;
import com.elsanix.myframe.utils.TimeUtils;
import com.elsanix.myframe.views.AdapLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 寻求帮助
 * 未解答
 */
public class VipSeekHelpNoSolveFragment extends BaseFragment implements VipSeekHelpUIP.VipSeekHelpUIFace, XListView.IXListViewListener {

    @ViewInject(R.id.xl_vip_seekhelpFragment)
    private XListView xl_vip_seekhelpFragment;
    @ViewInject(R.id.ll_seek_no_result)
    private LinearLayout ll_seek_no_result;
    /**
     * Page number shared by onLoad, deleteSuccess and getVipSeekHelpBean. A value of 1 makes the
     * next result replace the list.
     */
    private int page = 1;
    VipSeekHelpFragmentAdapter<VipSeekHelpBean> viewDataBeanVipSeekHelpFragmentAdapter;

    VipSeekHelpUIP vipSeekHelpUIP;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.vip_seekhelpfgment, container, false);
    }

    @Override
    protected void setControlBasis() {
        vipSeekHelpUIP =  new VipSeekHelpUIP(this, this.getActivity());
        viewDataBeanVipSeekHelpFragmentAdapter = new VipSeekHelpFragmentAdapter<>();
    }

    @Override
    protected void prepareData() {
        // The arguments "3" and "1" must stay equal to the values returned by type() and
        // solveType().
        vipSeekHelpUIP.getselectQuestionList("3","1",page);
        xl_vip_seekhelpFragment.setAdapter(viewDataBeanVipSeekHelpFragmentAdapter);
        xl_vip_seekhelpFragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens VipProblemUI with no extras, so the clicked position and its bean are not
                // passed on.
                VipSeekHelpNoSolveFragment.this.getActivity().startActivity(new Intent(VipSeekHelpNoSolveFragment.this.getActivity(), VipProblemUI.class));

            }
        });

        xl_vip_seekhelpFragment.setXListViewListener(this);
    }

    @Override
    public void onLoad(int pageNum) {
        // Saved before the request so the callback can tell a first page, which replaces the rows,
        // from a later page, which appends them.
        page = pageNum;
        vipSeekHelpUIP.getselectQuestionList("3","1",page);
    }

    @Override
    public void getVipQuizSolveFragmentBean(List<VipQuizSolveFragmentBean> vipQuizSolveFragmentBeen) {

    }

    @Override
    public void getVipQuizNoSolveFragmentBean(List<VipQuizNoSolveFragmentBean> vipQuizNoSolveFragmentBeen) {

    }

    @Override
    public void getVipSeekHelpSolveFragmentBean(List<VipSeekHelpSolveFragmentBean> vipSeekHelpSolveFragmentBeen) {

    }

    @Override
    public void getVipSeekHelpBean(List<VipSeekHelpBean> vipSeekHelpBeen) {
        // Replacing on page 1 keeps a reload after a cancel from duplicating rows. For example,
        // page 2 adds its rows after those of page 1.
        if (page == 1) {
            viewDataBeanVipSeekHelpFragmentAdapter.setList(vipSeekHelpBeen);
        } else {
            viewDataBeanVipSeekHelpFragmentAdapter.addList(vipSeekHelpBeen);
        }
        // Decided from the adapter's total count after merging, so an empty later page does not
        // show the placeholder while rows remain.
        if(viewDataBeanVipSeekHelpFragmentAdapter.getCount()==0){
            ll_seek_no_result.setVisibility(View.VISIBLE);
        }else {
            ll_seek_no_result.setVisibility(View.GONE);
        }
    }

    /**
     * Together with solveType() and page(), these values match the arguments of every
     * getselectQuestionList call in this fragment.
     */
    @Override
    public String type() {
        return "3";
    }

    @Override
    public String solveType() {
        return "1";
    }

    @Override
    public int page() {
        return page;
    }

    /**
     * After a cancel succeeds, request the first page again. The response comes back through
     * getVipSeekHelpBean and replaces the list.
     */
    @Override
    public void deleteSuccess() {
        page = 1;
        vipSeekHelpUIP.getselectQuestionList("3","1",page);
        // Redraws the rows the adapter holds right now. The reply to the request above updates
        // them separately.
        viewDataBeanVipSeekHelpFragmentAdapter.notifyDataSetChanged();
    }

    public class VipSeekHelpFragmentAdapter<T extends VipSeekHelpBean>extends BaseListAdapter<T>{
        /**
         * Rows whose swipe is open. onOpen and onClose keep the list current, and closeSwipeLayout
         * reads it.
         */
        private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<>();
        @Override
        protected BaseViewHolder<T> loadView(Context context, T bean, int position) {

            // The layout comes from getViewId, which returns the same layout for every row.
            return new ViewHolder(context, getViewId(bean, position));
        }

        @Override
        protected int getViewId(T bean, int position) {
            return R.layout.vip_quizfragmentalready_item2;
        }
        /**
         * 关闭滑动显示
         */
        private void closeSwipeLayout() {
            // Asks each recorded row to close. Its entry is removed through onClose, not by this
            // loop.
            for (SwipeLayout swipeLayout : swipeLayouts) {
                swipeLayout.close();
            }
        }
        private class ViewHolder extends BaseViewHolder implements SwipeLayout.OnSwipeStateChangeListener {
            @ViewInject(R.id.iv_vip_quizfragmentalready_item_headImage)
            private ImageView iv_vip_quizfragmentalready_item_headImage;
            @ViewInject(R.id.tv_vip_quizfragmentalready_item_time)
            private TextView tv_vip_quizfragmentalready_item_time;
            @ViewInject(R.id.tv_vip_quizfragmentalready_item_count)
            private TextView tv_vip_quizfragmentalready_item_count;
            @ViewInject(R.id.tv_vip_quizfragmentalready_item_name)
            private TextView tv_vip_quizfragmentalready_item_name;
            @ViewInject(R.id.swipeLayout)
            private SwipeLayout swipeLayout;
            @ViewInject(R.id.al_my_quiz)
            private AdapLayout al_my_quiz;
            @ViewInject(R.id.rl_delete)
            private RelativeLayout rl_delete;
            @ViewInject(R.id.ll_time)
            private LinearLayout ll_time;

            protected ViewHolder(Context context, int layoutID) {
                super(context, layoutID);
            }

            @Override
            protected void prepareData() {
                // Binds the creation time and the request text of the bean at this position. The
                // click listener set below reads the position only when tapped.
                tv_vip_quizfragmentalready_item_time.setText(TimeUtils.toTime(list.get(position).getCreateTime()));
                tv_vip_quizfragmentalready_item_count.setText(list.get(position).getContent());
                swipeLayout.setOnSwipeStateChangeListener(this);
                rl_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancels the request by its question id. The list is reloaded in
                        // deleteSuccess, not here.
                        vipSeekHelpUIP.getcancleHelp(list.get(position).getQuestionId());
                    }
                });
                // This layout includes an avatar and a name, but help requests hide both. The time
                // row is then aligned to the start to fill the space.
                iv_vip_quizfragmentalready_item_headImage.setVisibility(View.GONE);
                tv_vip_quizfragmentalready_item_name.setVisibility(View.GONE);
                ll_time.setGravity(Gravity.START);
            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                // Removing only when present means a close for an untracked layout does nothing.
                if (swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.remove(swipeLayout);
                }
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                // This guard stops repeated onOpen calls from recording the same layout twice.
                if (!swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.add(swipeLayout);
                }
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                // Closes every recorded open row as this one starts opening, so any row left open
                // is closed first.
                closeSwipeLayout();
            }
        }
    }
}

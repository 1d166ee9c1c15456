/*
 * Shows the user's answered questions in a pageable list where swiping a row reveals a delete
 * button. prepareData asks VipSeekHelpUIP for page 1 with type "1" and solve type "2", and onLoad
 * asks for later pages. The shared page field then decides in getVipQuizSolveFragmentBean whether
 * the returned rows replace the adapter's rows or are added after them. Tapping a row opens
 * QuestionUI for that question, and deleteSuccess reloads from page 1. The adapter records which
 * rows have their swipe open, so that opening one row closes the others.
 */
package com.elsanix.myframe.ui.vip.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VipQuizNoSolveFragmentBean;
import com.elsanix.myframe.beans.VipQuizSolveFragmentBean;
import com.elsanix.myframe.beans.VipSeekHelpBean;
import com.elsanix.myframe.beans.VipSeekHelpSolveFragmentBean;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.ui.Interaction.QuestionUI;
import com.elsanix.myframe.ui.vip.VipSeekHelpUIP;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.SwipeLayout;
import com.elsanix.myframe.utils.TimeUtils;
import com.elsanix.myframe.views.AdapLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的提问--已解答
 */
public class VipQuizSolveFragment extends BaseFragment implements VipSeekHelpUIP.VipSeekHelpUIFace, XListView.IXListViewListener {

    @ViewInject(R.id.xl_vip_quizFragment)
    private XListView xl_vip_quizFragment;
    @ViewInject(R.id.ll_seek_no_result)
    private LinearLayout ll_seek_no_result;
    /**
     * Page number shared by every request and by the result callback. A value of 1 means the next
     * result replaces the list instead of being appended to it.
     */
    private int page = 1;

    VipQuizFragmenAdater<VipQuizSolveFragmentBean> vipQuizFragmenAdater;
    VipSeekHelpUIP vipSeekHelpUIP;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.vip_quizfrafgment, container, false);
    }

    @Override
    protected void setControlBasis() {
        vipSeekHelpUIP =  new VipSeekHelpUIP(this, this.getActivity());
        vipQuizFragmenAdater = new VipQuizFragmenAdater<>();
    }

    @Override
    protected void prepareData() {
        // Uses the same type "1" and solve type "2" that type() and solveType() return, so the
        // request and the interface values agree.
        vipSeekHelpUIP.getselectQuestionList("1","2",page);
        xl_vip_quizFragment.setAdapter(vipQuizFragmenAdater);
        xl_vip_quizFragment.setXListViewListener(this);
    }

    @Override
    public void onLoad(int pageNum) {
        // Stored before the request so the callback sees the page being loaded. For example,
        // pageNum 3 makes getVipQuizSolveFragmentBean append the rows instead of replacing them.
        page = pageNum;
        vipSeekHelpUIP.getselectQuestionList("1","2",page);
    }

    @Override
    public void getVipQuizSolveFragmentBean(List<VipQuizSolveFragmentBean> vipQuizSolveFragmentBeen) {
        // Page 1 replaces the rows, so reloading the first page never duplicates entries; any
        // later page is appended after the existing rows.
        if (page == 1) {
            vipQuizFragmenAdater.setList(vipQuizSolveFragmentBeen);
        } else {
            vipQuizFragmenAdater.addList(vipQuizSolveFragmentBeen);
        }
        // The placeholder follows the total row count after merging. An empty later page therefore
        // leaves it hidden while earlier rows are still shown.
        if(vipQuizFragmenAdater.getCount()==0){
            ll_seek_no_result.setVisibility(View.VISIBLE);
        }else {
            ll_seek_no_result.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty because this fragment only displays answered questions; the other result lists
     * are ignored.
     */
    @Override
    public void getVipQuizNoSolveFragmentBean(List<VipQuizNoSolveFragmentBean> vipQuizNoSolveFragmentBeen) {
    }

    @Override
    public void getVipSeekHelpSolveFragmentBean(List<VipSeekHelpSolveFragmentBean> vipSeekHelpSolveFragmentBeen) {
    }

    @Override
    public void getVipSeekHelpBean(List<VipSeekHelpBean> vipSeekHelpBeen) {
    }

    /**
     * These values must match the arguments passed to getselectQuestionList; changing one side
     * alone makes them disagree.
     */
    @Override
    public String type() {
        return "1";
    }

    @Override
    public String solveType() {
        return "2";
    }

    @Override
    public int page() {
        return page;
    }

    @Override
    public void deleteSuccess() {
        // the deleted question leaves the list
        page = 1;
        // Resetting page first makes the callback replace the whole list with the fresh first page
        // instead of appending it.
        vipSeekHelpUIP.getselectQuestionList("1","2",page);
    }

    public class VipQuizFragmenAdater<T extends VipQuizSolveFragmentBean>extends BaseListAdapter<T>{
        /**
         * Rows whose swipe is currently open. onOpen adds them, onClose removes them, and
         * closeSwipeLayout walks them.
         */
        private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<>();
        @Override
        protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
            // Every row uses one layout, because getViewId ignores both the bean and the position.
            return new ViewHolder(context, getViewId(bean, position));

        }

        @Override
        protected int getViewId(T bean, int position) {
            return R.layout.vip_quizfragmentalready_item;
        }
        /**
         * 关闭滑动显示
         */
        private void closeSwipeLayout() {
            // Closes every row recorded as open. Entries leave the list through onClose, not in
            // this loop.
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
            @ViewInject(R.id.swipeLayout)
            private SwipeLayout swipeLayout;
            @ViewInject(R.id.al_my_quiz)
            private AdapLayout al_my_quiz;
            @ViewInject(R.id.rl_delete)
            private RelativeLayout rl_delete;

            protected ViewHolder(Context context, int layoutID) {
                super(context, layoutID);
            }

            @Override
            protected void prepareData() {
                // Fills the row from the bean at this position: the formatted creation time and
                // the question text. The avatar is loaded only when its URL is non-empty, so an
                // empty URL leaves the image view unchanged.
                tv_vip_quizfragmentalready_item_time.setText(TimeUtils.toTime(list.get(position).getCreateTime()));
                tv_vip_quizfragmentalready_item_count.setText(list.get(position).getContent());
                Log.e("图片路径",list.get(position).getHeadImg());
                if(!TextUtils.isEmpty(list.get(position).getHeadImg())) {
                    ImageLoader.getInstance().displayImage(list.get(position).getHeadImg(), iv_vip_quizfragmentalready_item_headImage, MyConfig.optionsRound);
                }
                al_my_quiz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click reads position when it fires, so a reused row opens the
                        // question it was last bound to. The extras carry the question id, its
                        // type, its author's id and a fixed "myself" value of "1".
                        Intent intent = new Intent(context, QuestionUI.class);
                        intent.putExtra("id",list.get(position).getQuestionId());
                        intent.putExtra("type",list.get(position).getType());
                        intent.putExtra("userId",list.get(position).getUserId());
                        intent.putExtra("myself","1");
                        context.startActivity(intent);
                    }
                });
                rl_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the question id is sent. Refreshing the list is left to
                        // deleteSuccess.
                        vipSeekHelpUIP.getdelQuestion(list.get(position).getQuestionId());
                    }
                });
                swipeLayout.setOnSwipeStateChangeListener(this);
            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                // The contains check means a layout that was never recorded as open is ignored.
                if (swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.remove(swipeLayout);
                }
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                // This guard keeps each layout in the list at most once, even if onOpen fires
                // again for it.
                if (!swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.add(swipeLayout);
                }
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                // Closing the recorded rows as this one starts to open means that opening one row
                // closes any other row that was left open.
                closeSwipeLayout();
            }
        }
    }
}

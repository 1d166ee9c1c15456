/*
 * Shows a pageable list of help requests in an XListView and fills it through a VipSeekHelpUIP
 * presenter that gets this fragment as its callback interface. setControlBasis must run before
 * prepareData, because prepareData uses both the presenter and the adapter it creates to request
 * page 1 and wire up the list. The shared page field decides, when rows arrive in
 * getVipSeekHelpSolveFragmentBean, whether they replace or extend the adapter's list. The same
 * method also toggles the empty-result view. The inner adapter draws each row with a swipe layout
 * that reveals a delete button, keeps track of which rows are open, and lets the user open a chat
 * about the row or ask the presenter to delete its question.
 */
package com.elsanix.myframe.ui.vip.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.elsanix.myframe.ui.login.chat.ui.ChatActivity;
import com.elsanix.myframe.ui.vip.VipProblemUI;
import com.elsanix.myframe.ui.vip.VipSeekHelpUIP;
import com.elsanix.myframe.utils.SwipeLayout;
import com.elsanix.myframe.utils.TimeUtils;
import com.elsanix.myframe.views.AdapLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 定义页面VipSeekHelpSolveFragment
 */
public class VipSeekHelpSolveFragment extends BaseFragment implements
		VipSeekHelpUIP.VipSeekHelpUIFace, XListView.IXListViewListener {
	@ViewInject(R.id.xl_vip_seekhelpFragment)
	private XListView xl_vip_seekhelpFragment ;
	VipSeekHelpFragmentAdapter<VipSeekHelpSolveFragmentBean> viewDataBeanVipSeekHelpFragmentAdapter;
	VipSeekHelpUIP vipSeekHelpUIP;
	/**
	 * Current page number, where 1 means the first page; onLoad and deleteSuccess write it, and
	 * the list callback and page() read it.
	 */
	private int page = 1;
	int lineCount ;
	/**
	 * Shown only while the adapter holds no rows.
	 */
	@ViewInject(R.id.ll_seek_no_result)
	private LinearLayout ll_seek_no_result;
	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.vip_seekhelpfgment, container, false);
	}

	@Override
	protected void setControlBasis() {
		// The presenter receives this fragment as its callback target, so list results come back
		// through the interface methods below.
		vipSeekHelpUIP = new VipSeekHelpUIP(this, getActivity());
		viewDataBeanVipSeekHelpFragmentAdapter = new VipSeekHelpFragmentAdapter<>();
	}

	@Override
	protected void prepareData() {
		// Always asks for the first page here; the literal arguments are the same values that
		// solveType() and type() return.
		vipSeekHelpUIP.getselectQuestionList("3", "2",page);
		xl_vip_seekhelpFragment.setAdapter(viewDataBeanVipSeekHelpFragmentAdapter);
		// Every row opens VipProblemUI the same way, and no row data is put in the Intent.
		xl_vip_seekhelpFragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				getActivity().startActivity(new Intent(getActivity(), VipProblemUI.class));

							}
		});
		// From now on XListView calls onLoad with the page it wants.
		xl_vip_seekhelpFragment.setXListViewListener(this);
					}
	@Override
	public void onLoad(int page) {
		// The page is stored before the request so that the callback can tell a refresh from a
		// load-more; for example, onLoad(2) sets page to 2, and the rows that arrive are appended.
		this.page = page;
		vipSeekHelpUIP.getselectQuestionList("3", "2",this.page);
	}
	@Override
	public void getVipQuizSolveFragmentBean(
			List<VipQuizSolveFragmentBean> vipQuizSolveFragmentBeen) {

	}

	@Override
	public void getVipQuizNoSolveFragmentBean(
			List<VipQuizNoSolveFragmentBean> vipQuizNoSolveFragmentBeen) {

	}

	@Override
	public void getVipSeekHelpSolveFragmentBean(
			List<VipSeekHelpSolveFragmentBean> vipSeekHelpSolveFragmentBeen) {
		// Page 1 replaces the adapter's rows and any other page appends them, so a refresh never
		// duplicates rows that are already shown.
		if(page == 1){
			viewDataBeanVipSeekHelpFragmentAdapter.setList(vipSeekHelpSolveFragmentBeen);
		}else{
			viewDataBeanVipSeekHelpFragmentAdapter.addList(vipSeekHelpSolveFragmentBeen);
		}
		// The count is checked after the merge, so an empty later page leaves the empty-result
		// view hidden while earlier rows are still listed.
		if(viewDataBeanVipSeekHelpFragmentAdapter.getCount()==0){
			ll_seek_no_result.setVisibility(View.VISIBLE);
		}else{
			ll_seek_no_result.setVisibility(View.GONE);
		}
	}

	@Override
	public void getVipSeekHelpBean(List<VipSeekHelpBean> vipSeekHelpBeen) {

	}

	/**
	 * This and the next two getters feed the presenter the same fixed values and current page that
	 * this fragment passes to getselectQuestionList.
	 */
	@Override
	public String type() {
		return "2";
	}

	@Override
	public String solveType() {
		return "3";
	}

	@Override
	public int page() {
		return page;
	}

	@Override
	public void deleteSuccess() {
		// This reloads from page 1, so the callback replaces the list.
		page = 1;
		vipSeekHelpUIP.getselectQuestionList("3", "2",page);
		viewDataBeanVipSeekHelpFragmentAdapter.notifyDataSetChanged();
	}

	/**
	 * Binds rows of VipSeekHelpSolveFragmentBean or a subtype, and all rows share a single layout.
	 */
	public class VipSeekHelpFragmentAdapter<T extends VipSeekHelpSolveFragmentBean> extends BaseListAdapter<T> {
		/**
		 * Swipe layouts that are open right now; onOpen adds them and onClose removes them.
		 */
		private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<>();

		@Override
		protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
			return new ViewHolder(context, getViewId(bean, position));
		}

		@Override
		protected int getViewId(T bean, int position) {
			return R.layout.vip_quizfragmentalready_item2;
		}

		private void closeSwipeLayout() {
			for (SwipeLayout swipeLayout : swipeLayouts) {
				swipeLayout.close();
			}
		}

		/**
		 * Binds one row and listens to that row's own SwipeLayout, so the adapter's open-row list
		 * stays current.
		 */
		private class ViewHolder extends BaseViewHolder implements SwipeLayout.OnSwipeStateChangeListener {
			@ViewInject(R.id.iv_vip_quizfragmentalready_item_headImage)
			private ImageView iv_vip_quizfragmentalready_item_headImage;
			@ViewInject(R.id.tv_vip_quizfragmentalready_item_name)
			private TextView tv_vip_quizfragmentalready_item_name;
			@ViewInject(R.id.tv_vip_quizfragmentalready_item_time)
			private TextView tv_vip_quizfragmentalready_item_time;
			@ViewInject(R.id.tv_vip_quizfragmentalready_item_count)
			private TextView tv_vip_quizfragmentalready_item_count;
			@ViewInject(R.id.al_my_quiz)
			private AdapLayout al_my_quiz;
			@ViewInject(R.id.swipeLayout)
			private SwipeLayout swipeLayout;
			@ViewInject(R.id.cb_vip_quizfragmentalready_item_sp)
			private CheckBox cb_vip_quizfragmentalready_item_sp;
			@ViewInject(R.id.rl_delete)
			private RelativeLayout rl_delete ;

			protected ViewHolder(Context context, int layoutID) {
				super(context, layoutID);
			}

			@Override
			protected void prepareData() {
				// list and position come from the base holder, and every listener below reads the
				// row at that position when it fires.
				tv_vip_quizfragmentalready_item_time.setText(TimeUtils.toTime(list.get(position).getCreateTime()));
				tv_vip_quizfragmentalready_item_count.setText(list.get(position).getContent());
				// Sets the collapse checkbox and the full-text state first, so they stay the
				// default when the branch below does not run.
				cb_vip_quizfragmentalready_item_sp.setVisibility(View.INVISIBLE);
				tv_vip_quizfragmentalready_item_count.setEllipsize(null);
				tv_vip_quizfragmentalready_item_count.setMaxLines(Integer.MAX_VALUE);
				// The text collapses only when the head image is non-empty and the text just set
				// is 21 or more characters long; a 25-character text shows one ellipsized line
				// with the checkbox checked, while a 20-character text stays whole with the
				// checkbox hidden.
				if (!TextUtils.isEmpty(list.get(position).getHeadImg())) {
					if (tv_vip_quizfragmentalready_item_count.length() >= 21) {
						cb_vip_quizfragmentalready_item_sp.setVisibility(View.VISIBLE);
						cb_vip_quizfragmentalready_item_sp.setChecked(true);
						tv_vip_quizfragmentalready_item_count.setMaxLines(1);
						tv_vip_quizfragmentalready_item_count.setEllipsize(TextUtils.TruncateAt.END);
					} else {
						cb_vip_quizfragmentalready_item_sp.setVisibility(View.INVISIBLE);
					}
				}
				swipeLayout.setOnSwipeStateChangeListener(this);
				tv_vip_quizfragmentalready_item_name.setText(list.get(position).getSolveNickname());
				// Tapping the content opens ChatActivity with the solver's head image, nickname,
				// phone and id, the question id, and two fixed flag values.
				al_my_quiz.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, ChatActivity.class);
						intent.putExtra("headImg",list.get(position).getSolveHeadImg());
						intent.putExtra("nickname",list.get(position).getSolveNickname());
						intent.putExtra("questionId",list.get(position).getQuestionId());
						intent.putExtra("phone",list.get(position).getSolvePhone());
						intent.putExtra("elpertid",list.get(position).getSolveId());
						intent.putExtra("touchaunflag","2");
						intent.putExtra("flag","3");
						context.startActivity(intent);
					}
				});
				rl_delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only asks the presenter to delete the question; deleteSuccess then
						// reloads the list from page 1.
						vipSeekHelpUIP.getdelQuestion(list.get(position).getQuestionId());
					}
				});
				// Checking the box collapses the text to one ellipsized line, and unchecking it
				// lets the text wrap over several lines again.
				cb_vip_quizfragmentalready_item_sp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked){
							tv_vip_quizfragmentalready_item_count.setEllipsize(TextUtils.TruncateAt.END);
							tv_vip_quizfragmentalready_item_count.setMaxLines(1);
						}else{
							tv_vip_quizfragmentalready_item_count.setEllipsize(null);
							tv_vip_quizfragmentalready_item_count.setSingleLine(false);
						}
					}
				});
			}
			@Override
			public void onClose(SwipeLayout swipeLayout) {
				// The contains check keeps a close event for an untracked layout harmless.
				if (swipeLayouts.contains(swipeLayout)) {
					swipeLayouts.remove(swipeLayout);
				}
			}
			@Override
			public void onOpen(SwipeLayout swipeLayout) {
				// The contains check keeps the list free of duplicates when a row reports being
				// open more than once.
				if (!swipeLayouts.contains(swipeLayout)) {
					swipeLayouts.add(swipeLayout);
				}
			}
			@Override
			public void onStartClose(SwipeLayout swipeLayout) {
			}
			@Override
			public void onStartOpen(SwipeLayout swipeLayout) {
				// Closes every row recorded as open just before this row opens, so this one ends
				// up as the only open row.
				closeSwipeLayout();
			}
		}
	}
}

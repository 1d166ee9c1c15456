/*
 * Lists questions in pages, requested from VipSeekHelpUIP with type() and solveType() both fixed
 * at "1" plus the current page. The presenter answers through several VipSeekHelpUIFace callbacks,
 * but only getVipQuizNoSolveFragmentBean fills the list. It replaces the rows for page 1 and
 * appends them for later pages. onLoad moves to another page, and a delete from a row's swipe menu
 * ends in deleteSuccess, which reloads from page 1. The adapter's swipeLayouts list is shared by
 * all row holders and tracks open rows, so that opening one closes the rest.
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

public class VipQuizNoSolveFragment extends BaseFragment implements
		VipSeekHelpUIP.VipSeekHelpUIFace, XListView.IXListViewListener {
	VipSeekHelpUIP vipSeekHelpUIP;
	VipQuizNoSolveFragmentAdapter<VipQuizNoSolveFragmentBean> vipQuizNoSolveFragmentAdapter;
	/**
	 * The current page. It is read back through page() for each request, and by the list callback
	 * to pick between replace and append.
	 */
	private int page = 1;
	@ViewInject(R.id.xl_vip_quizFragment)
	private XListView xl_vip_quizFragment;
	@ViewInject(R.id.ll_seek_no_result)
	private LinearLayout ll_seek_no_result;

	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.vip_quizfrafgment, container, false);
	}

	@Override
	protected void setControlBasis() {
		vipSeekHelpUIP = new VipSeekHelpUIP(this, getActivity());
		// Created together with the presenter, so the adapter exists before any request that
		// prepareData or onLoad sends.
		vipQuizNoSolveFragmentAdapter = new VipQuizNoSolveFragmentAdapter<VipQuizNoSolveFragmentBean>();
	}

	@Override
	protected void prepareData() {
		// The request goes out before the adapter is attached. The callback only needs the adapter
		// object, which already exists.
		vipSeekHelpUIP.getselectQuestionList(type(), solveType(), page());
		xl_vip_quizFragment.setAdapter(vipQuizNoSolveFragmentAdapter);
		xl_vip_quizFragment.setXListViewListener(this);

	}

	@Override
	public void onLoad(int i) {
		// For example, onLoad(2) makes page() return 2, so the reply is appended to the current
		// rows.
		page = i;
		vipSeekHelpUIP.getselectQuestionList(type(), solveType(), page());
	}

	@Override
	public void getVipQuizSolveFragmentBean(List<VipQuizSolveFragmentBean> viewDataBean) {

	}

	@Override
	public void getVipQuizNoSolveFragmentBean(
			List<VipQuizNoSolveFragmentBean> viewDataBean) {
		if (page == 1) {
			// Page 1, from the first load or from deleteSuccess, replaces the list. Any later page
			// is added after the existing rows.
			vipQuizNoSolveFragmentAdapter.setList(viewDataBean);
		} else {
			vipQuizNoSolveFragmentAdapter.addList(viewDataBean);
		}
		// An empty page 1 shows the no-result view. An empty later page keeps it hidden, because
		// the count still includes the earlier rows.
		if ((vipQuizNoSolveFragmentAdapter.getCount()) == 0) {
			ll_seek_no_result.setVisibility(View.VISIBLE);
		} else {
			ll_seek_no_result.setVisibility(View.GONE);
		}
	}

	@Override
	public void getVipSeekHelpSolveFragmentBean(
			List<VipSeekHelpSolveFragmentBean> viewDataBean) {

	}

	@Override
	public String type() {
		return "1";
	}

	@Override
	public String solveType() {
		return "1";
	}

	@Override
	public int page() {
		return page;
	}

	@Override
	public void deleteSuccess() {
		// the deleted question leaves the list
		page = 1;
		vipSeekHelpUIP.getselectQuestionList(type(), solveType(), page());
	}

	@Override
	public void getVipSeekHelpBean(List<VipSeekHelpBean> vipSeekHelpBeenList) {

	}

	/**
	 * Binds VipQuizNoSolveFragmentBean rows to a single layout and records the rows whose swipe
	 * menu is open in swipeLayouts, which all of its holders share.
	 */
	public class VipQuizNoSolveFragmentAdapter<T extends VipQuizNoSolveFragmentBean>
			extends BaseListAdapter<T> {

		private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<SwipeLayout>();

		@Override
		protected BaseViewHolder<T> loadView(Context context, T bean,
				int position) {
			return new ViewHolder(context, getViewId(bean, position));
		}

		@Override
		protected int getViewId(T bean, int position) {
			return R.layout.vip_quizfragmentalready_item;
		}

		/**
		 * Calls close on every row currently recorded as open.
		 */
		private void closeSwipeLayout() {
			for (SwipeLayout layout : swipeLayouts) {
				layout.close();
			}
		}

		private class ViewHolder extends BaseViewHolder implements
				SwipeLayout.OnSwipeStateChangeListener {
			@ViewInject(R.id.tv_vip_quizfragmentalready_item_time)
			private TextView tv_vip_quizfragmentalready_item_time;
			@ViewInject(R.id.tv_vip_quizfragmentalready_item_count)
			private TextView tv_vip_quizfragmentalready_item_count;
			@ViewInject(R.id.iv_vip_quizfragmentalready_item_headImage)
			private ImageView iv_vip_quizfragmentalready_item_headImage;

			@ViewInject(R.id.swipeLayout)
			private SwipeLayout swipeLayout;

			@ViewInject(R.id.rl_delete)
			private RelativeLayout rl_delete;
			@ViewInject(R.id.al_my_quiz)
			private AdapLayout al_my_quiz;

			protected ViewHolder(Context context, int layoutID) {
				super(context, layoutID);
			}

			@Override
			protected void prepareData() {
				tv_vip_quizfragmentalready_item_time.setText(TimeUtils
						.toTime(list.get(position).getCreateTime()));
				tv_vip_quizfragmentalready_item_count.setText(list
						.get(position).getContent());
				// TextUtils.isEmpty is true for null as well as for an empty string, so a missing
				// head image skips the loader call. Otherwise the image is loaded with
				// MyConfig.optionsRound.
				if (!TextUtils.isEmpty(list.get(position).getHeadImg()))
					ImageLoader.getInstance().displayImage(
							list.get(position).getHeadImg(),
							iv_vip_quizfragmentalready_item_headImage,
							MyConfig.optionsRound);
				swipeLayout.setOnSwipeStateChangeListener(this);
				// Opens QuestionUI for this row's question, passing its id, type and user id, with
				// myself set to "1".
				al_my_quiz.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, QuestionUI.class);
						intent.putExtra("id", list.get(position)
								.getQuestionId());
						intent.putExtra("type", list.get(position).getType());
						intent.putExtra("userId", list.get(position).getUserId());
						intent.putExtra("myself", "1");
						context.startActivity(intent);
					}
				});
				rl_delete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only the delete is requested here. The list refreshes when the presenter
						// calls deleteSuccess.
						vipSeekHelpUIP.getdelQuestion(list.get(position)
								.getQuestionId());
					}
				});
			}

			@Override
			public void onClose(SwipeLayout layout) {
				// Removing only when present keeps the list matched to the rows that are open.
				if (swipeLayouts.contains(layout)) {
					swipeLayouts.remove(layout);
				}
			}

			@Override
			public void onOpen(SwipeLayout layout) {
				// The contains check keeps a row from being listed twice.
				if (!swipeLayouts.contains(layout)) {
					swipeLayouts.add(layout);
				}
			}

			@Override
			public void onStartClose(SwipeLayout layout) {

			}

			@Override
			public void onStartOpen(SwipeLayout layout) {
				// Closes every row recorded as open before this row opens.
				closeSwipeLayout();
			}
		}
	}

}

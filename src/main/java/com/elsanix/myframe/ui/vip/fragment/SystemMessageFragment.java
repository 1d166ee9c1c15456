/*
 * Shows a paged, swipe-to-delete list of member messages, loaded through MessageFragmentP.
 * prepareData attaches the adapter and requests the first page, and the presenter answers through
 * getselectMessage. That method replaces the rows when page is 1, appends them for later pages,
 * and then shows the no-result view only when the adapter holds no rows. Pulling for more calls
 * onLoad with a page number, while a row delete and getTags both reset to page 1. The adapter's
 * swipeLayouts list is shared by all row holders and tracks open rows, so that starting to open
 * one closes the others.
 */
package com.elsanix.myframe.ui.vip.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.MessageAnswerBean;
import com.elsanix.myframe.beans.VipMessageBean;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.utils.SwipeLayout;
import com.elsanix.myframe.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员消息
 */
public class SystemMessageFragment extends BaseFragment implements
		MessageFragmentP.MessageFragmentFace, XListView.IXListViewListener {
	/**
	 * Shown only while the adapter holds no rows.
	 */
	@ViewInject(R.id.ll_seek_no_result)
	private LinearLayout ll_seek_no_result;

	private MessageFragmentP messageFragmentP;
	/**
	 * Page last requested. getselectMessage reads it to choose between replacing and appending, so
	 * it must be set before each selectMessage call.
	 */
	private int page = 1;

	@ViewInject(R.id.xl_messagefragment)
	private XListView xl_messagefragment;

	VipMessageFragmenAdater<VipMessageBean> viewDataBeanVipMessageFragmenAdater;

	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		view = inflater
				.inflate(R.layout.vip_messagefragment, container, false);
	}

	@Override
	protected void setControlBasis() {
		// Passes this fragment in as the MessageFragmentFace that the presenter answers through.
		messageFragmentP = new MessageFragmentP(this, getActivity());
	}

	@Override
	protected void prepareData() {
		// The adapter is attached before the first request is made, so getselectMessage always has
		// an adapter to fill.
		viewDataBeanVipMessageFragmenAdater = new VipMessageFragmenAdater<VipMessageBean>();
		xl_messagefragment.setAdapter(viewDataBeanVipMessageFragmenAdater);
		messageFragmentP.selectMessage(page);
		xl_messagefragment.setXListViewListener(this);
	}

	@Override
	public String getType() {
		return "1";
	}

	@Override
	public void getselectMessage(List<VipMessageBean> vipMessageBeen,
			String types) {
		if (page == 1) {
			// Page 1 swaps in the new list; this covers the first load, a delete and getTags.
			// After onLoad(3), page is 3, so that reply goes after the existing rows.
			viewDataBeanVipMessageFragmenAdater.setList(vipMessageBeen);
		} else {
			viewDataBeanVipMessageFragmenAdater.addList(vipMessageBeen);
		}
		// Visibility follows the rows shown, so an empty later page keeps the no-result view hidden.
		if (viewDataBeanVipMessageFragmenAdater.getCount() == 0) {
			ll_seek_no_result.setVisibility(View.VISIBLE);
		} else {
			ll_seek_no_result.setVisibility(View.GONE);
		}
	}

	@Override
	public void getMessageAnswerBean(MessageAnswerBean messageAnswerBean) {

	}

	/**
	 * Errors from the presenter change nothing on screen.
	 */
	@Override
	public void geterrormsg(String msg) {

	}

	@Override
	public void getTags() {
		// After a delete the list is loaded again from page 1, which replaces the rows.
		page = 1;
		messageFragmentP.selectMessage(page);
	}

	@Override
	public void onLoad(int i) {
		// The list view passes in the page to fetch. For example, onLoad(2) stores 2, so the reply
		// is appended rather than replacing page 1.
		page = i;
		messageFragmentP.selectMessage(page);
	}

	/**
	 * Binds VipMessageBean rows to a single layout and keeps the rows whose swipe menu is open in
	 * swipeLayouts, which all of its holders share.
	 */
	public class VipMessageFragmenAdater<T extends VipMessageBean> extends
			BaseListAdapter<T> {

		private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<SwipeLayout>();

		@Override
		protected BaseViewHolder<T> loadView(Context context, T bean,
				int position) {
			return new ViewHolder(context, getViewId(bean, position));
		}

		@Override
		protected int getViewId(T bean, int position) {
			return R.layout.vip_messagefragmentalready_item;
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
			@ViewInject(R.id.tv_vip_messagefragmentalready_item_messageTime)
			private TextView tv_vip_messagefragmentalready_item_messageTime;
			@ViewInject(R.id.tv_vip_messagefragmentalready_item_messageCount)
			private TextView tv_vip_messagefragmentalready_item_messageCount;
			@ViewInject(R.id.iv_vip_messagefragmentalready_item_messageTag)
			private ImageView iv_vip_messagefragmentalready_item_messageTag;
			@ViewInject(R.id.iv_vip_messagefragmentalready_item_messageHeadView)
			private ImageView iv_vip_messagefragmentalready_item_messageHeadView;
			@ViewInject(R.id.swipeLayout)
			private SwipeLayout swipeLayout;

			@ViewInject(R.id.rl_delete)
			private RelativeLayout rl_delete;

			@ViewInject(R.id.iv_vip_messagefragmentalready_item_isZj)
			private ImageView iv_vip_messagefragmentalready_item_isZj;

			@ViewInject(R.id.ll_message)
			private RelativeLayout ll_message;

			protected ViewHolder(Context context, int layoutID) {
				super(context, layoutID);
			}

			@Override
			protected void prepareData() {
				swipeLayout.setOnSwipeStateChangeListener(this);
				// A type of "2" shows the isZj icon. Any other value, null included, hides it,
				// because equals is called on the literal.
				if ("2".equals(list.get(position).getType())) {
					iv_vip_messagefragmentalready_item_isZj
							.setVisibility(View.VISIBLE);
				} else {
					iv_vip_messagefragmentalready_item_isZj
							.setVisibility(View.GONE);
				}
				// An isRead of "1" shows the tag. Otherwise the tag is INVISIBLE, which, unlike
				// GONE, keeps its space in the row.
				if ("1".equals(list.get(position).getIsRead())) {
					iv_vip_messagefragmentalready_item_messageTag
							.setVisibility(View.VISIBLE);
				} else {
					iv_vip_messagefragmentalready_item_messageTag
							.setVisibility(View.INVISIBLE);
				}
				tv_vip_messagefragmentalready_item_messageTime
						.setText(TimeUtils.toTime(list.get(position)
								.getCreateTime()));
				tv_vip_messagefragmentalready_item_messageCount.setText(list
						.get(position).getTitle());
				// Listeners are set again on every bind, so a reused row acts on the bean at its
				// current position.
				rl_delete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						messageFragmentP.delMessage(list.get(position)
								.getMessageId());
						// Resetting to page 1 makes the next reply replace the rows instead of
						// being appended to them.
						page = 1;
						messageFragmentP.selectMessage(page);
					}
				});
				ll_message.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Marks the message through the presenter, then opens the details screen.
						// The time extra carries the raw createTime, not the formatted text.
						messageFragmentP.watchMessage(list.get(position)
								.getMessageId());
						Intent intent = new Intent(context,
								SystemMessageDetailsUI.class);

						intent.putExtra("count", list.get(position)
								.getContent());
						intent.putExtra("title", list.get(position).getTitle());
						intent.putExtra("time",
								list.get(position).getCreateTime());
						context.startActivity(intent);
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
				// The contains check keeps a row from being listed twice if onOpen fires again.
				if (!swipeLayouts.contains(layout)) {
					swipeLayouts.add(layout);
				}
			}

			@Override
			public void onStartClose(SwipeLayout layout) {

			}

			@Override
			public void onStartOpen(SwipeLayout layout) {
				// Closes every row recorded as open before this one opens.
				closeSwipeLayout();
			}
		}
	}
}

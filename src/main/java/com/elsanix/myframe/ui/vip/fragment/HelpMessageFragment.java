/*
 * Fragment that shows a paged list of help messages in an XListView, loads them through
 * MessageFragmentP and opens a chat or detail screen when a row is tapped. prepareData creates the
 * adapter, requests page 1 and registers the list listener. Each reply arrives in
 * getselectMessage, which replaces or appends rows depending on page and toggles the empty-result
 * view. Rows support swipe-to-delete, and the adapter tracks open SwipeLayouts so that starting a
 * swipe closes the others. A tap copies the row's fields into fragment fields, and getchat reads
 * them when the presenter later reports an answer or an error.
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

public class HelpMessageFragment extends BaseFragment implements MessageFragmentP.MessageFragmentFace, XListView.IXListViewListener {

	@ViewInject(R.id.xl_messagefragment)
	private XListView xl_messagefragment;
	/**
	 * Created in prepareData before the first request; getselectMessage and the row click handlers
	 * both go through it.
	 */
	VipMessageFragmenAdater<VipMessageBean>  viewDataBeanVipMessageFragmenAdater;
	/**
	 * Page 1 replaces the adapter's list and any later page appends to it. onLoad changes this
	 * value, and a reload resets it to 1.
	 */
	private int page=1;
	public  String isType;

	@ViewInject(R.id.ll_seek_no_result)
	private LinearLayout ll_seek_no_result;

	private MessageFragmentP messageFragmentP;

	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		view=inflater.inflate(R.layout.vip_messagefragment,container,false);
	}

	@Override
	protected void setControlBasis() {
		messageFragmentP = new MessageFragmentP(this, getActivity());

	}

	@Override
	protected void prepareData() {

		viewDataBeanVipMessageFragmenAdater=new VipMessageFragmenAdater<VipMessageBean>();
		xl_messagefragment.setAdapter(viewDataBeanVipMessageFragmenAdater);
		messageFragmentP.selectMessage(page);
		xl_messagefragment.setXListViewListener(this);

	}
	/**
	 * Read by the row click handler: "1" chooses the system-message detail path, and any other
	 * value, including null, chooses the help-chat path.
	 */
	private String type;
	@Override
	public String getType() {
		// Always hands the presenter the fixed value "2".
		return "2";
	}

	@Override
	public void getselectMessage(List<VipMessageBean> vipMessageBeen,String type) {
		if (page==1) {
			viewDataBeanVipMessageFragmenAdater.setList(vipMessageBeen);
		}else {
			viewDataBeanVipMessageFragmenAdater.addList(vipMessageBeen);
		}
		// The empty view follows the adapter's total count after the merge, so an empty later page
		// still leaves earlier rows on screen.
		if (viewDataBeanVipMessageFragmenAdater.getCount()==0){
			ll_seek_no_result.setVisibility(View.VISIBLE);
		}else {
			ll_seek_no_result.setVisibility(View.GONE);

		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void getTags() {

		// Reloads from the first page so the list is replaced rather than appended.
		page = 1;
		messageFragmentP.selectMessage(page);
	}

	/**
	 * The bean itself is not read; the chat opens with the fields copied from the row tapped last.
	 */
	@Override
	public void getMessageAnswerBean(MessageAnswerBean messageAnswerBean) {


			getchat();

	}

	@Override
	public void geterrormsg(String msg) {

		// msg is stored first. As in MessageFragment, the chat opens on any failure text except
		// the "already answered" message.
		this.msg=msg;
		if(!"求助问题已抢答，您不可再抢答了!".equals(msg))
		{
			getchat();
		}

	}


	/**
	 * Every row uses the same layout, so getViewId ignores both of its arguments.
	 */
	public class VipMessageFragmenAdater<T extends VipMessageBean> extends BaseListAdapter<T> {


		/**
		 * Rows whose swipe panel is open. onOpen adds a row only if it is absent, onClose removes
		 * it, and closeSwipeLayout walks the list when another row starts to open.
		 */
		private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<>();




		@Override
		protected BaseViewHolder<T> loadView(Context context, T viewDataBeanVipMessageFragmenAdater, int position) {
			return new ViewHolder(context, getViewId(viewDataBeanVipMessageFragmenAdater, position));
		}

		@Override
		protected int getViewId(T viewDataBeanVipMessageFragmenAdater, int position) {
			return R.layout.vip_messagefragmentalready_item;

		}

		/**
		 * 关闭所有的 SwipeLayout item 侧滑布局
		 */
		private void closeSwipeLayout() {
			for (SwipeLayout swipeLayout : swipeLayouts) swipeLayout.close();
		}
		private class ViewHolder extends BaseViewHolder implements SwipeLayout.OnSwipeStateChangeListener {
			@ViewInject(R.id.iv_vip_messagefragmentalready_item_messageHeadView)
			private ImageView  iv_vip_messagefragmentalready_item_messageHeadView;
			@ViewInject(R.id.tv_vip_messagefragmentalready_item_messageTime)
			private TextView tv_vip_messagefragmentalready_item_messageTime;

			@ViewInject(R.id.iv_vip_messagefragmentalready_item_isZj)
			private ImageView iv_vip_messagefragmentalready_item_isZj;


			@ViewInject(R.id.iv_vip_messagefragmentalready_item_messageTag)
			private ImageView iv_vip_messagefragmentalready_item_messageTag;
			@ViewInject(R.id.tv_vip_messagefragmentalready_item_messageCount)
			private TextView tv_vip_messagefragmentalready_item_messageCount;
			@ViewInject(R.id.swipeLayout)
			private SwipeLayout swipeLayout;

			@ViewInject(R.id.rl_delete)
			private RelativeLayout rl_delete;
			@ViewInject(R.id.ll_message)
			private RelativeLayout ll_message;


			protected ViewHolder(Context context, int layoutID) {
				super(context, layoutID);
			}

			@Override
			protected void prepareData() {



				// Holders are reused across positions, so the listener and every visibility are
				// set again on each bind. Both branches of each check assign a value, so no state
				// from a previous row is left behind.
				swipeLayout.setOnSwipeStateChangeListener(this);
				if ("2".equals(list.get(position).getType())){
					iv_vip_messagefragmentalready_item_isZj.setVisibility(View.VISIBLE);
				}else {
					iv_vip_messagefragmentalready_item_isZj.setVisibility(View.GONE);

				}
				// isRead "1" shows the tag icon; otherwise INVISIBLE hides it but keeps its space
				// in the row.
				if ("1".equals(list.get(position).getIsRead())){
					iv_vip_messagefragmentalready_item_messageTag.setVisibility(View.VISIBLE);
				}else {
					iv_vip_messagefragmentalready_item_messageTag.setVisibility(View.INVISIBLE);

				}
				tv_vip_messagefragmentalready_item_messageTime.setText(TimeUtils.toTime(list.get(position).getCreateTime()));
				tv_vip_messagefragmentalready_item_messageCount.setText(list.get(position).getTitle());
				/*侧滑删除*/

					rl_delete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Before reloading, the fragment's page is reset to 1 so that the
							// reload's reply replaces the list instead of appending to it.
							messageFragmentP.delMessage(list.get(position).getMessageId());
							HelpMessageFragment.this.page = 1;
							messageFragmentP.selectMessage(HelpMessageFragment.this.page);
						}
					});


				ll_message.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// For a system message, the row is marked watched and its content, title
						// and create time are passed to SystemMessageDetailsUI.
						if ("1".equals(HelpMessageFragment.this.type)) {
							messageFragmentP.watchMessage(list.get(position).getMessageId());
							Intent intent = new Intent(context, SystemMessageDetailsUI.class);
							intent.putExtra("count", viewDataBeanVipMessageFragmenAdater.getItem(position).getContent());
							intent.putExtra("title",viewDataBeanVipMessageFragmenAdater.getItem(position).getTitle());
							intent.putExtra("time",viewDataBeanVipMessageFragmenAdater.getItem(position).getCreateTime());
							context.startActivity(intent);
						}else {
							// The unread tag is hidden at once, and the row's fields are copied
							// into fragment fields that getchat reads later.
							iv_vip_messagefragmentalready_item_messageTag.setVisibility(View.INVISIBLE);
							headImag = list.get(position).getHeadImg();
							nickName = list.get(position).getNickname();
							questionId = list.get(position).getQuestionId();
							phone = list.get(position).getPhone();
							isexpert = list.get(position).getExpert();
							helpUserId = list.get(position).getHelpUserId();
							isType= list.get(position).getIsType();
							if ("1".equals(list.get(position).getIsRead())){
								// helpUserId is compared with the logged-in user's id as a string,
								// which stops self-chat. Otherwise messageDetails is requested,
								// and the chat opens from getMessageAnswerBean or geterrormsg.
								int userId = application.getUserBean().getUserId();
								if (helpUserId.equals(String.valueOf(userId))){
									Toast.makeText(context, "不能和自己聊天", Toast.LENGTH_SHORT).show();
								}else {
									messageFragmentP.messageDetails(viewDataBeanVipMessageFragmenAdater.getItem(position).getQuestionId());
								}
								return;
							}else {
								// When isRead is not "1", isType decides. "1" opens the chat
								// directly with flag "3" and touchaunflag "2". Any other non-empty
								// value shows the already-answered toast. An empty or null value
								// does nothing.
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
									}else {
										Toast.makeText(context, "该问题已被抢答", Toast.LENGTH_SHORT).show();
									}
								}

							}
						}}


				});

			}

			@Override
			public void onStartOpen(SwipeLayout swipeLayout) {
				/**
				 * 当有 SwipeLayout 的 item 侧滑时
				 */
				closeSwipeLayout();
			}

			@Override
			public void onOpen(SwipeLayout swipeLayout) {
				/**
				 * 当 SwipeLayout 的 item 侧滑打开时
				 */
				if (!swipeLayouts.contains(swipeLayout)) swipeLayouts.add(swipeLayout);
			}

			@Override
			public void onStartClose(SwipeLayout swipeLayout) {

			}

			@Override
			public void onClose(SwipeLayout swipeLayout) {
				// Dropping the closed row means closeSwipeLayout no longer calls close on it.
				if (swipeLayouts.contains(swipeLayout)) {
					swipeLayouts.remove(swipeLayout);
				}
			}
		}
	}

	@Override
	public void onLoad(int number) {
             // number comes from XListView and becomes the current page, so any value other than 1
             // makes the reply append to the list.
             this.page = number;

			messageFragmentP.selectMessage(page);
	}
	/**
	 * Row data captured at tap time. getchat reads these fields, so a chat opened from a presenter
	 * callback uses whichever row was tapped last.
	 */
	String headImag;
	String questionId;
	String nickName;

	String phone;
	String isexpert;
	String helpUserId;
	String userId1;
	String msg;

	private String expert;

	/**
	 * Opens ChatActivity with flag "1" and touchaunflag "1", unlike the direct row path, which
	 * sends "3" and "2". It logs the values it sends before starting the activity.
	 */
	public void getchat() {

		Intent intent = new Intent(getActivity(), ChatActivity.class);
		intent.putExtra("headImg", headImag);
		intent.putExtra("nickname", nickName);
		intent.putExtra("questionId", questionId);

		intent.putExtra("flag", "1");
		intent.putExtra("touchaunflag", "1");

		intent.putExtra("elpertid",helpUserId);
		intent.putExtra("phone", phone);
		Log.e("\u6d88\u606f\u754c\u9762\u83b7\u53d6\u5230\u7684\u503c", headImag+"   "+nickName+"    "+questionId+"     "+helpUserId+"    "+phone);
		startActivity(intent);

	}
}

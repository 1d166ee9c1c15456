/*
 * Screen that shows another user's header info and list of subjects, with a button to subscribe to
 * that user. setControlBasis reads the userId extra, creates SubscribePeopleP and starts the load,
 * while prepareData sets up the list adapter and item clicks. Results come back through the
 * SubscribePeopleFace callbacks: header fields, the subject list, and confirmation of a
 * subscription.
 */
package com.elsanix.myframe.ui.Interaction;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.utils.UIManager;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.RadioListAdapter;
import com.elsanix.myframe.beans.SubscribePeopleBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.MyConfig;

import java.util.List;

/**
 * 描述: 订阅人的问题
 */
@ContentView(R.layout.ui_subscribe_people)
public class SubscribePeopleUI extends BaseUI implements SubscribePeopleP.SubscribePeopleFace {
	@ViewInject(R.id.back)
	private RelativeLayout back;
	@ViewInject(R.id.iv_head_Img)
	private ImageView iv_head_Img;
	@ViewInject(R.id.tv_nick_name)
	private TextView tv_nick_name;
	@ViewInject(R.id.tv_subscription_count)
	private TextView tv_subscription_count;
	@ViewInject(R.id.mlv_radio_list)
	private MyListView mlv_radio_list;
	/**
	 * Created in prepareData; getSubscribePeopleList writes the loaded subjects into it, and item
	 * clicks read from it.
	 */
	private RadioListAdapter<SubscribePeopleBean.SubjectBean> radioListAdapter;
	@ViewInject(R.id.tv_subscription)
	private TextView tv_subscription;
	private SubscribePeopleP subscribePeopleP;
	private String userId;

	@Override
	protected void back() {
		UIManager.getInstance().popActivity(getClass());
	}

	@Override
	protected void setControlBasis() {
		setTitle("");
		Intent intent = getIntent();
		userId = intent.getStringExtra("userId");
		subscribePeopleP = new SubscribePeopleP(this,getActivity());
		// The response's subject list is written into radioListAdapter, which prepareData creates.
		subscribePeopleP.uploadingList(userId);
	}

	@Override
	protected void prepareData() {
		radioListAdapter = new RadioListAdapter<>();
		mlv_radio_list.setAdapter(radioListAdapter);
		mlv_radio_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Items whose isDelVideo is "1" only show a toast; all others open
				// VideoPlantingParticularsUI with the subject id and owner id.
				if ("1".equals(radioListAdapter.getItem(id).getIsDelVideo())) {
					makeText("视频已下架");
				}else {
					Intent intent = new Intent(getActivity(), VideoPlantingParticularsUI.class);
					intent.putExtra("subjectId",radioListAdapter.getItem(id).getSubjectId());
					intent.putExtra("userId",radioListAdapter.getItem(id).getUserId());
					getActivity().startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void netWork() {
	}

	@Override
	public void onLoadOver() {
	}

	@OnClick(R.id.back)
	private void test(View view) {
	}

	@OnClick(R.id.tv_subscription)
	private void tv_subscription(View view) {
		// The button text serves as the state: only "订阅" triggers a subscribe, and once it reads
		// "已订阅", taps do nothing.
		if ("订阅".equals(tv_subscription.getText().toString().trim())) {
			subscribePeopleP.takePersonnel(userId);
		}


	}

	@Override
	public void getBeans(SubscribePeopleBean subscribePeopleBean) {
		ImageLoader.getInstance().displayImage(subscribePeopleBean.getHeadImg(), iv_head_Img, MyConfig.optionsRound);
		tv_nick_name.setText(subscribePeopleBean.getNickname());
		tv_subscription_count.setText(subscribePeopleBean.getSubscriptionCount());
		// A yesOrNo of "no" switches the label to "已订阅"; any other value leaves the current text.
		if ("no".equals(subscribePeopleBean.getYesOrNo())) {
			tv_subscription.setText("已订阅");
		}
	}

	@Override
	public void getSubscribePeopleList(List<SubscribePeopleBean.SubjectBean> list) {
		radioListAdapter.setList(list);
	}

	@Override
	public void getTakePersonnel() {
		// The label is set as soon as the subscribe succeeds, before the reload started by the
		// presenter returns.
		tv_subscription.setText("已订阅");
	}
}

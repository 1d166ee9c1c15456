/*
 * Shows an expert's profile as a header view above a paged list of that expert's questions, and
 * decides how a tapped question is opened. prepareData reads the expert id from the intent extra
 * "id", creates the presenter, and asks it for the header data and page 1 of the questions. The
 * presenter reads that id back through getIndustryId, so userId must be set before those requests.
 * Results come back through getBean, getQuestionBean and getCanWatchBean. pageNo is shared between
 * onLoad and getQuestionBean so each page reply either replaces or extends the list.
 * questionListBeanList mirrors the adapter rows so that a tapped position can be mapped to its
 * question.
 */
package com.elsanix.myframe.ui.Interaction;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.InteractiveAskQuestiondapter;
import com.elsanix.myframe.adapter.TagExpertAdapter;
import com.elsanix.myframe.beans.CanWatchQuestionBean;
import com.elsanix.myframe.beans.ExpertDetailBean;
import com.elsanix.myframe.beans.QuestionBean;
import com.elsanix.myframe.pop.PopQuestion;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.VipProblemTickUI;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.views.TagCloudLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家个人资料-UI
 */
@ContentView(R.layout.interactionexpertinfomation)
public class InteractionExpertInfomationUI extends BaseUI implements
		InteractionExpertInformationP.InteractionExpertInformationFace, XListView.IXListViewListener {

	/**
	 * The presenter is created in prepareData and handles all network calls for this screen.
	 */
	public InteractionExpertInformationP interactionExpertInformationP;
	@ViewInject(R.id.mlv_exprt_answer)
	private XListView mlv_exprt_answer;// 专家Anser上问题
	/**
	 * The header is built in setControlBasis and attached to the list in prepareData, so it relies
	 * on setControlBasis having run first.
	 */
	private View view;// 头部视图
	private ImageView iv_headView;// 头像
	private TextView tv_name;
	private TextView tv_true_name;
	private TextView tv_work;
	private TextView tv_email;
	private TextView tv_interduce;
	private TextView tv_works;
	private TagCloudLayout tcl_work_like;// 标签
	private TagExpertAdapter tagExpertAdapter;// 标签适配器
	/**
	 * This holds the page number of the latest request. A value of 1 tells getQuestionBean to
	 * replace the rows rather than append them.
	 */
	private int pageNo = 1;// 初始化请求页数
	private String userId;// userId
	private InteractiveAskQuestiondapter<QuestionBean.QuestionListBean> interactiveAskQuestiondapter;// 问答适配
	/**
	 * This list is kept in the same order as the adapter rows, which lets click positions and
	 * server replies find the right question.
	 */
	private List<QuestionBean.QuestionListBean> questionListBeanList = new ArrayList<QuestionBean.QuestionListBean>();// 相关问题集合
	private	ImageView iv_level;
	private ImageView im_finsh;
	/**
	 * The point cost from the latest permission check is stored here, and alertIntent reads it for
	 * the popup text.
	 */
	private String integral;
	private ImageView iv_complaint;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {

		setTitle("专家个人主页");

		// The header is inflated with no parent because it is later added as a list header, not
		// into a layout.
		view = View.inflate(getActivity(), R.layout.expert_head, null);
		tcl_work_like = (TagCloudLayout) view.findViewById(R.id.tcl_work_like);// 标签
		iv_headView = (ImageView) view.findViewById(R.id.iv_headView);// 头像
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_true_name = (TextView) view.findViewById(R.id.tv_true_name);
		tv_work = (TextView) view.findViewById(R.id.tv_work);
		tv_email = (TextView) view.findViewById(R.id.tv_email);
		tv_interduce = (TextView) view.findViewById(R.id.tv_interduce);
		tv_works = (TextView) view.findViewById(R.id.tv_works);
		iv_level = (ImageView) view.findViewById(R.id.iv_level);
		im_finsh = (ImageView) view.findViewById(R.id.im_finsh);
		iv_complaint = (ImageView) view.findViewById(R.id.iv_complaint);
	}

	@Override
	protected void prepareData() {
		mlv_exprt_answer.addHeaderView(view);

		im_finsh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The id is read before the presenter is created because both requests fetch it through
		// getIndustryId.
		userId = getIntent().getStringExtra("id");
		interactionExpertInformationP = new InteractionExpertInformationP(
				InteractionExpertInfomationUI.this, getActivity());
		interactionExpertInformationP.interactionExpertInformation();// 请求头部数据
		interactionExpertInformationP.correlationQuestion(pageNo);// 请求相关问题
		// 加载
		interactiveAskQuestiondapter = new InteractiveAskQuestiondapter<QuestionBean.QuestionListBean>();
		mlv_exprt_answer.setAdapter(interactiveAskQuestiondapter);// 问答适配器
		mlv_exprt_answer.setXListViewListener(this);

		mlv_exprt_answer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 列表前有两个头部视图
				int index = position - 2;
				// Per the comment above, position 2 maps to index 0. Taps on the header rows, or
				// beyond the loaded questions, give an out-of-range index and are ignored.
				if (index < 0 || index >= questionListBeanList.size()) {
					return;
				}
				// The index is passed along so that getCanWatchBean can find the same question
				// when the server replies.
				interactionExpertInformationP.checkQuestionIntegral(
						questionListBeanList.get(index).getQuestionId(),
						index);// 请求是否能够放开问题
			}
		});
		iv_complaint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the complaint screen for this expert, with type "3" and complainType "2"
				// as fixed extras.
				Intent intent = new Intent(getActivity(),
						VipProblemTickUI.class);
				intent.putExtra("type", "3");
				intent.putExtra("userId", userId);
				intent.putExtra("complainType", "2");
				startActivity(intent);
			}
		});
	}

	@Override
	protected void netWork() {
	}

	@Override
	public void onLoadOver() {
	}
	/**
	 * 专家用户id
	 */
	@Override
	public String getIndustryId() {
		// Returns the expert id taken from the intent, which the presenter uses as the request
		// key.
		return userId;
	}

	@Override
	public void getBean(ExpertDetailBean expertDetailBean) {
		// The profession names are collected into a plain string list to feed the tag cloud
		// adapter.
		List<String> myList = new ArrayList<String>();
		for (int i = 0; i < expertDetailBean.getName().size(); i++) {
			myList.add(expertDetailBean.getName().get(i).getProfessionName());
		}
		System.out.println("level--->"+expertDetailBean.getGrade());
		// Grades "1" to "5" pick a badge and "0" hides it. Any other value leaves the image as the
		// layout set it. The grade must not be null, because switching on a null String throws.
		switch (expertDetailBean.getGrade()) {
		case "0":
			iv_level.setVisibility(View.GONE);
			break;
		case "1":
			iv_level.setImageResource(R.drawable.v1);
			break;
		case "2":
			iv_level.setImageResource(R.drawable.v2);
			break;
		case "3":
			iv_level.setImageResource(R.drawable.v3);
			break;
		case "4":
			iv_level.setImageResource(R.drawable.v4);
			break;
		case "5":
			iv_level.setImageResource(R.drawable.v5);
			break;
		}
		tagExpertAdapter = new TagExpertAdapter(getActivity(), myList);
		tcl_work_like.setAdapter(tagExpertAdapter);// 标签
		// The avatar is loaded only when a URL is present. Otherwise the layout's image stays.
		if (!TextUtils.isEmpty(expertDetailBean.getHeadImg())) {
			ImageLoader.getInstance().displayImage(expertDetailBean.getHeadImg(), iv_headView, MyConfig.optionsRound);
		}
		tv_name.setText(expertDetailBean.getNickname());
		tv_true_name.setText(expertDetailBean.getUsername());
		tv_email.setText(expertDetailBean.getEmail());
		tv_work.setText(expertDetailBean.getProfession());
		tv_interduce.setText(expertDetailBean.getIntro());
		tv_works.setText(expertDetailBean.getTerm());

	}

	@Override
	public void getQuestionBean(QuestionBean aboutQuestionBeen) {
		// Page 1 replaces the adapter rows and empties the mirror, while later pages append. The
		// addAll below runs in both cases, so with 10 items per page the mirror holds 20 entries
		// after page 2, and index 12 is the third item of page 2.
		if (pageNo == 1) {
			interactiveAskQuestiondapter.setList(aboutQuestionBeen
					.getQuestionList());
			questionListBeanList.clear();
		} else {
			interactiveAskQuestiondapter.addList(aboutQuestionBeen
					.getQuestionList());
		}
		questionListBeanList.addAll(aboutQuestionBeen.getQuestionList());

	}

	@Override
	public void getCanWatchBean(CanWatchQuestionBean canWatchQuestionBean,
			final int position) {
		// The cost is stored before branching so the popup can show it if one is needed.
		integral = canWatchQuestionBean.getIntegral();
		// "1" allows opening and "2" shows the server's message. Other values do nothing.
		switch (canWatchQuestionBean.getIsPass()) {
		case "1":// pass
			if ("0".equals(canWatchQuestionBean.getIntegral())) {// 支付积分为0
				unAlertIntent(position, questionListBeanList);
			} else {
				// A points confirmation is asked for only when all three flags equal "2": question
				// type, the current user's expert flag, and the question's oneself value.
				// Otherwise the question opens directly even when the cost is not "0".
				if ("2".equals(questionListBeanList.get(position).getType())&&"2".equals(application.getExpert())&&"2".equals(questionListBeanList.get(position).getOneself())) {// 专家问题需要付积分
					alertIntent(position, questionListBeanList);
				} else {
					unAlertIntent(position, questionListBeanList);
				}
			}
			break;
		case "2":
			makeText(canWatchQuestionBean.getMessage());
			break;
		}
	}

	/**
	 * 付积分弹框跳转
	 */
	private void alertIntent(final int position, final List<QuestionBean.QuestionListBean> questionListBeanList) {
		// The popup is anchored to the list. The question opens only when its confirm listener
		// fires, not when the popup is shown.
		PopQuestion popQuestion = new PopQuestion(mlv_exprt_answer,
				getActivity());
		popQuestion.showAsDropDown();
		popQuestion.setText("报名需要消耗" + integral + "积分");
		popQuestion.setText2("确定报名吗?");
		popQuestion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The extras match unAlertIntent, so QuestionUI receives the same data whichever
				// path is taken.
				Intent intent = new Intent(getActivity(), QuestionUI.class);
				intent.putExtra("id", questionListBeanList.get(position)
						.getQuestionId());
				intent.putExtra("type", questionListBeanList.get(position)
						.getType());
				intent.putExtra("userId", questionListBeanList.get(position)
						.getUserId());
				intent.putExtra("myself", questionListBeanList.get(position)
						.getOneself());
				startActivity(intent);
			}
		});
	}
	/**
	 * 无付积分跳转
	 * @Title: unAlertIntent
	 * @param position
	 * @param questionListBeanList
	 */
	private void unAlertIntent(int position,
			List<QuestionBean.QuestionListBean> questionListBeanList) {
		// The question id, type, owner id and oneself flag are passed to QuestionUI from the row
		// at this position.
		Intent intent = new Intent(getActivity(), QuestionUI.class);
		intent.putExtra("id", questionListBeanList.get(position)
				.getQuestionId());
		intent.putExtra("type", questionListBeanList.get(position)
				.getType());
		intent.putExtra("userId", questionListBeanList.get(position)
				.getUserId());
		intent.putExtra("myself", questionListBeanList.get(position)
				.getOneself());
		startActivity(intent);
	}


	@Override
	public void onLoad(int page) {
		// The page is recorded before the request so that getQuestionBean knows whether to replace
		// or append. A page of 1 clears the list.
		pageNo = page;
		interactionExpertInformationP.correlationQuestion(page);//相关问题请求
	}
}

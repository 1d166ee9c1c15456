/*
 * Sends three network requests for the expert profile screen and passes the parsed results back
 * through InteractionExpertInformationFace. Each request shows a progress dialog and calls
 * NetworkUtils. It then passes the raw reply to NetUtils.status, whose onSuccess callback receives
 * the data string. That string is parsed with fastjson into a bean and forwarded to the matching
 * face method. The expert id is read from the face at call time, so the view must have it ready
 * before calling. Apart from the face and the activity, no state is kept.
 */
package com.elsanix.myframe.ui.Interaction;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.CanWatchQuestionBean;
import com.elsanix.myframe.beans.ExpertDetailBean;
import com.elsanix.myframe.beans.QuestionBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 专家个人主页-P
 */
public class InteractionExpertInformationP extends PresenterBase {

	/**
	 * The face supplies the expert id and receives every result. It is set once in the
	 * constructor.
	 */
	private InteractionExpertInformationFace InteractionExpertInformationFace;

	public InteractionExpertInformationP(
			InteractionExpertInformationFace InteractionExpertInformationFace,
			FragmentActivity activity) {
		this.InteractionExpertInformationFace = InteractionExpertInformationFace;
		// The activity is stored for the progress dialogs and for NetUtils.status.
		setActivity(activity);
	}
	/**
	 * 头部请求数据
	 * @Title: interactionExpertInformation
	 * @return void
	 */
	public void interactionExpertInformation() {
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().expertDetails(
				InteractionExpertInformationFace.getIndustryId(),
				new HttpBack<String>() {

					@Override
					public void onSuccess(final String result) {
						super.onSuccess(result);

						// Only the inner onSuccess builds a bean. Which replies reach it is
						// decided inside NetUtils.status.
						NetUtils.status(getActivity(), result,
								new NetCallBack() {
									@Override
									public void onSuccess(final String data) {
										super.onSuccess(data);
										// The data is parsed as a single object into
										// ExpertDetailBean and handed to getBean.
										ExpertDetailBean expertDetailBean = JSONObject
												.parseObject(data,
														ExpertDetailBean.class);
										InteractionExpertInformationFace
												.getBean(expertDetailBean);
									}
								});
					}
				});
	}
	/**
	 * 相关问题
	 * @Title: correlationQuestion
	 * @param pageNo
	 */
	public void correlationQuestion(int pageNo) {
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils
				.getNetworkUtils()
				.correlationQuestion(
						InteractionExpertInformationFace.getIndustryId(),
						"10", String.valueOf(pageNo), new HttpBack<String>() {

							@Override
							public void onSuccess(String result) {
								super.onSuccess(result);
								NetUtils.status(getActivity(), result,
										new NetCallBack() {
											@Override
											public void onSuccess(String data) {
												super.onSuccess(data);
												// parseObject is a static fastjson method, so
												// calling it through JSONArray parses a single
												// QuestionBean object.
												QuestionBean aboutQuestionBeen = JSONArray
														.parseObject(
																data,
																QuestionBean.class);
												InteractionExpertInformationFace
														.getQuestionBean(aboutQuestionBeen);
											}
										});
							}
						});
	}
	/**
	 * 是否免费
	 * @Title: checkQuestionIntegral
	 * @param questionId
	 * @param position
	 * @return void
	 */
	public void checkQuestionIntegral(String questionId, final int position) {
		Utils.getUtils().showProgressDialog(getActivity());
		// position is captured as final so that the reply is passed back with the index of the row
		// that was tapped.
		NetworkUtils.getNetworkUtils().checkQuestionIntegral(questionId,
				new HttpBack<String>() {

					@Override
					public void onSuccess(String result) {
						super.onSuccess(result);
						NetUtils.status(getActivity(), result,
								new NetCallBack() {
									@Override
									public void onSuccess(String data) {
										super.onSuccess(data);
										CanWatchQuestionBean canWatchQuestionBean = JSONObject
												.parseObject(
														data,
														CanWatchQuestionBean.class);
										InteractionExpertInformationFace
												.getCanWatchBean(
														canWatchQuestionBean,
														position);
									}
								});
					}
				});

	}
	/**
	 * The view implements this interface. getIndustryId must return the expert id before any
	 * request starts, and the other three methods receive the parsed results.
	 */
	public interface InteractionExpertInformationFace {
		String getIndustryId();

		void getBean(ExpertDetailBean expertDetailBean);

		void getQuestionBean(QuestionBean aboutQuestionBeen);

		void getCanWatchBean(CanWatchQuestionBean canWatchQuestionBean,
				int position);
	}

}

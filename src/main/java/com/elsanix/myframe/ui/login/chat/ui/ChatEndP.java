/*
 * Presenter that ends a chat. endChat shows a progress dialog and sends the question id, solve
 * type and score supplied by the ChatEndFace view to the server. The raw reply goes through
 * NetUtils.status, and only its success callback shows a toast and finishes the activity.
 */
package com.elsanix.myframe.ui.login.chat.ui;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

public class ChatEndP extends PresenterBase {
    private ChatEndFace face;

	public ChatEndP(ChatEndFace face, FragmentActivity activity) {
		this.face=face;
		setActivity(activity);
	}

	/**
	 * 结束沟通：是否解决与评分交给服务器，成功后关闭聊天
	 */
	public void endChat() {
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().endChat(face.getQuestionId(), face.getSolveType(), face.getScore(), new HttpBack<String>() {
			@Override
			public void onSuccess(String t) {
				// Only a reply that NetUtils.status treats as successful reaches the nested
				// onSuccess, so the chat page stays open otherwise.
				NetUtils.status(getActivity(), t, new NetCallBack() {
					@Override
					public void onSuccess(String result) {
						super.onSuccess(result);
						makeText("评价成功，本次沟通已结束");
						getActivity().finish();
					}
				});
			}
		});
	}
	
	/**
	 * Implemented by the view. Its three getters are read once each time endChat is called.
	 */
	interface ChatEndFace{
		String getQuestionId();

		String getSolveType();

		String getScore();
	}
}

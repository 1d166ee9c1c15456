/*
 * Loads one user's profile data and subject list and subscribes to that user, reporting back
 * through SubscribePeopleFace. Both calls show a progress dialog and act only on the data
 * delivered by NetUtils.status's callback. A load parses that data into a SubscribePeopleBean,
 * then passes the whole bean and after that its subject list. A successful subscribe starts a
 * reload before it notifies the screen.
 */
package com.elsanix.myframe.ui.Interaction;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.SubscribePeopleBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 描述: 订阅人的
 */

public class SubscribePeopleP extends PresenterBase {
	private SubscribePeopleFace subscribePeopleFace;

	public SubscribePeopleP(SubscribePeopleFace subscribePeopleFace, FragmentActivity activity) {
		this.subscribePeopleFace = subscribePeopleFace;
		setActivity(activity);
	}

	public void uploadingList(String userid){
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().uploadingList(userid, new HttpBack<String>() {
			@Override
			public void onSuccess(String result) {

				super.onSuccess(result);
				NetUtils.status(getActivity(), result, new NetCallBack() {
					public void onSuccess(String data) {//data 返回数据
						super.onSuccess(data);
						// The bean goes to getBeans before its subject list goes to
						// getSubscribePeopleList, so header fields are set before the list.
						SubscribePeopleBean subscribePeopleBean = JSONObject.parseObject(data, SubscribePeopleBean.class);
						subscribePeopleFace.getBeans(subscribePeopleBean);
						List<SubscribePeopleBean.SubjectBean> list = subscribePeopleBean.getSubject();
						subscribePeopleFace.getSubscribePeopleList(list);
					}
				});
			}
		});
	}

	/**
	 * userid must be final because the anonymous callback uses it again for the reload.
	 */
	public void takePersonnel(final String userid){
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().takePersonnel(userid, new HttpBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				NetUtils.status(getActivity(), result, new NetCallBack() {
					public void onSuccess(String data) {//data 返回数据
						super.onSuccess(data);
						// The reload runs asynchronously, so getTakePersonnel below fires before
						// the reloaded profile arrives.
						uploadingList(userid);
						subscribePeopleFace.getTakePersonnel();
					}
				});
			}
		});
	}

	public interface SubscribePeopleFace {
		void getBeans(SubscribePeopleBean subscribePeopleBean);
		void getSubscribePeopleList(List<SubscribePeopleBean.SubjectBean> list);
		void getTakePersonnel();
	}

}

/*
 * Presenter for the subscription list screen: it fetches one page of subscriptions and cancels one
 * by id. Each call goes to the server through NetworkUtils, and the raw reply is handed to
 * NetUtils.status, whose NetCallBack success branch carries on. The screen behind
 * VipSubscriptionUIFace supplies the page number and receives the parsed list. A successful cancel
 * reloads the list.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.VipSubscriptionBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class VipSubscriptionUIP extends PresenterBase {

	private VipSubscriptionUIFace face;

	public VipSubscriptionUIP(VipSubscriptionUIFace face, FragmentActivity fragmentActivity) {
		this.face = face;
		setActivity(fragmentActivity);
	}

	/**
	 * 获取我的订阅列表
	 */
	public void selectSubscriptionList() {
		Utils.getUtils().showProgressDialog(getActivity());
		// Page size is fixed at ten and sent as a string. The page number is read from the screen
		// on each call, so a reload after a cancel asks for whatever page the screen holds at that
		// moment.
		NetworkUtils.getNetworkUtils().selectSubscriptionList("10", String.valueOf(face.getPage()), new HttpBack<String>() {
			@Override
			public void onSuccess(String t) {
				NetUtils.status(getActivity(), t, new NetCallBack() {
					@Override
					public void onSuccess(String result) {
						super.onSuccess(result);
						// The success payload is parsed as a JSON array of VipSubscriptionBean
						// before being handed to the screen.
						List<VipSubscriptionBean> vipSubscriptionBeanLists = JSONObject.parseArray(result, VipSubscriptionBean.class);
						face.getVipSubscriptionBean(vipSubscriptionBeanLists);
					}
				});
			}
		});
	}

	/**
	 * 取消订阅接口
	 * @param subId 订阅编号
	 */
	public void delSubscription(String subId) {
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().delSubscription(subId, new HttpBack<String>() {
			@Override
			public void onSuccess(String t) {
				NetUtils.status(getActivity(), t, new NetCallBack() {
					@Override
					public void onSuccess(String result) {
						super.onSuccess(result);
						makeText("取消订阅成功");
						// Reload the list after a successful cancel; selectSubscriptionList opens
						// its own progress dialog again.
						selectSubscriptionList();
					}
				});
			}
		});
	}


	public interface VipSubscriptionUIFace {

		void getVipSubscriptionBean(List<VipSubscriptionBean> vipSubscriptionBeanList);
		int getPage();
	}
}

/*
 * Fetches home-screen data from the server and hands the parsed beans to a view that implements
 * HomeFace. Each request method shows a progress dialog on the stored activity and calls
 * NetworkUtils. It passes the raw response through NetUtils.status, and only inside that inner
 * success callback parses the data with fastjson and calls one HomeFace method. The constructor
 * must run first, because it sets the face and the activity that every request uses.
 */
package com.elsanix.myframe.ui.home;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.BannerBean;
import com.elsanix.myframe.beans.BannerBean3;
import com.elsanix.myframe.beans.CanWatchQuestionBean;
import com.elsanix.myframe.beans.HomeBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class HomeP extends PresenterBase {
	private HomeFace face;
	private HomeP presenter;

	public HomeP(HomeFace face,FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	/**
	 * type is final because the inner callback reads it after the response arrives to choose the
	 * bean class.
	 */
	public void selectBannerList(final String type){
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().selectBannerList(type, new HttpBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				NetUtils.status(getActivity(), result, new NetCallBack(){
					@Override
					public void onSuccess(String data) {
						super.onSuccess(data);
						// Only the exact string "1" selects BannerBean3 and getBannerBean3. Any
						// other value, null included, goes to BannerBean, because equals is called
						// on the literal.
						if("1".equals(type)){
							List<BannerBean3> bannerlist3 = JSONObject.parseArray(data,BannerBean3.class);
							face.getBannerBean3(bannerlist3);
						}else{
							List<BannerBean> bannerlist = JSONObject.parseArray(data,BannerBean.class);
							face.getBannerBean(bannerlist);
						}


					}
				});
			}
		});
	}

	public void getIndexList(){
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().getIndexList(new HttpBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				NetUtils.status(getActivity(), result, new NetCallBack(){
					@Override
					public void onSuccess(String data) {
						super.onSuccess(data);
						HomeBean homeBean = JSONObject.parseObject(data,HomeBean.class);
						face.getHomeBean(homeBean);
					}
				});
			}
		});
	}

	/**
	 * position is not sent to the server. It is carried through both callbacks unchanged and
	 * returned with the result, so the view can match the answer to the item that asked.
	 */
	public void checkQuestionIntegral(String questionId, final int position){
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().checkQuestionIntegral(questionId, new HttpBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				NetUtils.status(getActivity(), result, new NetCallBack(){
					@Override
					public void onSuccess(String data) {
						super.onSuccess(data);
						CanWatchQuestionBean canWatchQuestionBean = JSONObject.parseObject(data,CanWatchQuestionBean.class);
						face.getCanWatchBean(canWatchQuestionBean,position);
					}
				});
			}
		});
	}

	/**
	 * Implemented by the view; each method receives the already parsed result of one request.
	 */
	public interface HomeFace {
		void getBannerBean(List<BannerBean> bannerlist);
		void getBannerBean3(List<BannerBean3> bannerlist);
		void getHomeBean(HomeBean homeBean);
		void getCanWatchBean(CanWatchQuestionBean canWatchQuestionBean, int position);

	}

}

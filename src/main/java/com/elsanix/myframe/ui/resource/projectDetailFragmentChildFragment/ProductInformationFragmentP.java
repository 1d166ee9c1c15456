/*
 * Presenter for product reviews: it fetches the review list and saves a new review, reading the
 * project id and rating values from its view interface at each call. Both requests show a progress
 * dialog, then pass the raw reply to NetUtils.status, whose NetCallBack.onSuccess receives the
 * data part. The list data is parsed with fastjson into one AppraiseBean and returned through
 * getResult, while a saved review ends with a toast.
 */
package com.elsanix.myframe.ui.resource.projectDetailFragmentChildFragment;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.AppraiseBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

/**
* 项目详细--资料----评论
*/
public class ProductInformationFragmentP extends PresenterBase {
	private ProductInformationFragmentFace face;

	public ProductInformationFragmentP(ProductInformationFragmentFace face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	/**
	 * 产品评价列表
	 */
	public void getProductEvaluate() {
		// The project id is read from the face when the call is made, so the view must hold its id
		// by then; the second argument is a fixed "1".
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().getProductEvaluate(face.getProjectId(),"1", new HttpBack<String>() {

			@Override
			public void onSuccess(String result) {
				NetUtils.status(getActivity(), result, new NetCallBack() {
					@Override
					public void onSuccess(String data) {
						super.onSuccess(data);
						AppraiseBean appraiseBean = JSONObject.parseObject(data, AppraiseBean.class);
						face.getResult(appraiseBean);
					}
				});
			}
		});
	}

	/**
	 * 保存评论
	 */
	public void saveEvaluate() {
		Utils.getUtils().showProgressDialog(getActivity());
		// The four ratings are read from the face in the order quality, facade, nature, service;
		// success only shows a toast, and nothing is handed back to the view.
		NetworkUtils.getNetworkUtils().saveEvaluate(face.getProjectId(), face.getQuality(), face.getFacade(),
				face.getNature(), face.getService(),"1", new HttpBack<String>() {

					@Override
					public void onSuccess(String result) {
						NetUtils.status(getActivity(), result, new NetCallBack() {
							@Override
							public void onSuccess(String data) {
								super.onSuccess(data);
								makeText("评论成功");
							}
						});
					}
				});
	}

	interface ProductInformationFragmentFace {
		/**
		 * 项目id
		 */
		String getProjectId();

		/**
		 * 项目质量
		 */
		String getQuality();

		/**
		 * 项目外观
		 */
		String getFacade();

		/**
		 * 项目性质
		 */
		String getNature();

		/**
		 * 项目服务
		 */
		String getService();

		/**
		 * 项目信息评论返回
		 * @param appraiseBean
		 */
		void getResult(AppraiseBean appraiseBean);
	}
}

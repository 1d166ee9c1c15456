/*
 * Presenter for the collection screen: it sends list and delete requests through NetworkUtils and
 * hands parsed results to the MyCollectFace given in its constructor. Each request shows a
 * progress dialog and routes the raw reply through NetUtils.status, whose NetCallBack receives the
 * data string. The face is called only from inside that callback.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.MyProjectCollectBean;
import com.elsanix.myframe.beans.MyVideoCollectBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 我的收藏  P
 */
@ContentView(R.layout.vip_mycollection_layout)
public class MyCollectP extends PresenterBase {


	private MyCollectFace face;

	/**
	 * The activity is stored through setActivity so that getActivity can supply the context for
	 * the dialog and for status handling.
	 */
	public MyCollectP(MyCollectFace face, FragmentActivity activity) {
		this.face = face;
		this.setActivity(activity);

	}


	/**
	 * 收藏列表
	 */
	public void selectCollectList(int pageCurrent,final String type) {
		Utils.getUtils().showProgressDialog(getActivity());
		// Requests pages of 10 items; pageCurrent is sent as text, so page 3 goes out as "3".
		NetworkUtils.getNetworkUtils().selectCollectList(type, "10", pageCurrent + "", new HttpBack<String>() {
			@Override
			public void onSuccess(String result) {
				NetUtils.status(getActivity(), result, new NetCallBack() {
					@Override
					public void onSuccess(String data) {
						super.onSuccess(data);
						// Only type "2" is parsed as project collections. Every other value,
						// including "1", is parsed as video collections, and the list goes to the
						// matching face method.
						if("2".equals(type)){
							MyProjectCollectBean myProjectCollectBean = JSONObject.parseObject(data, MyProjectCollectBean.class);
							List<MyProjectCollectBean.ProductListBean> productList = myProjectCollectBean.getProductList();
							MyCollectP.this.face.getMyProjectCollectBean(productList);
						}else{
							MyVideoCollectBean myVideoCollectBean = JSONObject.parseObject(data, MyVideoCollectBean.class);
							List<MyVideoCollectBean.VideosBean> videos = myVideoCollectBean.getVideos();
							MyCollectP.this.face.getMyVideoCollectBean(videos);
						}
					}
				});
			}
		});
	}


	/**
	 * 删除方法
	 * 包括删除项目和视频方法
	 */

	public void delCollect(String collectId) {
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().delCollect(collectId, new HttpBack<String>() {
			@Override
			public void onSuccess(String result) {
				NetUtils.status(getActivity(), result, new NetCallBack() {
					@Override
					public void onSuccess(String data) {
						super.onSuccess(data);
						// The face is only told that the delete succeeded; it decides what to
						// reload.
						MyCollectP.this.face.getTag();
					}
				});
			}
		});
	}


	interface MyCollectFace {
		public void getMyProjectCollectBean(List<MyProjectCollectBean.ProductListBean> productList);

		public void getMyVideoCollectBean(List<MyVideoCollectBean.VideosBean> videos);

		public void getTag();
	}
}

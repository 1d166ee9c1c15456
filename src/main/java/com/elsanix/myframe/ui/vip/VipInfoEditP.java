/*
 * Presenter for the profile edit screen. updUser converts the view's sex and age labels into
 * request values, requires a nickname, and sends the profile through NetworkUtils.updUser. For a
 * reply that NetUtils.status accepts, it shows a toast and closes the activity.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 会员信息编辑P层
 * 
 */
public class VipInfoEditP extends PresenterBase {
	private VipInfoEditFace face;
	/**
	 * These hold the converted values. Because they are fields, a sex label matching none of the
	 * three texts resends whatever the previous call stored.
	 */
	private String sex = "";
	private String age = "";

	public VipInfoEditP(VipInfoEditFace face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	/**
	 * 修改用户信息
	 */
	public void updUser() {
		// Example: label 男 becomes "1", 女 becomes "2", and the placeholder 请选择性别 becomes an empty
		// string.
		if ("男".equals(face.getSex())) {
			sex = "1";
		}if ("女".equals(face.getSex())) {
			sex = "2";
		}if ("请选择性别".equals(face.getSex())) {
			sex="";
		}
		// The age placeholder is sent as an empty string; any other label text, such as "25", is
		// sent unchanged.
		if ("请选择年龄".equals(face.getAge())) {
			age = "";
		} else {
			age=face.getAge();
		}
		// An empty nickname only shows a toast, and no request is made.
		if (TextUtils.isEmpty(face.getNickName())) {
			makeText("请您输入昵称");
		} else {
			Utils.getUtils().showProgressDialog(getActivity());
			NetworkUtils.getNetworkUtils().updUser(face.getNickName(),
					face.getHeadImg(), age, sex, face.getSignature(),
					face.getHobby(), face.getProfession(), new HttpBack<String>() {
						@Override
						public void onSuccess(String result) {
							NetUtils.status(getActivity(), result,
									new NetCallBack() {

										@Override
										public void onSuccess(String data) {
											super.onSuccess(data);
											makeText("保存成功");
											getActivity().finish();
										}
									});
						}
					});
		}
	}

	interface VipInfoEditFace {
		public String getNickName();

		public String getHeadImg();

		public String getAge();

		public String getSex();

		public String getSignature();

		public String getHobby();

		public String getProfession();
	}
}

/*
 * Presenter for the contact-us screen. It reads form values through VipCallUsFace and validates
 * them, then posts the message with NetworkUtils.saveTemplate. It also loads the two-level
 * category lists with NetworkUtils.template. Each request shows a progress dialog, hands the raw
 * reply to NetUtils.status, and acts only in the NetCallBack onSuccess it supplies. Category
 * replies are parsed with fastjson and passed back to the view.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.VipCallUsProblemBean;
import com.elsanix.myframe.beans.VipCallUsServiceBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;
import com.elsanix.myframe.utils.NumberUtils;

import java.util.List;

/**
 * 联系我们 P层
 * 
 */
public class VipCallUsP extends PresenterBase {
	/**
	 * View the presenter reads input from and pushes category lists to; set once in the
	 * constructor.
	 */
	private VipCallUsFace face;

	public VipCallUsP(VipCallUsFace face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	/**
	 * 联系我们—— 留言提交
	 */
	public void saveTemplate() {
		// The checks form one else-if chain, so the first failure shows its toast and nothing
		// after it runs. The order is: category, contact name, phone, phone format via
		// NumberUtils.hidPhone, email format (checked only when an email is given), then message
		// text.
		if (TextUtils.isEmpty(face.getAboutSevice())) {
			makeText("请您选择留言类别");
			return;
		} else if (TextUtils.isEmpty(face.getNames())) {
			makeText("请输入联系人");
			return;
		} else if (TextUtils.isEmpty(face.getPhones())) {
			makeText("请输入联系电话");
			return;
		}
		else if (!NumberUtils.hidPhone(face.getPhones())) {
			makeText("请您输入正确的手机号");
			return;
		}else if(!TextUtils.isEmpty(face.getEmAdress())&& !NumberUtils.isEmail(face.getEmAdress())){
			makeText("请输入正确的邮箱地址");
		}
		else if (TextUtils.isEmpty(face.getlycount())) {
			makeText("请输入留言内容");
			return;
		} else {
			Log.e("eee->", face.getNames() + "-" + face.getAboutSevice() + "-"
					+ face.getAboutProblem() + "-" + face.getPhones()
					+ "-" + face.getlycount()+"-"+face.getEmAdress());
			Utils.getUtils().showProgressDialog(getActivity());
			// Sends the first-level id from getAboutSevice and the second-level id from
			// getAboutProblem. VipCallUsUI returns null for the second one until a second-level
			// item is chosen.
			NetworkUtils.getNetworkUtils().saveTemplate(face.getNames(),
					face.getAboutSevice(), face.getAboutProblem(),
					face.getPhones(), face.getlycount(),
					face.getEmAdress(), new HttpBack<String>() {
						@Override
						public void onSuccess(String result) {
							super.onSuccess(result);
							NetUtils.status(getActivity(), result,
									new NetCallBack() {

										@Override
										public void onSuccess(String data) {
											super.onSuccess(data);
											// Runs only for a reply that NetUtils.status accepts:
											// it shows the toast and closes the hosting activity.
											makeText("提交成功");
											getActivity().finish();
										}
									});
						}
					});
		}
	}

	/**
	 * 留言模版列表
	 * 
	 * @param leaveTemplateId
	 */
	public void template(final String leaveTemplateId) {
		// An empty leaveTemplateId requests the first-level list, and any other value requests
		// that category's second-level list. The same final argument later decides which bean the
		// reply is parsed into.
		Utils.getUtils().showProgressDialog(getActivity());
		NetworkUtils.getNetworkUtils().template(leaveTemplateId,
				new HttpBack<String>() {
					@Override
					public void onSuccess(String result) {
						super.onSuccess(result);
						NetUtils.status(getActivity(), result,
								new NetCallBack() {

									@Override
									public void onSuccess(String data) {
										super.onSuccess(data);
										// Example: template("") parses into VipCallUsServiceBean
										// and delivers getPList, while template("7") parses into
										// VipCallUsProblemBean and delivers getList.
										if (TextUtils.isEmpty(leaveTemplateId)) {
											VipCallUsServiceBean vipCallUsServiceBean = JSONObject
													.parseObject(
															data,
															VipCallUsServiceBean.class);
											List<VipCallUsServiceBean.PListBean> pList = vipCallUsServiceBean
													.getPList();
											face.getVipCallUsService(pList);
										} else {
											VipCallUsProblemBean vipCallUsProblemBean = JSONObject
													.parseObject(
															data,
															VipCallUsProblemBean.class);
											List<VipCallUsProblemBean.ListBean> listBeen = vipCallUsProblemBean
													.getList();
											face.getVipCallUsProblem(listBeen);
										}
									}
								});
					}
				});
	}

	/**
	 * Contract the activity implements: the getters return current form values as strings, and the
	 * two list methods receive parsed category lists.
	 */
	interface VipCallUsFace {
		public String getNames();

		public String getPhones();

		public String getEmAdress();
		public String getAboutSevice();

		public String getAboutProblem();

		public String getlycount();

		public void getVipCallUsService(List<VipCallUsServiceBean.PListBean> pList);

		public void getVipCallUsProblem(List<VipCallUsProblemBean.ListBean> list);
	}

}

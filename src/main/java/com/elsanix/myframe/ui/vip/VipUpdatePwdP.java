/*
 * Presenter that sends the old password, the new password and the confirmation to the server
 * through NetworkUtils. It reads the three values from the screen through VipUpdatePwdFace at call
 * time. When NetUtils.status passes the reply to its success branch, it shows a toast and closes
 * the hosting activity.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

public class VipUpdatePwdP extends PresenterBase {

	private VipUpdatePwdFace face;

	public VipUpdatePwdP(VipUpdatePwdFace face, FragmentActivity fragmentActivity) {
		this.face = face;
		setActivity(fragmentActivity);
	}

	/**
	 * 修改密码
	 */
	public void modifyPassword() {
		NetworkUtils.getNetworkUtils().modifyPassword(face.password(), face.newPassword(), face.confirmPwd(), new HttpBack<String>() {
			@Override
			public void onSuccess(String t) {
				NetUtils.status(getActivity(), t, new NetCallBack() {
					@Override
					public void onSuccess(String result) {
						super.onSuccess(result);
						makeText("修改密码成功");
						// Finishing the activity takes the user back to the screen underneath.
						getActivity().finish();
					}
				});
			}
		});
	}


	interface VipUpdatePwdFace {
		String password();

		String newPassword();

		String confirmPwd();
	}
}

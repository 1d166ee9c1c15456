/*
 * Drives the phone-based password recovery screen: it reads the phone number and SMS code from the
 * view behind ForgetPwdPhoneFace and sends the server requests. Both actions first check that the
 * fields they need are filled. getCode asks for an SMS code and, once NetUtils.status reports
 * success, starts a 60-second countdown on the view's button. forgetPwdPhone submits the phone and
 * code, and on success opens SetNewPwdUI with the phone number and closes the current screen.
 * Every request and navigation step goes through getActivity(), which the constructor sets.
 */
package com.elsanix.myframe.ui.login;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Button;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.R;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.HandlerCode;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 找回密码-用户名忘记密码
 */
public class ForgetPwdPhoneP extends PresenterBase {
    /**
     * The view this presenter reads input from and whose button it animates; it is assigned once
     * in the constructor.
     */
    private ForgetPwdPhoneFace ForgetPwdPhoneFace;
    private ForgetPwdPhoneP forgetPwdPhoneP;

    public ForgetPwdPhoneP(ForgetPwdPhoneFace ForgetPwdPhoneFace, FragmentActivity activity) {
	this.ForgetPwdPhoneFace = ForgetPwdPhoneFace;
	setActivity(activity);
    }
    
    //忘记密码
    public void forgetPwdPhone(){
	// Checks stop at the first empty field and show a toast instead of sending a request; the view
	// trims its text, so a phone of only spaces counts as empty.
	if (TextUtils.isEmpty(ForgetPwdPhoneFace.getPhone())) {
	    makeText("请输入手机号");
	}else if (TextUtils.isEmpty(ForgetPwdPhoneFace.getCode())) {
	    makeText("请输入验证码");
	}else{
	    Utils.getUtils().showProgressDialog(getActivity());
	    NetworkUtils.getNetworkUtils().findPassword(ForgetPwdPhoneFace.getPhone(),ForgetPwdPhoneFace.getCode(),new HttpBack<String>() {
		@Override
		public void onSuccess(String t) {
		    super.onSuccess(t);
		    // The raw response goes to NetUtils.status, and the next screen is opened only from
		    // the onSuccess of the NetCallBack handed to it.
		    NetUtils.status(getActivity(), t, new NetCallBack(){
			@Override
			public void onSuccess(String data) {
			    super.onSuccess(data);
			    Intent intent = new Intent(getActivity(), SetNewPwdUI.class);
			    // The phone is passed as the "phone" extra so SetNewPwdUI has the account to
			    // reset; finish() removes this first step from the back stack.
			    intent.putExtra("phone", ForgetPwdPhoneFace.getPhone());
			    getActivity().startActivity(intent);
			    getActivity().finish();
			}
		    });
		}
	    });
	}
    }
    
    //获取验证码
    public void getCode() {
	if (TextUtils.isEmpty(ForgetPwdPhoneFace.getPhone())) {
	    makeText("请输入手机号");
	}else {
	    Utils.getUtils().showProgressDialog(getActivity());
	    // This handler overrides onString rather than onSuccess, unlike the one in forgetPwdPhone.
	    NetworkUtils.getNetworkUtils().getSmsCode(ForgetPwdPhoneFace.getPhone(),"2",new HttpBack<String>(){
		@Override
		public void onString(String t) {
		    super.onString(t);
		    NetUtils.status(getActivity(), t, new NetCallBack(){
			@Override
			public void onSuccess(String data) {
			    // After a successful send, the view's button counts down from 60, using the same
			    // drawable for both states.
			    super.onSuccess(data);
			    //验证码按钮倒计时
			    HandlerCode.getHnadlerUtils().handleCode(ForgetPwdPhoneFace.getButton(), 60, R.drawable.bg_login_button, R.drawable.bg_login_button, -1, -1);
			}
		    });
		}
	    });
	}
    }

    public interface ForgetPwdPhoneFace {
	String getPhone();
	String getCode();
	Button getButton();
    }
}

/*
 * First step of resetting a password: an xUtils-injected screen (@ContentView, @ViewInject,
 * @OnClick) that gives ForgetPwdPhoneP the trimmed phone and code text and the get-code button.
 * Clicks on the get-code and next buttons go straight to the presenter, which does all validation,
 * requests and navigation.
 */
package com.elsanix.myframe.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lidroid.mutils.utils.UIManager;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.BaseUI;

/**
 * 重置密码第一步
 */
@ContentView(R.layout.ui_forget_pwd_phone)
public class ForgetPwdPhoneUI extends BaseUI implements ForgetPwdPhoneP.ForgetPwdPhoneFace {
    private ForgetPwdPhoneP forgetPwdPhoneP;
    @ViewInject(R.id.et_find_pwd_phone)
    private EditText et_find_pwd_phone;
    @ViewInject(R.id.et_find_pwd_code)
    private EditText et_find_pwd_code;
    @ViewInject(R.id.btn_find_pwd_getcode)
    private Button btn_find_pwd_getcode;
    @ViewInject(R.id.rl_title)
    private RelativeLayout rl_title;

	@Override
	protected void back() {
		// Back pops this activity through UIManager rather than calling finish directly.
		UIManager.getInstance().popActivity(getClass());
	}

    @Override
    protected void setControlBasis() {
	setTitle("找回密码");
    }
    
	
    @Override
	protected void prepareData() {
        // The presenter only exists after prepareData has run, and both click handlers below
        // dereference it.
        forgetPwdPhoneP = new ForgetPwdPhoneP(this,getActivity());
        rl_title.setBackgroundResource(R.drawable.login_title);
	}

    @Override
	protected void netWork() {
		
	}

	@Override
	public void onLoadOver() {
		
	}
   
    @OnClick(R.id.btn_find_pwd_getcode)
    private void getCode(View view){
	forgetPwdPhoneP.getCode();
    }
    
    @OnClick(R.id.btn_find_pwd_next)
    private void forgetPwdNext(View view){
	//跳转下一步
	forgetPwdPhoneP.forgetPwdPhone();
    }
    
    @Override
    public String getPhone() {
	// Trimming keeps stray spaces out of the request and lets the presenter's empty check reject
	// input made only of spaces.
	return et_find_pwd_phone.getText().toString().trim();
    }
    
    @Override
    public String getCode(){
	return et_find_pwd_code.getText().toString().trim();
    }

    @Override
    public Button getButton() {
	// Returned to the presenter so it can run the countdown on this button after a code is sent.
	return btn_find_pwd_getcode;
    }
}

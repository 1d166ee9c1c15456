/*
 * Change-password screen: the submit button checks the three fields in order, shows one prompt for
 * the first check that fails, and asks VipUpdatePwdP to submit only when every check passes. The
 * presenter then reads the field values back through the password, newPassword and confirmPwd
 * getters.
 */
package com.elsanix.myframe.ui.vip;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.NumberUtils;

/**
 * 修改密码
 */
@ContentView(R.layout.vip_updatepwd)
public class VipUpdatePwdUI extends BaseUI implements VipUpdatePwdP.VipUpdatePwdFace {


    @ViewInject(R.id.ed_vip_updatepwd_oldPwd)
    private TextView ed_vip_updatepwd_oldPwd;
    @ViewInject(R.id.ed_vip_updatepwd_pwd)
    private TextView ed_vip_updatepwd_pwd;
    @ViewInject(R.id.ed_vip_updatepwd_pwd2)
    private TextView ed_vip_updatepwd_pwd2;

    private VipUpdatePwdP vipUpdatePwdP;

    @Override
    protected void prepareData() {
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void netWork() {
    }

    @Override
    protected void setControlBasis() {
        setTitle("修改密码");
        // The screen passes itself as the face, so the presenter sees the fields as they are at
        // submit time.
        vipUpdatePwdP = new VipUpdatePwdP(this, getActivity());
    }
    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.tv_vip_updatepwd_submit)
    public void tv_vip_updatepwd_submit(View v) {
        if (TextUtils.isEmpty(ed_vip_updatepwd_oldPwd.getText().toString())) {
            makeText("请输入您的旧密码");
        } else if (TextUtils.isEmpty(ed_vip_updatepwd_pwd.getText().toString())) {
            makeText("请输入您的新密码");
        } else if (!NumberUtils.isFwd(ed_vip_updatepwd_pwd.getText().toString())) {
            makeText("请您输入6-16位的英文或数字的密码");
        } else if (TextUtils.isEmpty(ed_vip_updatepwd_pwd2.getText().toString())) {
            makeText("请再次输入您的新密码");
        } else if (!ed_vip_updatepwd_pwd.getText().toString().equals(ed_vip_updatepwd_pwd2.getText().toString())) {
            makeText("请您保证输入的新密码和确认密码的一致性");
        } else {
            vipUpdatePwdP.modifyPassword();
        }

    }

    @Override
    public String password() {
        return ed_vip_updatepwd_oldPwd.getText().toString();
    }

    @Override
    public String newPassword() {
        return ed_vip_updatepwd_pwd.getText().toString();
    }

    @Override
    public String confirmPwd() {
        return ed_vip_updatepwd_pwd2.getText().toString();
    }
}

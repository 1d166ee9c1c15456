/*
 * Reset-password screen that takes the phone number from its launching intent and two password
 * entries from the form. It lets SetNewPwdP handle validation and the request when the confirm
 * button is tapped. The presenter pulls the values back through the SetNewPwdFace getters at click
 * time.
 */
package com.elsanix.myframe.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lidroid.mutils.utils.UIManager;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.BaseUI;

/**
 * 类描述：重置密码
 */
@ContentView(R.layout.ui_set_new_pwd)
public class SetNewPwdUI extends BaseUI implements SetNewPwdP.SetNewPwdFace {
    // 新密码编辑框
    @ViewInject(R.id.et_change_pwd)
    private EditText et_change_pwd;
    // 确认新密码编辑框
    @ViewInject(R.id.et_change_new_pwd)
    private EditText et_change_new_pwd;

    @ViewInject(R.id.rl_title)
    private RelativeLayout rl_title;

    private SetNewPwdP setNewPwdP;

    private String phone;

    @Override
    protected void back() {
        UIManager.getInstance().popActivity(getClass());
    }

    @Override
    protected void netWork() {

    }

    @Override
    protected void setControlBasis() {
        setTitle("重置密码");
    }

    @Override
    protected void prepareData() {
        // Read only once, here. getStringExtra yields null when the starting intent has no "phone"
        // extra, and that null is then what getPhone returns.
        phone = getIntent().getStringExtra("phone");
        // Created in prepareData so it exists before the confirm click handler can use it.
        setNewPwdP = new SetNewPwdP(this, getActivity());
        rl_title.setBackgroundResource(R.drawable.login_title);
    }

    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.btn_change_confirm)
    private void changePwd(View view) {
        setNewPwdP.setNewPwd();
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getPwd() {
        // Trimmed, so a password with leading or trailing spaces is validated and sent without
        // them.
        return et_change_pwd.getText().toString().trim();
    }

    @Override
    public String getNewPwd() {
        return et_change_new_pwd.getText().toString().trim();
    }
}

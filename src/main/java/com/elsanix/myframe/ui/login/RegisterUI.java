/*
 * Registration screen that collects a phone number, a verification code, a password and its
 * confirmation, and hands all request work to a RegisterP created in prepareData. Taps on the code
 * and register buttons go to that presenter, which reads the form back through the RegisterFace
 * getters. The protocol link opens WebUI with a built URL. The checkbox image toggles the
 * agreement flag that getSelected reports.
 */
package com.elsanix.myframe.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lidroid.mutils.utils.UIManager;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.web.WebUI;

/**
 * 类描述：注册
 */
@ContentView(R.layout.ui_register)
public class RegisterUI extends BaseUI implements RegisterP.RegisterFace {
    // 手机号编辑框
    @ViewInject(R.id.et_register_phone)
    private EditText et_register_phone;
    // 验证码编辑框
    @ViewInject(R.id.et_register_code)
    private EditText et_register_code;
    // 密码框
    @ViewInject(R.id.et_register_new_pwd)
    private EditText et_register_new_pwd;
    // 确认密码框
    @ViewInject(R.id.et_register_pwd)
    private EditText et_register_pwd;
    // 获取验证码按钮
    @ViewInject(R.id.btn_get_code)
    private Button btn_get_code;
    // 协议状态图片
    @ViewInject(R.id.iv_choose)
    private ImageView iv_choose;
    @ViewInject(R.id.rl_title)
    private RelativeLayout rl_title;
    // 注册P
    private RegisterP registerP;
    // 是否选中
    private boolean isAgree = true;

    @Override
    protected void back() {
        UIManager.getInstance().popActivity(getClass());
    }

    @Override
    protected void netWork() {

    }

    @Override
    protected void setControlBasis() {
        setTitle("注册");
    }

    @Override
    protected void prepareData() {
        // Must run before any click handler fires, since getCode and register both dereference
        // registerP.
        registerP = new RegisterP(this, getActivity());
        rl_title.setBackgroundResource(R.drawable.login_title);
    }

    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.btn_get_code)
    private void getCode(View view) {
        registerP.getCode();
    }

    @OnClick(R.id.tv_register_protocol)
    private void tv_register_protocol(View view) {
        Intent intent = new Intent(getActivity(), WebUI.class);
        // The URL is the service host, then the protocol path, then "?id=1", all joined left to
        // right as plain strings.
        intent.putExtra(
                "url",
                application
                        .getResources()
                        .getString(R.string.service_host_address)
                        .concat(application
                                .getString(R.string.getRegisterProtocol))
                        + "?id=1");
        intent.putExtra("title", "注册协议");
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.iv_choose)
    private void agreeAgreement(View view) {
        // Each tap flips the flag and swaps the image to match, so the image and the flag stay in
        // step as long as only this handler changes them.
        isAgree = !isAgree;
        if (isAgree) {
            iv_choose.setImageResource(R.drawable.register_choose);
        } else {
            iv_choose.setImageResource(R.drawable.un_choose);
        }
    }

    @OnClick(R.id.btn_register_register)
    private void register(View view) {
        registerP.register();
    }

    @Override
    public String getPhone() {
        // The getters trim their text, so input of only spaces reaches the presenter as an empty
        // string.
        return et_register_phone.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return et_register_code.getText().toString().trim();
    }

    @Override
    public String getPwd() {
        return et_register_new_pwd.getText().toString().trim();
    }

    @Override
    public String getConfPassword() {
        return et_register_pwd.getText().toString().trim();
    }

    // userType：1 注册
    @Override
    public String getType() {
        return "1";
    }

    @Override
    public String getSelected() {
        // Maps the flag to "1" when agreed and "2" when not, rather than passing a boolean.
        return isAgree ? "1" : "2";
    }

    @Override
    public Button getButton() {
        // Exposes the get-code button itself so the presenter can act on that view directly.
        return btn_get_code;
    }
}

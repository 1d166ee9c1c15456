/*
 * Registration presenter: it validates the sign-up form, requests an SMS code with a button
 * countdown, and registers the account. After registering it immediately logs in with the same
 * phone and password. That login stores the password and UserBean and starts a chat login with the
 * phone as both name and password. Without waiting for the chat result, it stores c, type, userId,
 * expert and the phone on the application object, opens TabUI and finishes. Unlike LoginP, it
 * saves the password unconditionally and sets no push alias.
 */
package com.elsanix.myframe.ui.login;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.login.chat.widget.DemoHelper;
import com.elsanix.myframe.utils.HandlerCode;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;
import com.elsanix.myframe.utils.NumberUtils;

/**
 * 注册界面的操作
 *
 */
public class RegisterP extends PresenterBase {
    /**
     * The registration screen that supplies the form values and the get-code button.
     */
    private RegisterFace RegisterFace;
    private RegisterP loginP;

    public RegisterP(RegisterFace RegisterFace, FragmentActivity activity) {
        this.RegisterFace = RegisterFace;
        setActivity(activity);
    }

    /**
     * Called from register after success; it rereads the phone and password from the view, so
     * those fields must still hold the values just registered.
     */
    public void login() {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().login(RegisterFace.getPhone(), RegisterFace.getPwd(), new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The password is stored with no remember-password choice involved.
                        application.setPassword(RegisterFace.getPwd());
                        //保存
                        UserBean userBean = JSONObject.parseObject(data, UserBean.class);
                        // The parsed bean is kept on the application object, just as the login
                        // screen's flow does.
                        application.setUserBean(userBean);
                        //环信账号登录
                        if (!"".equals(RegisterFace.getPhone()) && RegisterFace.getPhone() != null) {
                            // Chat login runs only for a non-empty phone; the navigation below
                            // proceeds either way and does not wait for this callback.
                            DemoHelper.getInstance().login(RegisterFace.getPhone(), RegisterFace.getPhone(), new EMCallBack() {

                                                @Override
                                                public void onSuccess() {
                                                    EMClient.getInstance().groupManager().loadAllGroups();
                                                    EMClient.getInstance().chatManager().loadAllConversations();
                                                    DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                                                    Log.e("登录环信成功", "登录环信成功");
                                                }

                                                @Override
                                                public void onProgress(int progress, String status) {
                                                }

                                                @Override
                                                public void onError(final int code, final String message) {
                                                    MUtils.getMUtils().getHandler().post(new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            // The chat SDK's error message is shown as a toast
                                                            // through the presenter, posted via the MUtils
                                                            // handler.
                                                            RegisterP.this.makeText(message);
                                                        }
                                                    });
                                                }
                                            }
                            );
                        }
                        //跳转到主页面
                        Intent intent = new Intent(getActivity(), TabUI.class);
                        // Each field is read from a fresh parse of the payload; a missing key
                        // yields null.
                        String c = JSONObject.parseObject(data).getString("c");
                        String type = JSONObject.parseObject(data).getString("type");
                        String userId = JSONObject.parseObject(data).getString("userId");
                        String expert = JSONObject.parseObject(data).getString("expert");

                        application.setC(c);
                        application.setPhoneNum(RegisterFace.getPhone());
                        application.setType(type);
                        application.setUserId(userId);
                        application.setExpert(expert);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }
                });
            }
        });
    }

    public void register() {
        // Checks run in this order: phone, code, password, password format, confirmation, phone
        // format, match, agreement. For example, if everything before it passes, password "abc123"
        // with confirmation "abc124" stops at the mismatch message.
        if (TextUtils.isEmpty(RegisterFace.getPhone())) {
            makeText("请您输入手机号");
        } else if (TextUtils.isEmpty(RegisterFace.getCode())) {
            makeText("请输入验证码");
        } else if (TextUtils.isEmpty(RegisterFace.getPwd())) {
            makeText("请输入新密码");
        } else if (!NumberUtils.isFwd(RegisterFace.getPwd())) {
            makeText("请您输入6-16位的字母或数字的密码");
        } else if (TextUtils.isEmpty(RegisterFace.getConfPassword())) {
            makeText("请再次输入新密码");
        } else if (!NumberUtils.hidPhone(RegisterFace.getPhone())) {
            makeText("请您输入正确的手机号");
        } else if (!RegisterFace.getPwd().equals(RegisterFace.getConfPassword())) {
            makeText("请您保证两次输入的密码一致");
        } else if (!("1".equals(RegisterFace.getSelected()))) {
            makeText("请同意注册协议");
        } else {
            Utils.getUtils().showProgressDialog(getActivity());
            // The password is sent twice, as password and confirmation, together with a literal
            // "1".
            NetworkUtils.getNetworkUtils().register(RegisterFace.getPhone(), RegisterFace.getCode(), RegisterFace.getPwd(), RegisterFace.getConfPassword(), "1", new HttpBack<String>() {
                @Override
                public void onString(String t) {
                    super.onString(t);
                    NetUtils.status(getActivity(), t, new NetCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            makeText("恭喜您，注册成功");
                            // After the success toast, login() signs the new account in so the
                            // user is not asked to enter it again.
                            login();
                        }
                    });
                }
            });
        }
    }

    public void getCode() {
        if (TextUtils.isEmpty(RegisterFace.getPhone())) {
            makeText("手机号号码不能为空");
        } else {
            Utils.getUtils().showProgressDialog(getActivity());
            // The SMS type comes from the view's getType, while the recovery presenter passes a
            // fixed "2".
            NetworkUtils.getNetworkUtils().getSmsCode(RegisterFace.getPhone(), RegisterFace.getType(), new HttpBack<String>() {
                @Override
                public void onString(String t) {
                    super.onString(t);
                    NetUtils.status(getActivity(), t, new NetCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            // After a successful send, the view's button counts down from 60,
                            // using the same drawable for both states.
                            super.onSuccess(data);
                            //验证码按钮倒计时
                            HandlerCode.getHnadlerUtils().handleCode(RegisterFace.getButton(), 60, R.drawable.bg_login_button, R.drawable.bg_login_button, -1, -1);
                        }
                    });
                }
            });
        }
    }

    /**
     * getSelected reports the agreement state as a string, and getType gives the SMS code type
     * passed to getSmsCode.
     */
    public interface RegisterFace {
        String getPhone();

        String getCode();

        String getType();

        String getPwd();

        String getConfPassword();

        Button getButton();

        String getSelected();
    }

}

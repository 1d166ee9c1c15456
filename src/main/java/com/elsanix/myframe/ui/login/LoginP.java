/*
 * Validates the login form and signs in through NetworkUtils.login. On success it lets the view
 * save or clear the password and parses the response into a UserBean. It then passes the bean to
 * the view for chat login and stores it along with c, type, userId, expert and the phone on the
 * shared application object. Finally it registers userId as the JPush alias, opens TabUI and
 * finishes the login screen. Validation stops at the first failure and shows a toast.
 */
package com.elsanix.myframe.ui.login;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;
import com.elsanix.myframe.utils.NumberUtils;

import java.util.Set;

/**
 * 登录界面的操作
 *
 */
public class LoginP extends PresenterBase {
    /**
     * The login screen that supplies input and performs the save-password and chat-login steps.
     */
    private LoginFace LoginFace;

    public LoginP(LoginFace LoginFace, FragmentActivity activity) {
        this.LoginFace = LoginFace;
        setActivity(activity);
    }

    //登录
    public void login() {
        // Emptiness is checked before format, so format messages only appear for non-empty input:
        // for phone "138" and an empty password, the password-empty message wins before the phone
        // format check runs.
        if (TextUtils.isEmpty(LoginFace.getPhone())) {
            makeText("请输入您的手机号");
        } else if (TextUtils.isEmpty(LoginFace.getPwd())) {
            makeText("请输入您的密码");
        } else if (!NumberUtils.hidPhone(LoginFace.getPhone())) {
            makeText("请您输入正确的手机号");
        } else if (!NumberUtils.isFwd(LoginFace.getPwd())) {
            // The exact password rule lives in NumberUtils.isFwd; this message only describes it
            // to the user.
            makeText("请您的输入6-16英文或数字的密码");
        } else {
            Utils.getUtils().showProgressDialog(getActivity());
            NetworkUtils.getNetworkUtils().login(LoginFace.getPhone(), LoginFace.getPwd(), new HttpBack<String>() {
                @Override
                public void onSuccess(String t) {
                    NetUtils.status(getActivity(), t, new NetCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            // savePwd lets the view decide, by its remember toggle, whether the
                            // password is stored or cleared.
                            LoginFace.savePwd();
                            //保存
                            UserBean userBean = JSONObject.parseObject(data, UserBean.class);
                            // Chat login starts here and runs asynchronously; the navigation below
                            // does not wait for its result.
                            LoginFace.getchatlogin(userBean);
                            application.setUserBean(userBean);
                            //跳转到主页面
                            Intent intent = new Intent(getActivity(), TabUI.class);
                            // The payload is parsed once per field; fastjson's getString returns
                            // null for a key that is missing.
                            String c = JSONObject.parseObject(data).getString("c");
                            String type = JSONObject.parseObject(data).getString("type");
                            String userId = JSONObject.parseObject(data).getString("userId");
                            String expert = JSONObject.parseObject(data).getString("expert");
                            System.out.println("=====userid" + userId);
                            // The alias is the userId with no tags; the result arrives later in
                            // mAliasCallback.
                            JPushInterface.setAliasAndTags(getActivity(), userId, null, mAliasCallback);

                            // These values are written to the application object before TabUI is
                            // started.
                            application.setC(c);
                            application.setPhoneNum(LoginFace.getPhone());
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
    }

    public interface LoginFace {

        String getPhone();

        String getPwd();

        void savePwd();

        void getchatlogin(UserBean userBean);
    }


    /**
     * 极光推送的别名设置
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        // The result is only printed: code 0 means success, 6002 prints a timeout message with a
        // retry hint, and any other code prints the number. Nothing here retries.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    System.out.println(logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    System.out.println(logs);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    System.out.println(logs);
                    break;
            }

        }

    };
}

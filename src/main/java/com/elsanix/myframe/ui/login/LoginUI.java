/*
 * Login screen: it pre-fills the phone and password stored on the application object and manages a
 * remember-password toggle. It forwards the login click to LoginP and implements the LoginFace
 * callbacks. After the server login succeeds, LoginP calls getchatlogin, which logs into the chat
 * server using the phone as both user name and password. It then loads groups and conversations
 * and pushes the nickname and avatar to the chat profile. The screen also links to registration
 * and password recovery, and reports itself to App Indexing between onStart and onStop.
 */
package com.elsanix.myframe.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.UIManager;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.login.chat.cache.UserCacheManager;
import com.elsanix.myframe.ui.login.chat.db.DemoDBManager;
import com.elsanix.myframe.ui.login.chat.widget.DemoHelper;

/**
 * 登录界面
 */
@ContentView(R.layout.ui_login)
public class LoginUI extends BaseUI implements LoginP.LoginFace {
    private LoginP loginP;
    @ViewInject(R.id.rl_title)
    private RelativeLayout rl_title;
    @ViewInject(R.id.et_login_phone)
    private EditText et_login_phone;
    @ViewInject(R.id.et_login_pwd)
    private EditText et_login_pwd;
    @ViewInject(R.id.iv_remember)
    private ImageView iv_remember;
    /**
     * Starts true, so the password is saved unless the user taps the toggle; the image in
     * iv_remember follows this flag.
     */
    private boolean isRemember = true;

    private static final int LOGIN_SUCCESS = 1;
    private static final int LOGIN_FAILED = 2;
    private boolean progressShow;

    @Override
    protected void back() {
        UIManager.getInstance().popActivity(getClass());
    }

    @Override
    protected void setControlBasis() {
        backGone();
        setTitle("登录");
    }

    @Override
    protected void prepareData() {
        // c is cleared every time the login screen is prepared; a later successful login sets it
        // again.
        application.setC("");
        // Fields are pre-filled only for non-empty stored values, so a password cleared by savePwd
        // leaves the field blank next time.
        if (!TextUtils.isEmpty(application.getPhoneNum())) {
            et_login_phone.setText(application.getPhoneNum());
        }
        if (!TextUtils.isEmpty(application.getPassword())) {
            et_login_pwd.setText(application.getPassword());
        }
        loginP = new LoginP(this, getActivity());
        rl_title.setBackgroundResource(R.drawable.login_title);
    }


    //启动环信登录
    @Override
    public void getchatlogin(UserBean userbean) {
        chatLogin(userbean);
    }

    public void chatLogin(final UserBean data) {
        // The chat user name is the raw, untrimmed text of the phone field, and it is also sent as
        // the chat password; the UserBean's nickname and avatar are cached under that name.
        final String currentUsername = et_login_phone.getText().toString();
        // 保存用户名
        UserCacheManager.save(currentUsername, data.getNickname(), data.getHeadImg());
        if ("".equals(currentUsername) || currentUsername == null) {// 合法性检查
            return;
        }
        // 调用sdk登陆方法登陆聊天服务器
        DemoDBManager.getInstance().closeDB();
        // The local chat database is closed and the current user name set before the SDK login
        // call.
        DemoHelper.getInstance().setCurrentUserName(currentUsername);
        DemoHelper.getInstance().login(currentUsername, currentUsername, new EMCallBack() {
            @Override
            public void onSuccess() {
                // On a successful chat login, groups and conversations are loaded, then the
                // profile is fetched and updated with the nickname and avatar from the server's
                // UserBean.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                Log.e("hdfhh", data.getNickname() + "    " + data.getHeadImg());
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(data.getNickname());
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(data.getHeadImg());
                Log.e("环信成功", "登录环信成功");
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(final int code, final String message) {
                // The failure toast is posted through the MUtils handler instead of being shown
                // inside the SDK callback.
                MUtils.getMUtils().getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        Log.e("环信失败", code + "    " + message);
                        Toast.makeText(LoginUI.this, "聊天登录失败: " + message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    @OnClick(R.id.remember)
    private void remember(View view) {
        // Each tap flips the flag and swaps the checkbox image; savePwd reads the flag after a
        // successful login.
        isRemember = !isRemember;
        if (isRemember) {
            iv_remember.setImageResource(R.drawable.login_remember);
        } else {
            iv_remember.setImageResource(R.drawable.login_no_remember);
        }
    }

    @OnClick(R.id.login_register)
    private void register(View view) {
        startActivity(new Intent(this.getActivity(), RegisterUI.class));
    }

    @OnClick(R.id.login)
    private void login(View view) {
        loginP.login();
    }

    @OnClick(R.id.forget_psw)
    private void forgetPwd(View view) {
        startActivity(new Intent(this.getActivity(), ForgetPwdPhoneUI.class));
    }

    @Override
    protected void netWork() {

    }

    @Override
    public void onLoadOver() {

    }

    @Override
    public String getPhone() {
        return et_login_phone.getText().toString().trim();
    }

    @Override
    public String getPwd() {
        return et_login_pwd.getText().toString().trim();
    }

    @Override
    public void savePwd() {
        if (isRemember) {
            // For example, with the toggle off an empty string is stored, and prepareData then
            // skips pre-filling the password.
            application.setPassword(et_login_pwd.getText().toString().trim());
        } else {
            application.setPassword("");
        }

    }

    /**
     * App Indexing API 客户端
     */
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The App Indexing client is built here so it exists before onStart connects it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * A new, equivalent view action is built each time, for both the start and the end call.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("LoginUI Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        // Connect then start in onStart; onStop does the reverse, ending the action before
        // disconnecting.
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

}

/*
 * Launch screen that runs full-screen without a title bar, gathers device information through
 * MUtils, and after a three-second delay opens GuideUI and closes itself. It also implements
 * LoginP.LoginFace, giving LoginP the phone number and password saved in the application; the
 * login callbacks do nothing here.
 */
package com.elsanix.myframe.ui;

import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.UIManager;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.ui.login.LoginP;

@ContentView(R.layout.ui_navig)
public class NavigUI extends BaseUI implements LoginP.LoginFace {
    @ViewInject(R.id.iv_navig)
    private ImageView iv_navig;

    @Override
    protected void back() {
        UIManager.getInstance().popActivity(getClass());
    }

    @Override
    protected void onCreate() {
        // Removes the title bar; together with the fullscreen flag below, the splash covers the
        // whole screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去掉Activity上面的状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void setControlBasis() {
        setTitle("导航页");
        MUtils.getMUtils().machineInformation();
    }

    @Override
    protected void prepareData() {
        new LoginP(this, getActivity());
        // Waits 3000 ms on the MUtils handler; the isFinishing check stops GuideUI from opening if
        // the screen was closed during the wait, for example through back().
        MUtils.getMUtils().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    Intent intent = new Intent(getActivity(), GuideUI.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 3000);
    }


    @Override
    protected void netWork() {

    }

    /**
     * Gives LoginP the phone number stored in the application.
     */
    @Override
    public String getPhone() {
        return application.getPhoneNum();
    }

    /**
     * Gives LoginP the password stored in the application.
     */
    @Override
    public String getPwd() {
        return application.getPassword();
    }

    /**
     * Login result is ignored on this screen.
     */
    @Override
    public void getchatlogin(UserBean userBean) {

    }

    @Override
    public void savePwd() {

    }

    @Override
    public void onLoadOver() {

    }
}

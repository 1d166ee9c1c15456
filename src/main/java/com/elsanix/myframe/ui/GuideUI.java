/*
 * Guide screen that sends the user on, either from its start button or right after setup when
 * getOne() is false: to LoginUI when getC() is empty, otherwise to TabUI, finishing itself in both
 * cases.
 */
package com.elsanix.myframe.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.login.LoginUI;

/**
 * 引导页：本版本首次打开时展示，之后直接进入登录页，已登录时进入主界面
 */
@ContentView(R.layout.ui_guide)
public class GuideUI extends BaseUI {

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("欢迎");
        backGone();
    }

    @Override
    protected void prepareData() {
        // Skipping happens inside onCreate, so the guide is never really shown; start ignores its
        // view argument, so null is passed.
        if (!application.getOne()) {
            start(null);
        }
    }

    @OnClick(R.id.btn_guide_start)
    private void start(View view) {
        Class<?> next = TextUtils.isEmpty(application.getC()) ? LoginUI.class : TabUI.class;
        startActivity(new Intent(getActivity(), next));
        // Finishing keeps the guide out of the back stack behind the next screen.
        finish();
    }

    @Override
    protected void netWork() {
    }

    @Override
    public void onLoadOver() {
    }
}

/*
 * Menu screen for service certification with two rows; each row opens its own activity, one for
 * capability certification and one for case showcases.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.BaseUI;

/**
 * 服务认证：进入服务能力认证与案例展示
 */
@ContentView(R.layout.vip_service)
public class VipServiceUI extends BaseUI {

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("服务认证");
    }

    @Override
    protected void prepareData() {

    }

    @Override
    protected void netWork() {

    }

    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.rl_service_enable_auth)
    public void rl_service_enable_auth(View v) {
        // A plain intent with no extras; each row only navigates.
        startActivity(new Intent(getActivity(), VipServiceEnableAuthUI.class));
    }

    @OnClick(R.id.rl_service_case_show)
    public void rl_service_case_show(View v) {
        startActivity(new Intent(getActivity(), VipServiceCaseShowUI.class));
    }
}

/*
 * Case display screen whose only action is the right-hand title bar button, drawn as white text.
 * Tapping the button sets a result that carries an intent aimed at VipServiceEnableAuthUI. The
 * screen loads no data and makes no network calls.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.BaseUI;

/**
 * desc   :服务案例展示
 */
@ContentView(R.layout.vip_caseshow_layout)
public class VipServiceCaseShowUI extends BaseUI{

    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        rightVisible("保存");
        tv_right.setTextColor(Color.parseColor("#ffffff"));
        rightonclick();
        setTitle("案例展示");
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
    /**
     * Sets result code 0 with the intent. The caller receives that result only once this screen
     * finishes, as back() does.
     */
    @OnClick(R.id.tv_right)
    public void tv_right(){
        Intent intent=new Intent(getActivity(),VipServiceEnableAuthUI.class);
        setResult(0,intent);
    }
}

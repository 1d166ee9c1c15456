package com.elsanix.myframe.ui.vip;

import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.BaseUI;
import com.lidroid.xutils.view.annotation.ContentView;

/**
 * 求助详情：opened from a help request row, which hands over nothing, so the screen has only its title.
 */
@ContentView(R.layout.vip_problem)
public class VipProblemUI extends BaseUI {

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("求助详情");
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
}

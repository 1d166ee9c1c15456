/*
 * Defines five tabs, each binding a title string to a view id from R.
 */
package com.elsanix.myframe.enums;

import com.elsanix.myframe.R;

/**
 * 主界面底部的选项卡，按显示顺序
 */
public enum EnumTAB {
    HOME("首页", R.id.tab_home), RESOURCE("产品", R.id.tab_resource), INTERACTION("互动", R.id.tab_interaction),
    SERVICE("服务", R.id.tab_service), VIP("会员中心", R.id.tab_vip);

    /**
     * Both fields are final and fixed for each constant by the constructor, so a tab's title and
     * id never change at run time.
     */
    private final String title;
    private final int barId;

    EnumTAB(String title, int barId) {
        this.title = title;
        this.barId = barId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 底部选项栏中该选项的控件
     */
    public int getBarId() {
        return barId;
    }
}

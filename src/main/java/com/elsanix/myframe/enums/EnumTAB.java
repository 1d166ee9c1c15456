package com.elsanix.myframe.enums;

/**
 * 主界面底部的选项卡，按显示顺序
 */
public enum EnumTAB {
    HOME("首页"), RESOURCE("产品"), INTERACTION("互动"), SERVICE("服务"), VIP("会员中心");

    private final String title;

    EnumTAB(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}

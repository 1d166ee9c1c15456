package com.elsanix.myframe.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.elsanix.myframe.R;
import com.elsanix.myframe.enums.EnumTAB;

/**
 * 主界面：底部选项卡承载各个栏目
 */
public class TabUI extends TabActivity {
    private static TabUI tabUI;

    public static TabUI getTabUI() {
        return tabUI;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_tab);
        tabUI = this;
        TabHost tabHost = getTabHost();
        for (EnumTAB tab : EnumTAB.values()) {
            Class<?> content = getTabContent(tab);
            if (content != null) {
                tabHost.addTab(tabHost.newTabSpec(tab.name()).setIndicator(tab.getTitle())
                        .setContent(new Intent(this, content)));
            }
        }
    }

    private Class<?> getTabContent(EnumTAB tab) {
        switch (tab) {
            default:
                return null;
        }
    }

    public void setCurrentTabByTag(EnumTAB tab) {
        getTabHost().setCurrentTabByTag(tab.name());
    }

    @Override
    protected void onDestroy() {
        if (tabUI == this) {
            tabUI = null;
        }
        super.onDestroy();
    }
}

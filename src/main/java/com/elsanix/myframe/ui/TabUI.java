/*
 * Holds no views of its own: each section's root screen is a separate activity started with
 * FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing instance is brought forward instead of a new one
 * stacked. The chosen tab's name is stored through setBottom; bindBar, called from
 * BaseUI.onResume, reads it to highlight the current bar item and wires every item to switch
 * through the static tabUI instance. onCreate opens HOME.
 */
package com.elsanix.myframe.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.mutils.utils.UIManager;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.enums.EnumTAB;
import com.elsanix.myframe.ui.service.ServiceMainUI;
import com.elsanix.myframe.ui.home.HomeUI;
import com.elsanix.myframe.ui.vip.VipUI;
import com.elsanix.myframe.ui.resource.ResourceUI;
import com.elsanix.myframe.ui.Interaction.InteractionUI;

/**
 * 主界面：各栏目的根界面由底部选项栏（layout_tab_bar）切换，每个栏目只保留一个界面
 */
public class TabUI extends Activity {
    /**
     * Set in onCreate and cleared only when that same instance is destroyed.
     */
    private static TabUI tabUI;

    public static TabUI getTabUI() {
        return tabUI;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabUI = this;
        UIManager.getInstance().pushActivity(this);
        setCurrentTabByTag(EnumTAB.HOME);
    }

    private Class<?> getTabContent(EnumTAB tab) {
        switch (tab) {
            case SERVICE:
                return ServiceMainUI.class;
            case HOME:
                return HomeUI.class;
            case RESOURCE:
                return ResourceUI.class;
            case INTERACTION:
                return InteractionUI.class;
            case VIP:
                return VipUI.class;
            default:
                // A tab without a screen maps to null and setCurrentTabByTag then does nothing.
                return null;
        }
    }

    public void setCurrentTabByTag(EnumTAB tab) {
        Class<?> content = getTabContent(tab);
        if (content != null) {
            // Stored before starting so the screen's onResume, via bindBar, highlights the right
            // item.
            MyApplication.getApplication().setBottom(tab.name());
            startActivity(new Intent(this, content).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }

    /**
     * 栏目根界面的底部选项栏：高亮当前栏目，点击切换
     */
    public static void bindBar(Activity tabRoot) {
        for (final EnumTAB tab : EnumTAB.values()) {
            // Items missing from a layout are skipped, so bindBar can run on any screen.
            View item = tabRoot.findViewById(tab.getBarId());
            if (item != null) {
                // Example: after switching to VIP, only the VIP item is selected.
                item.setSelected(tab.name().equals(MyApplication.getApplication().getBottom()));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Once TabUI is gone, bar taps do nothing.
                        if (tabUI != null) {
                            tabUI.setCurrentTabByTag(tab);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        UIManager.getInstance().removeActivity(this);
        // Keeps an older instance's destroy from clearing a newer instance's reference.
        if (tabUI == this) {
            tabUI = null;
        }
        super.onDestroy();
    }
}

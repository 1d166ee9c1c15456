/*
 * Shows two upgrade entries, expert and enterprise, and dims and disables each one according to
 * string extras from the launching intent. Tapping an enabled entry opens the expert application
 * screen or the enterprise screen.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.BaseUI;

/**
 * 升级用户
 */
@ContentView(R.layout.upgrade_user_ui)
public class UpgradeUserUI extends BaseUI {

    /**
     * 申请专家
     */
    @ViewInject(R.id.ll_upgrade_specialist1)
    private LinearLayout ll_upgrade_specialist1;

    @ViewInject(R.id.ll_upgrade_specialist)
    private RelativeLayout ll_upgrade_specialist;

    /**
     * 申请企业
     */
    @ViewInject(R.id.ll_upgrade_enterprise1)
    private LinearLayout ll_upgrade_enterprise1;

    @ViewInject(R.id.ll_upgrade_enterprise)
    private RelativeLayout ll_upgrade_enterprise;

    /**
     * Intent extra "type"; only the values 2 and 3 disable the enterprise entry.
     */
    private String type;

    private String expert;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("升级用户");
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        expert = intent.getStringExtra("expert");

        // For 1 the expert entry gets a translucent dark tint and stops taking clicks; for 2 the
        // tint is cleared and clicks work again; any other value, including a missing extra,
        // leaves the layout's own state.
        if ("1".equals(expert)) {
            ll_upgrade_specialist1.setBackgroundColor(Color.parseColor("#60000000"));
            // The click handler sits on this outer view, so disabling it blocks
            // ll_upgrade_specialist, while the inner layout carries the tint.
            ll_upgrade_specialist.setEnabled(false);
        } else if ("2".equals(expert)) {
            ll_upgrade_specialist1.setBackgroundColor(Color.parseColor("#00ffffff"));
            ll_upgrade_specialist.setEnabled(true);
        }

        // Unlike expert, every value other than 2 or 3, including null, enables the enterprise
        // entry.
        if ("2".equals(type) || "3".equals(type)) {
            ll_upgrade_enterprise1.setBackgroundColor(Color.parseColor("#60000000"));
            ll_upgrade_enterprise.setEnabled(false);
        } else {
            ll_upgrade_enterprise1.setBackgroundColor(Color.parseColor("#00ffffff"));
            ll_upgrade_enterprise.setEnabled(true);
        }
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

    @OnClick(R.id.ll_upgrade_specialist)
    public void ll_upgrade_specialist(View view) {
        startActivity(new Intent(getActivity(), UpgradeSpecialistUI.class));
    }

    @OnClick(R.id.ll_upgrade_enterprise)
    public void ll_upgrade_enterprise(View view) {
        startActivity(new Intent(getActivity(), UpgradeEnterpriseUI.class));
    }
}

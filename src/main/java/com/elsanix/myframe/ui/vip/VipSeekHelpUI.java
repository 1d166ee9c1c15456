/*
 * Shows the user's help requests on two pages, solved and unsolved, inside a pager switched by two
 * radio buttons. setControlBasis only creates the empty list and the two fragments; prepareData
 * adds them, solved first, attaches them through ResourcePagerAdapter and registers the clicks.
 * onClick relies on that add order: page 0 is solved and page 1 is unsolved.
 */
package com.elsanix.myframe.ui.vip;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ResourcePagerAdapter;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.fragment.VipSeekHelpNoSolveFragment;
import com.elsanix.myframe.ui.vip.fragment.VipSeekHelpSolveFragment;
import com.elsanix.myframe.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

//我的求助
@ContentView(R.layout.vip_seekhelp)
public class VipSeekHelpUI extends BaseUI implements View.OnClickListener {
    @ViewInject(R.id.rg_vip_seekhelp_radioGroup)
    private RadioGroup rg_vip_seekhelp_radioGroup;
    @ViewInject(R.id.vp_vip_seekhelp_content)
    private NoScrollViewPager vp_vip_seekhelp_content;
    @ViewInject(R.id.rb_vip_seekhelp_solve)
    private RadioButton rb_vip_seekhelp_solve;
    @ViewInject(R.id.rb_vip_seekhelp_noSolve)
    private RadioButton rb_vip_seekhelp_noSolve;
    /**
     * Created empty in setControlBasis and filled in prepareData.
     */
    List<Fragment> fragments;
    VipSeekHelpSolveFragment vipSeekHelpSolveFragment;
    VipSeekHelpNoSolveFragment vipSeekHelpNoSolveFragment;

    @Override
    protected void back() {
        finish();

    }

    @Override
    protected void setControlBasis() {
        setTitle("我的求助");
        fragments = new ArrayList<Fragment>();
        vipSeekHelpSolveFragment = new VipSeekHelpSolveFragment();
        vipSeekHelpNoSolveFragment = new VipSeekHelpNoSolveFragment();
    }

    @Override
    protected void prepareData() {
        // The fragments are added here and not at creation, so prepareData has to follow
        // setControlBasis; the add order fixes page 0 as solved and page 1 as unsolved.
        fragments.add(vipSeekHelpSolveFragment);
        fragments.add(vipSeekHelpNoSolveFragment);
        vp_vip_seekhelp_content.setAdapter(new ResourcePagerAdapter(getSupportFragmentManager(), fragments));
        // The screen opens on the solved page, which matches the initial left highlight.
        vp_vip_seekhelp_content.setCurrentItem(0);
        rb_vip_seekhelp_solve.setOnClickListener(this);
        rb_vip_seekhelp_noSolve.setOnClickListener(this);

    }

    @Override
    protected void netWork() {

    }

    @Override
    public void onLoadOver() {

    }

    /**
     * The chosen button gets white text and the other gets dark grey, and the group background
     * switches to the left or right highlight drawable; the page index has to match the add order
     * in prepareData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_vip_seekhelp_solve:
                //已解决
                vp_vip_seekhelp_content.setCurrentItem(0);
                rg_vip_seekhelp_radioGroup.setBackgroundResource(R.drawable.leftselect);
                rb_vip_seekhelp_solve.setTextColor(Color.parseColor("#ffffff"));
                rb_vip_seekhelp_noSolve.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.rb_vip_seekhelp_noSolve:
                //未解决
                vp_vip_seekhelp_content.setCurrentItem(1);
                rg_vip_seekhelp_radioGroup.setBackgroundResource(R.drawable.rightselect);
                rb_vip_seekhelp_noSolve.setTextColor(Color.parseColor("#ffffff"));
                rb_vip_seekhelp_solve.setTextColor(Color.parseColor("#333333"));
                break;
        }


    }
}

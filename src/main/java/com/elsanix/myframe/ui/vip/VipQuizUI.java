/*
 * Shows the user's questions on two pages, solved and unsolved, inside a pager switched by two
 * radio buttons. setControlBasis builds the two fragments in that order, prepareData attaches them
 * through ResourcePagerAdapter and registers the clicks, and onClick moves the pager and restyles
 * the buttons. Page 0 is the solved list and page 1 the unsolved one, so the add order and the
 * indexes in onClick have to change together.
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
import com.elsanix.myframe.ui.vip.fragment.VipQuizNoSolveFragment;
import com.elsanix.myframe.ui.vip.fragment.VipQuizSolveFragment;
import com.elsanix.myframe.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

//我的提问
@ContentView(R.layout.vip_quiz)
public class VipQuizUI extends BaseUI implements View.OnClickListener {
    @ViewInject(R.id.rg_vip_quiz_radioGroup)
    private RadioGroup rg_vip_quiz_radioGroup;
    @ViewInject(R.id.vp_vip_quiz_content)
    private NoScrollViewPager vp_vip_quiz_content;
    @ViewInject(R.id.rb_vip_quiz_noSolve)
    private RadioButton rb_vip_quiz_noSolve;
    @ViewInject(R.id.rb_vip_quiz_solve)
    private RadioButton rb_vip_quiz_solve;
    /**
     * Page 0 of the pager.
     */
    VipQuizSolveFragment vipQuizSolveFragment;
    /**
     * Page 1 of the pager.
     */
    VipQuizNoSolveFragment vipQuizNoSolveFragment;
    List<Fragment> fragments;


    @Override
    protected void back() {
        finish();

    }

    @Override
    protected void setControlBasis() {
        setTitle("我的提问");
        vipQuizSolveFragment = new VipQuizSolveFragment();
        vipQuizNoSolveFragment = new VipQuizNoSolveFragment();
        fragments = new ArrayList<Fragment>();
        fragments.add(vipQuizSolveFragment);
        fragments.add(vipQuizNoSolveFragment);

    }

    @Override
    protected void prepareData() {
        // This uses the list built in setControlBasis, so that method has to run first; the screen
        // opens on the solved page.
        vp_vip_quiz_content.setAdapter(new ResourcePagerAdapter(getSupportFragmentManager(), fragments));
        vp_vip_quiz_content.setCurrentItem(0);
        rb_vip_quiz_solve.setOnClickListener(this);
        rb_vip_quiz_noSolve.setOnClickListener(this);
    }

    @Override
    protected void netWork() {

    }

    @Override
    public void onLoadOver() {

    }

    /**
     * The chosen button gets white text and the other gets dark grey, and the group background
     * switches to the left or right highlight drawable to match page 0 or 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_vip_quiz_solve:
                //已解决
                vp_vip_quiz_content.setCurrentItem(0);
                rg_vip_quiz_radioGroup.setBackgroundResource(R.drawable.leftselect);
                rb_vip_quiz_solve.setTextColor(Color.parseColor("#ffffff"));
                rb_vip_quiz_noSolve.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.rb_vip_quiz_noSolve:
                //未解决
                vp_vip_quiz_content.setCurrentItem(1);
                rg_vip_quiz_radioGroup.setBackgroundResource(R.drawable.rightselect);
                rb_vip_quiz_noSolve.setTextColor(Color.parseColor("#ffffff"));
                rb_vip_quiz_solve.setTextColor(Color.parseColor("#333333"));
                break;
        }
    }

}

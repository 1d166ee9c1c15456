/*
 * Hosts a two-page message screen. A NoScrollViewPager holds the system message fragment at index
 * 0 and MessageFragment at index 1, with a two-button RadioGroup above it. The tab and pager
 * listeners keep each other in step: checking a button moves the pager, and a page change checks
 * the matching button. Both paths paint the underline view under the active tab white and the
 * other one transparent. setControlBasis builds the fragment list that prepareData then hands to
 * the adapter.
 */
package com.elsanix.myframe.ui.vip;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.VipMessagePagerAdapter;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.fragment.HelpMessageFragment;
import com.elsanix.myframe.ui.vip.fragment.MessageFragment;
import com.elsanix.myframe.ui.vip.fragment.SystemMessageFragment;
import com.elsanix.myframe.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.vip_message)
public class VipMessageUI extends BaseUI {

    @ViewInject(R.id.rg_message_radioGroup)
    private RadioGroup rg_message_radioGroup;
    @ViewInject(R.id.vp_message_viewPager)
    private NoScrollViewPager vp_message_viewPager;
    @ViewInject(R.id.view_message_xt)
    private View view_message_xt;
    @ViewInject(R.id.view_message_qz)
    private View view_message_qz;

    /**
     * Fragmen lsit集合
     */
    private List<Fragment> fragments;
    /**
     * 系统消息
     */
    public SystemMessageFragment systemMessageFragment;
    /**
     * 求帮消息
     */
    public HelpMessageFragment helpMessageFragment;
    private String expert;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        expert = getIntent().getStringExtra("expert");
        fragments = new ArrayList<Fragment>();
        systemMessageFragment = new SystemMessageFragment();
        helpMessageFragment = new HelpMessageFragment();
        MessageFragment messageFragment = new MessageFragment();
        // Add order fixes the page index, system messages at 0 and MessageFragment at 1, which the
        // switch cases in both listeners depend on.
        fragments.add(systemMessageFragment);
        fragments.add(messageFragment);
    }

    @Override
    protected void prepareData() {
        // The adapter gets the list built in setControlBasis, so the pager has exactly the two
        // pages added there; page 0 is selected first.
        vp_message_viewPager.setAdapter(new VipMessagePagerAdapter(getSupportFragmentManager(), fragments));
        vp_message_viewPager.setCurrentItem(0);
        rg_message_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case selects its page and then recolors both underlines; "#00ffffff" has
                // zero alpha, so the inactive underline is transparent.
                switch (checkedId) {
                    case R.id.rb_message_xt:
                        vp_message_viewPager.setCurrentItem(0);
                        view_message_xt.setBackgroundColor(Color.parseColor("#ffffff"));
                        view_message_qz.setBackgroundColor(Color.parseColor("#00ffffff"));
                        break;
                    case R.id.rb_message_qz:
                        vp_message_viewPager.setCurrentItem(1);
                        view_message_qz.setBackgroundColor(Color.parseColor("#ffffff"));
                        view_message_xt.setBackgroundColor(Color.parseColor("#00ffffff"));
                        break;
                }
            }
        });
        // Keeps the tabs in step when the page changes through the pager. Calling check here can
        // fire onCheckedChanged, which asks for the page already shown and paints the same colors,
        // so both paths end in the same state.
        vp_message_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 are handled, matching the two fragments in the list.
                switch (position) {
                    case 0:
                        rg_message_radioGroup.check(R.id.rb_message_xt);
                        view_message_xt.setBackgroundColor(Color.parseColor("#ffffff"));
                        view_message_qz.setBackgroundColor(Color.parseColor("#00ffffff"));
                        break;
                    case 1:
                        rg_message_radioGroup.check(R.id.rb_message_qz);
                        view_message_qz.setBackgroundColor(Color.parseColor("#ffffff"));
                        view_message_xt.setBackgroundColor(Color.parseColor("#00ffffff"));
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void netWork() {

    }

    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.iv_vipmessage_back)
    public void iv_vipmessage_back(View view) {
        // The back icon closes the screen, just as back() does.
        finish();
    }
}

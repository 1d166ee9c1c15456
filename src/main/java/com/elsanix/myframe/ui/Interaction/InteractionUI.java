/*
 * Hosts four interaction pages in a ViewPager driven by a radio-button tab bar, keeping the
 * checked tab, the visible page, a row of indicator views and a type code in step. Tapping a tab
 * moves the pager, and swiping the pager checks the matching tab. Both paths paint the chosen
 * tab's indicator white, clear the other three, and store that tab's code in typs. The search
 * button reads typs to open ScreenUI, a "video" broadcast jumps to the third page, and onResume
 * reads a static value left in HomeUI to pick a starting page.
 */
package com.elsanix.myframe.ui.Interaction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ResourcePagerAdapter;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.HomeUI;
import com.elsanix.myframe.ui.screen.ScreenUI;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动
 */
@ContentView(R.layout.ui_interaction)
public class InteractionUI extends BaseUI {

    @ViewInject(R.id.rg_interaction)
    private RadioGroup rg_interaction;
    @ViewInject(R.id.vp_interaction)
    private ViewPager vp_interaction;
    @ViewInject(R.id.view_ask_answer)
    private View view_ask_answer;
    @ViewInject(R.id.view_help)
    private View view_help;
    @ViewInject(R.id.view_radio)
    private View view_radio;
    @ViewInject(R.id.view_live)
    private View view_live;

    /**
     * The order in which pages are added fixes positions 0 to 3, which both listeners, the
     * receiver and onResume rely on.
     */
    private List<Fragment> fragments;

    /**
     * Type code of the current tab, sent to ScreenUI as the "type" extra; it starts at "3" to
     * match page 0, which the pager shows first.
     */
    private String typs = "3";

    @Override
    protected void back() {
        exit();
    }

    @Override
    protected void setControlBasis() {

    }

    @Override
    protected void prepareData() {
        // Each call registers a new Receiver for the "video" action; the receiver's only effect is
        // to move the pager to page 2.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("video");
        registerReceiver(new Receiver(), intentFilter);

        fragments = new ArrayList<Fragment>();
        fragments.add(new InteractionAskFragment());
        fragments.add(new EmergencyHelpFragment());
        fragments.add(new VideoPlantingFragment());
        fragments.add(new VideoPlayFragment());
        // The adapter takes the list in this order, so a list index equals a pager position.
        vp_interaction.setAdapter(new ResourcePagerAdapter(getSupportFragmentManager(), fragments));
        // Each tab id maps to one page and one code: rb_ask_answer to 0 and "3", rb_help to 1 and
        // "10", rb_radio to 2 and "5", rb_live to 3 and "6". A new tab has to be added here and in
        // onPageSelected with matching values, or the tab, page and code drift apart.
        rg_interaction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_ask_answer:
                        typs = "3";
                        vp_interaction.setCurrentItem(0);
                        // Only the selected tab's indicator gets opaque white "#ffffff"; the
                        // others get "#00FFFFFF", whose zero alpha makes them fully transparent.
                        view_ask_answer.setBackgroundColor(Color.parseColor("#ffffff"));
                        view_help.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_radio.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_live.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        break;
                    case R.id.rb_help:
                        typs = "10";
                        vp_interaction.setCurrentItem(1);
                        view_ask_answer.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_help.setBackgroundColor(Color.parseColor("#ffffff"));
                        view_radio.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_live.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        break;
                    case R.id.rb_radio:
                        typs = "5";
                        vp_interaction.setCurrentItem(2);
                        view_ask_answer.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_help.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_radio.setBackgroundColor(Color.parseColor("#ffffff"));
                        view_live.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        break;
                    case R.id.rb_live:
                        typs = "6";
                        vp_interaction.setCurrentItem(3);
                        view_ask_answer.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_help.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_radio.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_live.setBackgroundColor(Color.parseColor("#ffffff"));
                        break;
                }
            }
        });
        vp_interaction.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the tab listener for swipes, so position and code stay paired the same
                // way in both directions.
                switch (position) {
                    case 0:
                        typs = "3";
                        // Checking the radio button here also fires the tab listener, which asks
                        // for the page that is already showing and sets the same code and colors
                        // again.
                        rg_interaction.check(R.id.rb_ask_answer);
                        view_ask_answer.setBackgroundColor(Color.parseColor("#ffffff"));
                        view_help.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_radio.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_live.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        break;
                    case 1:
                        typs = "10";
                        rg_interaction.check(R.id.rb_help);
                        view_ask_answer.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_help.setBackgroundColor(Color.parseColor("#ffffff"));
                        view_radio.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_live.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        break;
                    case 2:
                        typs = "5";
                        rg_interaction.check(R.id.rb_radio);
                        view_ask_answer.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_help.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_radio.setBackgroundColor(Color.parseColor("#ffffff"));
                        view_live.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        break;
                    case 3:
                        typs = "6";
                        rg_interaction.check(R.id.rb_live);
                        view_ask_answer.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_help.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_radio.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        view_live.setBackgroundColor(Color.parseColor("#ffffff"));
                        break;
                }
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

    /**
     * Bound to the ib_seek button through the xUtils click annotation instead of a listener set in
     * code.
     */
    @OnClick(R.id.ib_seek)
    public void seek(View view) {
        // The search screen opens for every tab except the help page, whose code is "10". For
        // example, on page 2 typs is "5", so ScreenUI starts with type "5"; on page 1 a tap does
        // nothing.
        if (!"10".equals(typs)) {
            Intent intent = new Intent(getActivity(), ScreenUI.class);
            intent.putExtra("type", typs);
            startActivity(intent);
        }
    }

    /**
     * A non-static inner class so it can reach vp_interaction; page 2 holds the
     * VideoPlantingFragment.
     */
    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            vp_interaction.setCurrentItem(2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // HomeUI.types values 4 to 7 pick pages 0 to 3; for example, 6 selects page 2, the
        // VideoPlantingFragment. Moving the pager also fires onPageSelected, which checks the
        // matching tab and updates typs. Any other value leaves the current page as it is.
        if (HomeUI.types == 4) {
            vp_interaction.setCurrentItem(0);
            // Resetting to 0 makes the jump happen only once, so later resumes keep whatever page
            // the user was on.
            HomeUI.types = 0;
        } else if (HomeUI.types == 5) {
            vp_interaction.setCurrentItem(1);
            HomeUI.types = 0;
        } else if (HomeUI.types == 6) {
            vp_interaction.setCurrentItem(2);
            HomeUI.types = 0;
        } else if (HomeUI.types == 7) {
            vp_interaction.setCurrentItem(3);
            HomeUI.types = 0;
        }
    }
}

/*
 * Hosts a pager that holds a single page, the demand-publishing fragment. setControlBasis creates
 * that fragment and an empty list. prepareData then adds the fragment to the list, wraps the list
 * in a ResourcePagerAdapter over the support FragmentManager and selects the first page.
 */
package com.elsanix.myframe.ui.service;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ResourcePagerAdapter;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务需求发布首页页面
 */
@ContentView(R.layout.service_main)
public class ServiceMainUI extends BaseUI {

    @ViewInject(R.id.rb_service_demand)
    private RadioButton rb_service_demand;     //服务需求列表
    @ViewInject(R.id.rb_publishing_requirements)
    private RadioButton rb_publishing_requirements;     //发布需求
    @ViewInject(R.id.vp_service_viewpager)
    private NoScrollViewPager vp_service_viewpager;        //多fragment ViewPager

    private ServiceSendDemandFragment serviceSendDemandFragment;   //发布需求
    private List<Fragment> fragments;


    @Override
    protected void back() {
        exit();
    }

    @Override
    protected void setControlBasis() {
        serviceSendDemandFragment = new ServiceSendDemandFragment();//发布需求
        // prepareData adds to this list without a null check, so it depends on both objects
        // already existing when it runs.
        fragments = new ArrayList<>();
    }

    @Override
    protected void netWork() {

    }

    @Override
    public void onLoadOver() {

    }

    @Override
    protected void prepareData() {
        // 将各页面放到集合
        fragments.add(serviceSendDemandFragment);
        // 加载页面
        vp_service_viewpager.setAdapter(new ResourcePagerAdapter(
                getSupportFragmentManager(), fragments));
        // With one fragment in the list, 0 is the only valid index.
        vp_service_viewpager.setCurrentItem(0);
    }

}

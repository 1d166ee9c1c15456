/*
 * Lists the user's subscriptions in a pull-to-load XListView, lets each row be unsubscribed and
 * opens SubscribePeopleUI for a tapped row. VipSubscriptionUIP sends the requests, and results
 * come back through getVipSubscriptionBean. The page field steers that method: page 1 replaces the
 * adapter's rows, and later pages are appended. An empty-result view shows whenever the adapter
 * ends up with no rows.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.VipSubscriptionAdapter;
import com.elsanix.myframe.beans.VipSubscriptionBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.Interaction.SubscribePeopleUI;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :我的订阅
 */
@ContentView(R.layout.vip_subscription)
public class VipSubscriptionUI extends BaseUI implements  VipSubscriptionUIP.VipSubscriptionUIFace, XListView.IXListViewListener {
    @ViewInject(R.id.xl_vip_subscription)
    private XListView xl_vip_subscription;
    private VipSubscriptionUIP vipSubscriptionUIP;
    private VipSubscriptionAdapter<VipSubscriptionBean> baseBeanVipSubscriptionAdapter;
    @ViewInject(R.id.ll_seek_no_result)
    private LinearLayout ll_seek_no_result;
    private List<VipSubscriptionBean> vipDownBeanList;
    /**
     * Page requested next. onLoad sets it, and a cancel resets it to 1.
     */
    private int page=1;
    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("我的订阅");

    }

    @Override
    protected void prepareData() {
        vipDownBeanList=new ArrayList<>();
        vipSubscriptionUIP=new VipSubscriptionUIP(this,getActivity());
        // The first request goes out before the adapter is created below. getVipSubscriptionBean
        // uses the adapter, so this reply must arrive after prepareData returns.
        vipSubscriptionUIP.selectSubscriptionList();
        baseBeanVipSubscriptionAdapter=new VipSubscriptionAdapter<>(new VipSubscriptionAdapter.UnsubscribeFace() {
            @Override
            public void delete(int po) {
                // po indexes the adapter directly, with none of the header offset the item click
                // applies.
                VipSubscriptionBean item = (VipSubscriptionBean) baseBeanVipSubscriptionAdapter.getItem(po);
                // The subscription id is sent as a string. The list reloaded after the cancel
                // starts again from page 1.
                page = 1;
                vipSubscriptionUIP.delSubscription(""+item.getSubscriptionId());
            }
        });
        xl_vip_subscription.setAdapter(baseBeanVipSubscriptionAdapter);
        xl_vip_subscription.setXListViewListener(this);
        xl_vip_subscription.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), SubscribePeopleUI.class);
                // the adapter holds every loaded page, offset by the list header
                VipSubscriptionBean item = (VipSubscriptionBean) baseBeanVipSubscriptionAdapter.getItem(position-1);
                intent.putExtra("userId",item.getByuserId());
                getActivity().startActivity(intent);
            }
        });


    }

    @Override
    protected void netWork() {

    }

    @Override
    public void onLoadOver() {

    }

    @Override
    public void getVipSubscriptionBean(List<VipSubscriptionBean> vipDownBeanList) {
        // The field holds only the latest page, while the adapter accumulates rows. For example,
        // after page 2 the adapter holds pages 1 and 2, but vipDownBeanList holds only page 2.
        this.vipDownBeanList=vipDownBeanList;
        if (page == 1) {
            baseBeanVipSubscriptionAdapter.setList(vipDownBeanList);
        } else {
            baseBeanVipSubscriptionAdapter.addList(vipDownBeanList);
        }
        // Checks the adapter's total rows, not the rows on this page, so an empty page 3 that
        // follows non-empty pages keeps the empty view hidden.
        if (baseBeanVipSubscriptionAdapter.getCount() == 0) {
            ll_seek_no_result.setVisibility(View.VISIBLE);
        } else {
            ll_seek_no_result.setVisibility(View.GONE);

        }
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void onLoad(int n) {
        // selectSubscriptionList takes no arguments, so the page number the list passes in reaches
        // the presenter only through this field and getPage. For any n above 1, the reply is
        // appended.
        page=n;
        vipSubscriptionUIP.selectSubscriptionList();
    }
}

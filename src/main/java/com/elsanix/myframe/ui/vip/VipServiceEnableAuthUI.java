/*
 * Screen that shows a list of BaseBean items in a MyListView and removes an item when the adapter
 * reports a delete. setControlBasis creates the empty list and the adapter, and prepareData binds
 * them, so prepareData relies on setControlBasis having run first. The screen itself adds no items
 * and makes no network calls.
 */
package com.elsanix.myframe.ui.vip;

import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.VipServiceEnableAuthAdapter;
import com.elsanix.myframe.beans.BaseBean;
import com.elsanix.myframe.ui.BaseUI;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.vip_service_auth_layout)
public class VipServiceEnableAuthUI extends BaseUI implements VipServiceEnableAuthAdapter.DeleteFace {

    @ViewInject(R.id.mylisview_al)
    private MyListView mylisview_al;
    private VipServiceEnableAuthAdapter<BaseBean> vipServiceEnableAuthAdapter;
    private List<BaseBean> list;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        list = new ArrayList<>();
        setTitle("服务能力认证");
        // The adapter receives this screen as its DeleteFace, which is how delete(int) is reached.
        vipServiceEnableAuthAdapter=new VipServiceEnableAuthAdapter<>(this);

    }

    @Override
    protected void prepareData() {
        vipServiceEnableAuthAdapter.setList(list);
        mylisview_al.setAdapter(vipServiceEnableAuthAdapter);
    }

    @Override
    protected void netWork() {

    }

    @Override
    public void onLoadOver() {

    }

    @Override
    public void delete(int po) {
        // Removes the item at po from list and asks the adapter to redraw. An index outside the
        // list throws IndexOutOfBoundsException from ArrayList.
        list.remove(po);
        vipServiceEnableAuthAdapter.notifyDataSetChanged();
    }
}

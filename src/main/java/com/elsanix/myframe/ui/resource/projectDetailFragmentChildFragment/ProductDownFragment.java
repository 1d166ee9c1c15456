/*
 * Fragment that inflates the layout holding the download list and keeps a product id string set
 * from outside, which it hands back through getProjectId to satisfy the download presenter's
 * interface.
 */
package com.elsanix.myframe.ui.resource.projectDetailFragmentChildFragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.BaseFragment;

public class ProductDownFragment extends BaseFragment implements ProductDownFragmentP.ProductDownFragmentFace {

    /**
     * Starts as an empty string, so getProjectId returns "" rather than null until setProductId is
     * called.
     */
    private String productIds = "";
    @ViewInject(R.id.myListview_project_productdownfragment)
    private MyListView myListview_project_productdownfragment;
    public void setProductId(String productId){
        this.productIds=productId;
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.product_productdownfragment, container, false);
    }

    @Override
    protected void setControlBasis() {

    }

    @Override
    protected void prepareData() {

    }

    @Override
    public String getProjectId() {
        return productIds;
    }
}

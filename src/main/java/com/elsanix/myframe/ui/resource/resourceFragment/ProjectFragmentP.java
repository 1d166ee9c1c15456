/*
 * Loads category data for ProjectFragment over the network and hands the parsed lists back through
 * ProjectFragmentFace. getProductCategoryList feeds getBean, and getProductCategory feeds
 * getProjectCategoryBean. Both read the category id from the face at call time, show a progress
 * dialog, pass the raw response through NetUtils.status, and parse only the payload it forwards.
 */
package com.elsanix.myframe.ui.resource.resourceFragment;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.ProductCategoryBean;
import com.elsanix.myframe.beans.ProjectFragmentBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class ProjectFragmentP extends PresenterBase {
    private ProjectFragmentFace face;

    public ProjectFragmentP(ProjectFragmentFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getProductCategoryList() {
        Utils.getUtils().showProgressDialog(getActivity());
        // The id is read from the face when the request starts, so a change made later affects
        // only the next request.
        NetworkUtils.getNetworkUtils().getProductCategoryList(face.getcategoryId(), new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // fastjson maps each element of the payload array to one
                        // ProjectFragmentBean and keeps their order.
                        List<ProjectFragmentBean> projectFragmentBeenList = JSONObject.parseArray(result, ProjectFragmentBean.class);
                        face.getBean(projectFragmentBeenList);
                    }
                });
            }
        });
    }

    public void getProductCategory() {
        Utils.getUtils().showProgressDialog(getActivity());
        // Same flow as getProductCategoryList, but it calls a different endpoint and delivers
        // ProductCategoryBean results to getProjectCategoryBean.
        NetworkUtils.getNetworkUtils().getProductCategory(face.getcategoryId(), new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        List<ProductCategoryBean> productCategoryBeanList = JSONObject.parseArray(result, ProductCategoryBean.class);
                        face.getProjectCategoryBean(productCategoryBeanList);
                    }
                });
            }
        });
    }


    /**
     * Package-private, so only classes in this package can implement it. ProjectFragment
     * implements it and receives each parsed list from the presenter's success callback.
     */
    interface ProjectFragmentFace {
        String getcategoryId();

        void getBean(List<ProjectFragmentBean> projectFragmentBeen);

        void getProjectCategoryBean(List<ProductCategoryBean> productCategoryBeen);
    }
}

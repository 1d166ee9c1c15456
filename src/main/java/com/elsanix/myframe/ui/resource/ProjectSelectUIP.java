/*
 * Fetches project filter data for a ProjectSelectFace: getselect loads the filter conditions for a
 * category, and getselectprojectnum asks for the product count that matches the current choices.
 * Each call shows a progress dialog and reads its parameters from the face at call time. It parses
 * the data passed to NetCallBack with fastjson and hands the bean back through the face.
 */
package com.elsanix.myframe.ui.resource;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.ProjectSelectBean;
import com.elsanix.myframe.beans.ProjectSelectNumBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

public class ProjectSelectUIP extends PresenterBase {
    private ProjectSelectFace face;

    public ProjectSelectUIP(ProjectSelectFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getselect() {
        Utils.getUtils().showProgressDialog(getActivity());
        // Only the category id is sent; the response data is parsed as a single JSON object into
        // ProjectSelectBean.
        NetworkUtils.getNetworkUtils().searchCondition(face.getcategroyId(), new HttpBack<String>() {
            @Override
            public void onSuccess(String s) {
                NetUtils.status(getActivity(), s, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        ProjectSelectBean projectSelectBeen = JSONObject.parseObject(data, ProjectSelectBean.class);
                        face.getSelectBean(projectSelectBeen);
                    }
                });
            }
        });
    }


    /**
     * 项目条件筛选接口
     */
    public void getselectprojectnum() {
        Utils.getUtils().showProgressDialog(getActivity());
        // All seven filter values are read from the face when this runs, so the face must already
        // hold the current choices.
        NetworkUtils.getNetworkUtils().getProductNum(face.getpriceStart(),face.getpriceEnd(),face.getcategroyId(),face.categroyChildId(),
                face.productId(),face.propertyValue(),face.getrange(), new HttpBack<String>() {
            @Override
            public void onSuccess(String s) {
                NetUtils.status(getActivity(), s, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        ProjectSelectNumBean projectSelectNumBean = JSONObject.parseObject(data, ProjectSelectNumBean.class);
                        face.getSelectNumBean(projectSelectNumBean);
                    }
                });
            }
        });
    }

    /**
     * The getter methods supply request parameters and the two void methods receive parsed
     * results, so one implementer plays both roles.
     */
    public interface ProjectSelectFace{
        String getpriceStart();
        String getpriceEnd();
        String getcategroyId();
        String categroyChildId();
        String productId();
        String propertyValue();
        String getrange();
        void getSelectBean(ProjectSelectBean projectSelectBean);
        void getSelectNumBean(ProjectSelectNumBean projectSelectNumBean);
    }
}

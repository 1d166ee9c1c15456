package com.elsanix.myframe.ui.resource;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.PlanPropertyBean;
import com.elsanix.myframe.beans.ProgramDetailsBean;
import com.elsanix.myframe.beans.ProjectTypeBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 方案列表界面的P：一个方案分类下的方案（分页、搜索、属性筛选）、产品分类和方案属性
 */
public class ProgramDetailsP extends PresenterBase {
    private ProgramDetailsFace face;

    public ProgramDetailsP(ProgramDetailsFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getSchemeDetail(int page) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getScheme(face.getplanCategoryId(), face.getSearchName(), face.labelId(), "10",
                String.valueOf(page), face.getPlanScreenVid(), new HttpBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        NetUtils.status(getActivity(), result, new NetCallBack() {
                            @Override
                            public void onSuccess(String data) {
                                face.getBeans(JSONObject.parseArray(data, ProgramDetailsBean.class));
                            }
                        });
                    }
                });
    }

    public void getProductCategory() {
        NetworkUtils.getNetworkUtils().getProductCategory("", new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        face.getProjectTypeBean(JSONObject.parseArray(data, ProjectTypeBean.class));
                    }
                });
            }
        });
    }

    public void getPlanProperty() {
        NetworkUtils.getNetworkUtils().getPlanProperty(face.getplanCategoryId(), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        face.getplanPropertyBeen(JSONObject.parseArray(data, PlanPropertyBean.class));
                    }
                });
            }
        });
    }

    public interface ProgramDetailsFace {
        String getplanCategoryId();

        String getSearchName();

        String getPlanScreenVid();

        String labelId();

        void getBeans(List<ProgramDetailsBean> list);

        void getProjectTypeBean(List<ProjectTypeBean> projectTypeBeenlist);

        void getplanPropertyBeen(List<PlanPropertyBean> planPropertyBeen);
    }
}

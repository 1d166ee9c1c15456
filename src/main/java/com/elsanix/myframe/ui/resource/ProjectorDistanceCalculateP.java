/*
 * Chains the lookups for a projector calculator: the brand list, then the models of a brand, then
 * the property values of a model, and finally either the projection distance for a screen size or
 * the screen size for a distance. Every request shows a progress dialog and pulls its inputs from
 * ProjectorDistanceCalculateFace at call time. It parses the data handed to NetCallBack with
 * fastjson and returns the bean or list through a matching face callback. The face therefore holds
 * the shared state: each later step reads the brand, model, property value and screen ids chosen
 * after earlier results arrived.
 */
package com.elsanix.myframe.ui.resource;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.CalculateProjectionDistanceBean;
import com.elsanix.myframe.beans.CalculateScreenSizeBean;
import com.elsanix.myframe.beans.ProductModeBean;
import com.elsanix.myframe.beans.ProjectorDistanceCalculateBean;
import com.elsanix.myframe.beans.PropertyValueBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class ProjectorDistanceCalculateP extends PresenterBase {
    private ProjectorDistanceCalculateFace face;

    public ProjectorDistanceCalculateP(ProjectorDistanceCalculateFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 品牌接口
     */
    public void getBrand() {
        Utils.getUtils().showProgressDialog(getActivity());
        // The two fixed arguments are sent as given; the response data is parsed as a JSON array
        // of ProjectorDistanceCalculateBean.
        NetworkUtils.getNetworkUtils().getBrand("", "2", new HttpBack<String>() {
            @Override
            public void onSuccess(String s) {
                NetUtils.status(getActivity(), s, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        List<ProjectorDistanceCalculateBean> projectorDistanceCalculateBeen = JSONObject.parseArray(data, ProjectorDistanceCalculateBean.class);
                        face.getBrandList(projectorDistanceCalculateBeen);
                    }
                });
            }
        });
    }

    /**
     * Reads face.getBrandId() when called, so it belongs after a brand has been picked from the
     * getBrandList result.
     */
    public void getProductModel() {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getProductModel(face.getBrandId(), new HttpBack<String>() {
            @Override
            public void onSuccess(String s) {
                NetUtils.status(getActivity(), s, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        List<ProductModeBean> productModeBeen = JSONObject.parseArray(data, ProductModeBean.class);
                        face.getproductModelList(productModeBeen);
                    }
                });
            }
        });

    }

    /**
     * Sends the model from face.getproductModel() with an empty second argument and returns the
     * parsed PropertyValueBean list.
     */
    public void getPropertyValue() {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getPropertyValue(face.getproductModel(), "", new HttpBack<String>() {
            @Override
            public void onSuccess(String s) {
                NetUtils.status(getActivity(), s, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        List<PropertyValueBean> propertyValueBeen = JSONObject.parseArray(data, PropertyValueBean.class);
                        face.getPropertyValueBeanList(propertyValueBeen);
                    }
                });
            }
        });
    }

    /**
     * Sends the face's size together with the brand, model, property value id and screen id, and
     * delivers a CalculateProjectionDistanceBean through getResult.
     */
    public void calculateProjectionDistance() {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().calculateProjectionDistance(face.size(), face.getBrandId(), face.getproductModel(), face.propertyValeId(), face.screenId(), new HttpBack<String>() {
            @Override
            public void onSuccess(String s) {
                NetUtils.status(getActivity(), s, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        CalculateProjectionDistanceBean calculateScreenSizeBean = JSONObject.parseObject(data, CalculateProjectionDistanceBean.class);
                        face.getResult(calculateScreenSizeBean);
                    }
                });
            }
        });
    }

    /**
     * Mirror of calculateProjectionDistance: the distance goes in instead of the size, and the
     * result arrives through getScreenSize.
     */
    public void calculateScreenSize() {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().calculateScreenSize(face.distance(), face.getBrandId(), face.getproductModel(), face.propertyValeId(), face.screenId(), new HttpBack<String>() {
            @Override
            public void onSuccess(String s) {
                NetUtils.status(getActivity(), s, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        CalculateScreenSizeBean calculateScreenSizeBean = JSONObject.parseObject(data, CalculateScreenSizeBean.class);
                        face.getScreenSize(calculateScreenSizeBean);
                    }
                });
            }
        });
    }

    /**
     * Package-private, so only types in this package can implement it; the six String getters feed
     * the requests and the five void methods receive parsed results.
     */
    interface ProjectorDistanceCalculateFace {
        String size();

        String distance();

        String getBrandId();

        String getproductModel();

        String propertyValeId();

        String screenId();


        void getBrandList(List<ProjectorDistanceCalculateBean> projectorDistanceCalculateBeanList);

        void getproductModelList(List<ProductModeBean> productModeBeanList);

        void getPropertyValueBeanList(List<PropertyValueBean> propertyValueBeanList);

        void getScreenSize(CalculateScreenSizeBean calculateScreenSizeBean);

        void getResult(CalculateProjectionDistanceBean calculateProjectionDistanceBean);
    }
}

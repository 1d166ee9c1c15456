/*
 * Presenter for the tool list: getDownload requests one page of up to ten items and returns them
 * as DownBean objects through the view interface, and deductionIntegral posts a points deduction
 * for a business id. Both show a progress dialog first and pass the raw reply through
 * NetUtils.status, whose onSuccess receives the data part.
 */
package com.elsanix.myframe.ui.resource.resourceFragment;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.DownBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class ApplicationToolFragmentP extends PresenterBase {
    private ApplicationToolFragmentFace face;

    public ApplicationToolFragmentP(ApplicationToolFragmentFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 获取下载列表
     */
    public void getDownload(int pageCurrent) {
        Utils.getUtils().showProgressDialog(getActivity());
        // The first two arguments are empty strings, the page is sent as text and the page size is
        // fixed at "10"; for example, page 2 is sent as "2" with size "10".
        NetworkUtils.getNetworkUtils().getDownload("", "", pageCurrent + "", "10", new HttpBack<String>() {

            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // fastjson parses the data as an array, and the resulting list goes to the
                        // face as it is, even when it is empty.
                        List<DownBean> downBeen = JSONObject.parseArray(data, DownBean.class);
                        face.getDownBean(downBeen);
                    }
                });
            }
        });
    }

    /**
     * 扣除余额
     * @param businessId 业务id
     * @param integral   消耗积分
     */
    public void deductionIntegral(String businessId, String integral) {
        Utils.getUtils().showProgressDialog(getActivity());
        // Sends the business id, a fixed "2" and the points text as given; a successful reply
        // produces no callback to the view.
        NetworkUtils.getNetworkUtils().deductionIntegral(businessId, "2", integral, new HttpBack<String>() {

            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                    }
                });
            }
        });
    }

    /**
     * getDownBean is the only callback, and ApplicationToolFragment implements it to fill its
     * list.
     */
    interface ApplicationToolFragmentFace {
        /**
         * 返回下载列表
         * @param downBeens
         */
        void getDownBean(List<DownBean> downBeens);
    }

}

/*
 * Fetches the current user's details and submits a check-in, both through NetworkUtils, with
 * replies checked by NetUtils.status. A successful details fetch is parsed into a VipBean, given
 * to the VipFace and then stored on the application object. A successful check-in shows a toast
 * and calls userDetails, so the face receives refreshed data.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.VipBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

public class VipP extends PresenterBase {

    private VipFace face;

    public VipP(VipFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * The interface is package-private, so only classes in this package, such as VipInfoUI, can
     * implement it.
     */
    interface VipFace {
        void getVipBen(VipBean vipBean);
    }

    /**
     * 获取用户信息
     */
    public void userDetails() {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().userDetails(new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The data is parsed as a single JSON object.
                        VipBean vipBean = JSONObject.parseObject(data, VipBean.class);
                        face.getVipBen(vipBean);
                        // The same bean the screen received is stored on application for other
                        // code to read.
                        application.setVipBean(vipBean);

                    }
                });
            }
        });
    }


    /**
     * 签到
     */
    public void userSign() {
        // No progress dialog is shown for the check-in itself; the follow-up userDetails call
        // shows one.
        NetworkUtils.getNetworkUtils().userSign(new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        makeText("恭喜您，签到成功");
                        userDetails();
                    }
                });
            }
        });
    }


}

/*
 * Queries and deletes messages for a screen that implements VipMessageUIFace. Each call shows a
 * progress dialog and sends the request through NetworkUtils. It then passes the raw reply to
 * NetUtils.status, whose NetCallBack.onSuccess receives the data part. Only selectMessage hands a
 * result back to the face.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.VipMessageBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class VipMessageUIP extends PresenterBase {

    private VipMessageUIFace face;

    public VipMessageUIP(VipMessageUIFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * Receives the parsed messages of one requested page.
     */
    public interface VipMessageUIFace {
        void getselectMessage(final List<VipMessageBean> vipMessageBeen);
    }

    /***
     * 查询消息
     */

    public void selectMessage(String type, int page) {
        // Pages hold 10 items, sent as the string "10"; the page number is sent as text, so page 3
        // becomes "3".
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().selectMessage(type, "10", String.valueOf(page), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The data is parsed as a JSON array, one VipMessageBean per element.
                        List<VipMessageBean> vipMessageBeanList = JSONObject.parseArray(data, VipMessageBean.class);
                        face.getselectMessage(vipMessageBeanList);

                    }
                });
            }
        });
    }


    public void delMessage(String messageId) {
        Utils.getUtils().showProgressDialog(getActivity());
        // No face callback follows a delete; after the status check only the base NetCallBack
        // handling runs, so any list refresh is up to the caller.
        NetworkUtils.getNetworkUtils().delMessage(messageId, new HttpBack<String>() {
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


}

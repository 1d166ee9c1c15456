/*
 * Presenter for the uploaded-video list. It fetches a page of videos ten at a time, parses the
 * JSON array into VipUpLoadBean objects and passes them to VipUpLoadUIFace. It can also delete a
 * video and then reload page 1. Each request first shows the shared progress dialog from Utils.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.VipUpLoadBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class MyUpLoadUIP extends PresenterBase {
    private VipUpLoadUIFace face;

    public MyUpLoadUIP(VipUpLoadUIFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getselectVideoList(int page) {
        Utils.getUtils().showProgressDialog(getActivity());
        // The page size is the fixed string "10", and the page index is sent as text.
        NetworkUtils.getNetworkUtils().selectVideoList("10", String.valueOf(page), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);

                        // The parsed list goes to the screen, which replaces or appends rows
                        // according to its own page field.
                        List<VipUpLoadBean> vipUpLoadBeen = JSONObject.parseArray(data, VipUpLoadBean.class);
                        face.getselectVideoList(vipUpLoadBeen);
                    }
                });
            }

        });
    }

    public void getdelVideo(String videoId) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().delVideo(videoId, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Reloads from page 1 after the delete. The screen has already set its
                        // page to 1, so the reply replaces the rows instead of being appended.
                        getselectVideoList(1);
                    }
                });
            }
        });
    }

    /**
     * A single callback that receives each parsed page.
     */
    public interface VipUpLoadUIFace {

        void getselectVideoList(List<VipUpLoadBean> vipUpLoadBeanList);

    }
}

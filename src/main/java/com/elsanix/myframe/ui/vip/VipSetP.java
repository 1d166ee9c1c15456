/*
 * Presenter that fetches version info for the settings screen. getVersion sends "0" and the
 * version code that the view supplies, runs the reply through NetUtils.status, parses the data
 * into an UpdateVersionBean and passes it to the view's getBean.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.UpdateVersionBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 设置页面的Presenter
 */
public class VipSetP extends PresenterBase {
    public VipSetFace face;

    public VipSetP(VipSetFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    //获取版本信息
    public void getVersion() {
        // getinternalNum is called while the request is built, so the view stores its own
        // versionCode before getBean later compares against it.
        NetworkUtils.getNetworkUtils().getVersion("0", face.getinternalNum(), new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        UpdateVersionBean updateVersionBean = JSONObject.parseObject(data, UpdateVersionBean.class);
                        face.getBean(updateVersionBean);

                    }
                });

            }
        });

    }

    /**
     * Package-private, so only classes in this package, such as VipSetUI, can implement it.
     */
    interface VipSetFace {
        String getinternalNum();

        void getBean(UpdateVersionBean updateVersionBean);
    }
}

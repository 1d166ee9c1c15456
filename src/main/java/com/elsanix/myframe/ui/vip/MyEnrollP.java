/*
 * Presenter for the enrollment list. It requests one page of applications at a time, parses the
 * reply into MyEnrollBean objects and hands them to the screen through MyEnrollFace. It can also
 * delete one application and then ask for the list again. The screen supplies the page to reload
 * through pageCurrent(), so a delete must set that page before delApply is called.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.MyEnrollBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class MyEnrollP extends PresenterBase {
    private MyEnrollFace face;

    public MyEnrollP(MyEnrollFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void selectApplyList(int pageCurrent) {

        // The page size goes out as the fixed string "10", and the page index as text, so page 2
        // is sent as "2".
        NetworkUtils.getNetworkUtils().selectApplyList("10", String.valueOf(pageCurrent), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);

                        // fastjson turns the JSON array in data into a list. The screen decides
                        // from its own page field whether this list replaces or extends its rows.
                        List<MyEnrollBean> myEnrollBeen = JSONObject.parseArray(data, MyEnrollBean.class);
                        face.getBean(myEnrollBeen);
                    }
                });
            }

        });
    }

    public void delApply(int applyId) {
        NetworkUtils.getNetworkUtils().delApply(String.valueOf(applyId), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        makeText("删除成功");
                        // After a delete succeeds, the page the UI reports as current (page 1,
                        // set by the delete) is requested again, so the removed row drops out.
                        selectApplyList(face.pageCurrent());
                    }
                });
            }
        });
    }

    /**
     * The screen implements this. pageCurrent tells the presenter which page to reload, and
     * getBean receives each parsed page.
     */
    interface MyEnrollFace {
        int pageCurrent();

        void getBean(List<MyEnrollBean> myEnrollBeen);
    }
}

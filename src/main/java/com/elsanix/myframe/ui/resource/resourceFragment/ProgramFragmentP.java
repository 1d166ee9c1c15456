/*
 * Fetches one page of program categories for ProgramFragment and returns the parsed list through
 * the ProgramFragmentFace callback. A progress dialog is shown before each request, and the raw
 * response goes through NetUtils.status. Only the payload it passes to NetCallBack.onSuccess is
 * parsed with fastjson.
 */
package com.elsanix.myframe.ui.resource.resourceFragment;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.ProgramFragmentBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class ProgramFragmentP extends PresenterBase {
    private ProgramFragmentFace face;

    public ProgramFragmentP(ProgramFragmentFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getPlanCategory(int page) {
        Utils.getUtils().showProgressDialog(getActivity());
        // The page number and a page size of 10 are sent as strings, so each page asks for up to
        // ten entries. onSuccess is the only HttpBack method overridden here.
        NetworkUtils.getNetworkUtils().getPlanCategory("", page + "", "10", new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Each element of the payload array becomes one ProgramFragmentBean, in
                        // order, and the whole list is handed to the face in one call.
                        List<ProgramFragmentBean> programFragmentBeen = JSONObject.parseArray(result, ProgramFragmentBean.class);
                        face.getBeans(programFragmentBeen);
                    }
                });
            }
        });
    }

    interface ProgramFragmentFace {
        void getBeans(List<ProgramFragmentBean> programFragmentBeen);


    }
}

/*
 * Presenter issuing the two list requests for the video fragment, both keyed by the project id
 * read from the view interface at call time. Pages are sent as decimal text, for example page 2
 * becomes "2". Replies go through NetUtils.status, whose onSuccess receives the data part; for the
 * video list that data is parsed with fastjson into a list of CaseBean and handed to getCaseBen.
 */
package com.elsanix.myframe.ui.resource.projectDetailFragmentChildFragment;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.CaseBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class ProductVideoFragmentP extends PresenterBase {

    private ProductVideoFragmentFace face;

    public ProductVideoFragmentP(ProductVideoFragmentFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * Sends the project id, the page as text and a fixed "3"; no progress dialog is opened for
     * this request.
     */
    public void getCaseList(int pageCurrent) {
        NetworkUtils.getNetworkUtils().getCaseList(face.getProjectId(), pageCurrent + "", "3", new HttpBack<String>() {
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
     * @param pageCurrent
     */
    public void videoList(int pageCurrent) {
        // Positional call: the first argument is a fixed "3", the page is second, the project id
        // is eighth, and the six remaining text arguments are empty strings.
        NetworkUtils.getNetworkUtils().videoList("3", pageCurrent + "", "", "", "",
                "", "", face.getProjectId(), "", new HttpBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        NetUtils.status(getActivity(), result, new NetCallBack() {
                            @Override
                            public void onSuccess(String data) {
                                super.onSuccess(data);
                                List<CaseBean> caseBeen = JSONObject.parseArray(data, CaseBean.class);
                                face.getCaseBen(caseBeen);
                            }
                        });
                    }
                });

    }

    /**
     * Implemented by the video fragment; getProjectId is called on every request, and getCaseBen
     * receives the parsed video list.
     */
    interface ProductVideoFragmentFace {
        void getCaseBen(List<CaseBean> caseBeen);

        String getProjectId();
    }

}

/*
 * Presenter for a product detail view: it loads the product named by face.getProductId() and can
 * add that product to the user's collection. Both requests pass the raw response through
 * NetUtils.status, and only its success callback reaches the face. The face then receives either
 * the parsed detail bean or the collect flag "yes".
 */
package com.elsanix.myframe.ui.resource;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.ProjectDetailFragmentBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

public class ProjectDetailP extends PresenterBase {
    /**
     * The view this presenter reports to; it supplies every input and receives every result.
     */
    private ProjectDetailFace face;

    public ProjectDetailP(ProjectDetailFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getProductDetail() {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getProductDetail(face.getProductId(), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The data payload is parsed with fastjson; its isCollect value is logged
                        // after the bean has been passed to the face.
                        ProjectDetailFragmentBean projectDetailFragmentBean = JSONObject.parseObject(data, ProjectDetailFragmentBean.class);
                        String isCollect = projectDetailFragmentBean.getIsCollect();
                        face.getBean(projectDetailFragmentBean);
                        Log.e("产品详情", isCollect);
                    }
                });
            }
        });
    }

    public void addCollect() {
        // The type argument "2" is passed as given; this request shows no progress dialog.
        NetworkUtils.getNetworkUtils().addCollect(face.getProductId(), "2", new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        makeText("收藏成功");
                        // After a successful add, a "collected successfully" toast is shown and
                        // the face is told the collect state is "yes".
                        face.setIsCollect("yes");
                    }
                });
            }
        });
    }

    /**
     * Contract the view implements: it supplies the product id and receives the detail bean and
     * the collect state.
     */
    public interface ProjectDetailFace {

        void getBean(ProjectDetailFragmentBean projectDetailFragmentBean);

        String getProductId();

        void setIsCollect(String isCollect);
    }
}

/*
 * Requests the filtered, paged expert list and the category lists, and reports each parsed result
 * to the view through InteractiveExpertFace. Both requests show a progress dialog, then pass the
 * raw reply through NetUtils.status and parse the data string with fastjson in its onSuccess
 * callback. The view and activity are set once in the constructor, before any request.
 */
package com.elsanix.myframe.ui.Interaction;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.ExpertListBean;
import com.elsanix.myframe.beans.TechnicalClassificationBean2;
import com.elsanix.myframe.beans.TechnicalClassificationBean3;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 互动-专家P
 */
public class InteractiveExpertP extends PresenterBase {

    /**
     * Shares its name with the interface type; inside the methods the name resolves to this field.
     */
    private InteractiveExpertFace InteractiveExpertFace;

    public InteractiveExpertP(InteractiveExpertFace InteractiveExpertFace, FragmentActivity activity) {
        this.InteractiveExpertFace = InteractiveExpertFace;
        setActivity(activity);
    }

    public void speciaList(int page, String grade, String artId, String industryId) {
        Utils.getUtils().showProgressDialog(getActivity());
        // The page size is fixed at "10". Arguments go to NetworkUtils in the order artId,
        // industryId, grade, page, which differs from this method's own parameter order.
        NetworkUtils.getNetworkUtils().speciaList(artId, industryId, grade, page + "", "10", new HttpBack<String>() {
            // The reply is handled in onString, not in onSuccess as in showArtClassify.
            @Override
            public void onString(String result) {
                super.onString(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        ExpertListBean expertListBean = JSONObject.parseObject(data, ExpertListBean.class);
                        InteractiveExpertFace.getExpertBean(expertListBean);
                    }
                });
            }
        });
    }

    public void showArtClassify(final String type) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getParams(type, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Type "5" is read as TechnicalClassificationBean2 for getBean and type
                        // "6" as TechnicalClassificationBean3 for getWorkBean. For any other type
                        // nothing is parsed and the view is not called.
                        if ("5".equals(type)) {
                            List<TechnicalClassificationBean2> list = JSONArray.parseArray(data, TechnicalClassificationBean2.class);
                            InteractiveExpertFace.getBean(list);
                        }else if("6".equals(type)){
                            List<TechnicalClassificationBean3> list = JSONArray.parseArray(data, TechnicalClassificationBean3.class);
                            InteractiveExpertFace.getWorkBean(list);
                        }
                    }
                });
            }
        });
    }

    public interface InteractiveExpertFace {
        void getBean(List<TechnicalClassificationBean2> list);
        void getExpertBean(ExpertListBean listBeen);
        void getWorkBean(List<TechnicalClassificationBean3> list);
    }
}

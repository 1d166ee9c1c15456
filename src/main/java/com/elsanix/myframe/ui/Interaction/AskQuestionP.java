/*
 * Presenter for the ask-question screen. It reads form values from an AskQuestionFace view, sends
 * them through NetworkUtils and passes the parsed results back to the view. Each public method
 * shows a progress dialog before its request. Each response goes through NetUtils.status, and only
 * the data of a successful response reaches the inner NetCallBack. askQuestion submits the
 * question and closes the activity, getIntegrals delivers the "grade" value, and showArtClassify
 * loads a classification list that is routed to one of two view callbacks by type.
 */
package com.elsanix.myframe.ui.Interaction;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.TechnicalClassificationBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.io.File;
import java.util.List;

public class AskQuestionP extends PresenterBase {
    /**
     * The field has the same name as its interface type; inside this class the name refers to the
     * field.
     */
    private AskQuestionFace AskQuestionFace;

    /**
     * The activity stored here is what getActivity returns for dialogs, status handling, toasts
     * and finishing.
     */
    public AskQuestionP(AskQuestionFace AskQuestionFace, FragmentActivity activity) {
        this.AskQuestionFace = AskQuestionFace;
        setActivity(activity);
    }

    /**
     * Reads every form value from the view at call time, so the view must be filled in first; on
     * success it shows a toast and finishes the activity.
     */
    public void askQuestion() {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().saveQuestion(AskQuestionFace.getIndustryId(), AskQuestionFace.getArtId(), AskQuestionFace.getContent(), AskQuestionFace.getType(), AskQuestionFace.images(), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        makeText("提交成功");
                        getActivity().finish();
                    }
                });
            }
        });
    }

    public void getIntegrals() {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getIntegrals("1", new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The data is a JSON object; fastjson's getString returns null when
                        // "grade", so the view may receive null.
                        String integral = JSONObject.parseObject(data).getString("grade");
                        AskQuestionFace.getIntegral(integral);
                    }
                });
            }
        });
    }

    /**
     * type chooses the callback: "1" goes to getTechnicalBean and "2" to getTechnicalBean2. Any
     * other value still sends the request, but no view method is called.
     */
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
                        if ("1".equals(type)) {
                            List<TechnicalClassificationBean> list = JSONArray.parseArray(data, TechnicalClassificationBean.class);
                            AskQuestionFace.getTechnicalBean(list);
                        } else if ("2".equals(type)) {
                            List<TechnicalClassificationBean> list2 = JSONArray.parseArray(data, TechnicalClassificationBean.class);
                            AskQuestionFace.getTechnicalBean2(list2);
                        }
                    }
                });
            }
        });
    }

    /**
     * Implemented by the screen: the getters supply the values askQuestion submits, and the void
     * methods receive results from the requests.
     */
    public interface AskQuestionFace {
        String getContent();

        List<File> images();

        String getIndustryId();

        String getArtId();

        String getType();

        void getIntegral(String integral);

        void getTechnicalBean(List<TechnicalClassificationBean> technicalBean);

        void getTechnicalBean2(List<TechnicalClassificationBean> technicalBean);
    }
}

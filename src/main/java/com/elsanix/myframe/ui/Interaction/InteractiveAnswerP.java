/*
 * Fetches data for the question-asking screen of the interaction module and hands each parsed
 * result to a view implementing InteractiveAnswerFace. Every public method follows the same path:
 * show a progress dialog, start a request through NetworkUtils, pass the raw success string to
 * NetUtils.status, and in its onSuccess callback parse the data with fastjson and call one method
 * of the view. The view is held in a single field set in the constructor. The activity is
 * registered with the base presenter there too, so construction must come before any request.
 */
package com.elsanix.myframe.ui.Interaction;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.BusineseBean;
import com.elsanix.myframe.beans.CanWatchQuestionBean;
import com.elsanix.myframe.beans.QuestionBean;
import com.elsanix.myframe.beans.SkillBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 互动-提问P
 */
public class InteractiveAnswerP extends PresenterBase {

    /**
     * Named like its type. In the method bodies below, the name resolves to this field, because a
     * variable in scope takes precedence over a type of the same name, so the calls reach the view
     * instance.
     */
    private InteractiveAnswerFace InteractiveAnswerFace;

    public InteractiveAnswerP(InteractiveAnswerFace InteractiveAnswerFace, FragmentActivity activity) {
        this.InteractiveAnswerFace = InteractiveAnswerFace;
        setActivity(activity);
    }

    public void showQuestionList(String solveType, String type, int page,
                                 String industryId, String artId) {
        Utils.getUtils().showProgressDialog(getActivity());
        // The page number is sent as a string, the page size comes from the view through getLimit,
        // and an empty string fills the slot between artId and the page.
        NetworkUtils.getNetworkUtils().showQuestionList(solveType, type, industryId, artId, "", page + "", InteractiveAnswerFace.getLimit(), new HttpBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        QuestionBean questionBean = JSONObject.parseObject(data, QuestionBean.class);
                        InteractiveAnswerFace.getQuestionBean(questionBean);
                    }
                });
            }
        });
    }

    public void showArtClassify() {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getParams("1", new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Parameter type "1" is read as a list of SkillBean; showIndustryClassify
                        // asks for type "2" and reads BusineseBean instead.
                        List<SkillBean> busineseBeen = JSONObject.parseArray(data, SkillBean.class);
                        InteractiveAnswerFace.getSkillBean(busineseBeen);
                    }
                });
            }
        });
    }

    public void showIndustryClassify() {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getParams("2", new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        List<BusineseBean> busineseBeen = JSONObject.parseArray(data, BusineseBean.class);
                        InteractiveAnswerFace.getBusineseBean(busineseBeen);
                    }
                });
            }
        });
    }

    /**
     * position is final so the nested callbacks can capture it. It is not sent with the request,
     * only handed back with the parsed bean so the view can tell which row the reply belongs to.
     */
    public void checkQuestionIntegral(String questionId, final int position) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().checkQuestionIntegral(questionId, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        CanWatchQuestionBean bean = JSONObject.parseObject(data, CanWatchQuestionBean.class);
                        InteractiveAnswerFace.getCanWatchBean(bean, position);
                    }
                });
            }
        });
    }

    public interface InteractiveAnswerFace {

        String getLimit();

        void getQuestionBean(QuestionBean questionBean);

        void getSkillBean(List<SkillBean> been);

        void getBusineseBean(List<BusineseBean> been);

        void getCanWatchBean(CanWatchQuestionBean bean, int position);
    }
}

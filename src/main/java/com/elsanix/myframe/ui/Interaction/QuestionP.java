/*
 * Presenter for one question screen: it loads the question's details, posts replies and marks an
 * answer as the solution, and talks to the screen only through the QuestionFace callbacks. Each
 * request first shows a progress dialog, then hands the raw response to NetUtils.status, and acts
 * only on the data that the status callback delivers. Detail loads are parsed with fastjson into a
 * QuestionDetailBean and pushed back through getDetailBean. Both write operations end by calling
 * questionDetails again, so the screen redraws from fresh server data instead of patching itself
 * locally.
 */
package com.elsanix.myframe.ui.Interaction;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.QuestionDetailBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 *
 * @explain QuestionDetails_去提问详情
 */
public class QuestionP extends PresenterBase {

    /**
     * Callback target that supplies the question id and area type and receives the parsed details;
     * it is set once, in the constructor.
     */
    private QuestionFace QuestionFace;

    public QuestionP(QuestionFace QuestionFace, FragmentActivity activity) {
        this.QuestionFace = QuestionFace;
        setActivity(activity);
    }

    public void questionDetails() {//答题页面
        Utils.getUtils().showProgressDialog(getActivity());
        // Id and type are read from the face on every call rather than stored here, so the screen
        // must have them in place before the first load.
        NetworkUtils.getNetworkUtils().showQuestiondetails(QuestionFace.getQuestionId(), QuestionFace.getType(), new HttpBack<String>() {//获取问题详情 questionId 问题ID  type 问题区域
            @Override
            public void onSuccess(String result) {

                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    public void onSuccess(String data) {//data 返回数据
                        super.onSuccess(data);
                        // The bean is built only from the data portion passed to the status
                        // callback, not from the raw result string.
                        QuestionDetailBean questionDetailBean = JSONObject.parseObject(data, QuestionDetailBean.class);
                        QuestionFace.getDetailBean(questionDetailBean);
                    }
                });
            }
        });
    }

    public void questionClosely(String parentId,String content ,String type) {//回复问题
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().questionClosely(QuestionFace.getQuestionId(), parentId,content,type,new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {

                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    public void onSuccess(String data) {//data 返回数据
                        super.onSuccess(data);
                        // The new reply appears on screen only because the whole detail is
                        // reloaded here; nothing is added to the local list.
                        questionDetails();
                    }
                });
            }
        });
    }

    public interface QuestionFace {
        String getQuestionId();

        String getType();

        void getDetailBean(QuestionDetailBean questionDetailBean);
    }

    // 问题详情 点击→解决(回答)
    public void updQuestionStatus(String questionId,String solveId){
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().updQuestionStatus(questionId, solveId, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Same refresh pattern as replies: the solved state the screen shows comes
                        // from the reloaded details.
                        questionDetails();
                    }
                });
            }
        });
    }
}

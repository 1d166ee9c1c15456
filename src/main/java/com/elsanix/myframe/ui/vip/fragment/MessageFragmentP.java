/*
 * Presenter that makes the message screen's server calls through NetworkUtils and reports the
 * results to the MessageFragmentFace given in the constructor. List, delete and detail responses
 * pass through NetUtils.status with the bound activity. Only its success callback parses the JSON
 * payload and calls back into the face, while the read-confirmation call ignores its outcome.
 * Callers never get a return value, and every result arrives later through a face method.
 */
package com.elsanix.myframe.ui.vip.fragment;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.network.HttpEnum;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.MessageAnswerBean;
import com.elsanix.myframe.beans.VipMessageBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 消息界面presenter层
 */
public class MessageFragmentP extends PresenterBase {
    /**
     * Callbacks the fragment implements. getType supplies the list type for requests, and the
     * others receive list data, delete completion, question details or a detail error text.
     */
    public interface MessageFragmentFace {
        void getselectMessage(List<VipMessageBean> vipMessageBeen, String type);

        String getType();

        void getTags();

        void getMessageAnswerBean(MessageAnswerBean messageAnswerBean);
        void geterrormsg(String msg);
    }

    private MessageFragmentFace face;

    public MessageFragmentP(MessageFragmentFace face, FragmentActivity activity) {
        this.face = face;
        // The activity is stored in the base class and used for NetUtils.status and the progress
        // dialog.
        setActivity(activity);
    }

    /**
     * 消息列表
     */
    public void selectMessage(final int pageCurrent) {
        // Requests 10 messages for the given page. The page number and the type are sent as
        // strings, so page 3 becomes "3".
        NetworkUtils.getNetworkUtils().selectMessage(face.getType(), "10", pageCurrent + "", new HttpBack<String>() {

            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String routeName) {
                        super.onSuccess(routeName);
                        // The success payload is parsed as a JSON array of VipMessageBean and
                        // handed back together with the type, which is read again from the face.
                        List<VipMessageBean> vipMessageBeanList = JSONObject.parseArray(routeName, VipMessageBean.class);
                        face.getselectMessage(vipMessageBeanList, face.getType());
                    }
                });
            }
        });
    }

    /**
     * 删除消息
     */
    public void delMessage(String messageId) {
        NetworkUtils.getNetworkUtils().delMessage(messageId, new HttpBack<String>() {

            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String routeName) {
                        super.onSuccess(routeName);
                        makeText("删除消息成功");
                        // Tells the fragment the delete went through so that it reloads page 1.
                        face.getTags();
                    }
                });
            }
        });
    }


    /**
     * 消息确认阅读事件
     */
    public void watchMessage(String messageId) {
        // Sends the read confirmation through SystemMessageDetails with empty callbacks, so both
        // success and failure are ignored and the caller carries on at once.
        NetworkUtils.getNetworkUtils().SystemMessageDetails(messageId, new HttpBack<String>() {
            @Override
            public void onSuccess(String s) {
            }
            @Override
            public void onFailure(HttpEnum httpEnum, String s, String s1) {
            }
        });
    }

    /**
     * 获取问题详情
     *
     * @param messageId
     */
    public void messageDetails(String messageId) {
        // The progress dialog is shown before the request starts.
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().messageDetails(messageId, new HttpBack<String>() {

            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String routeName) {
                        super.onSuccess(routeName);
                        // The payload is parsed as a single MessageAnswerBean object, not a list.
                        MessageAnswerBean messageAnswerBean = JSONObject.parseObject(routeName, MessageAnswerBean.class);
                        face.getMessageAnswerBean(messageAnswerBean);
                    }
                });
            }

            @Override
            public void onFailure(HttpEnum httpEnum, String m, String t) {
                super.onFailure(httpEnum, m, t);
                // The third failure argument is passed as the error text, and the fragment opens
                // chat for most values of it.
                face.geterrormsg(t);
            }
        });
    }
}

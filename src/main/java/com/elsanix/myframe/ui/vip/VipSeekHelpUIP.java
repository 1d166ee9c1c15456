/*
 * Presenter that loads paged question lists and deletes or cancels questions, reporting results to
 * a VipSeekHelpUIFace view. Each public method shows a progress dialog, sends one request through
 * NetworkUtils and passes the raw reply to NetUtils.status, and only the NetCallBack success path
 * reaches the view. A question list reply is parsed into one of four bean list types, chosen by
 * the type and solveType strings the caller passed, and is delivered through the matching view
 * method. The activity set in the constructor is used for the dialog and the status check.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.VipQuizNoSolveFragmentBean;
import com.elsanix.myframe.beans.VipQuizSolveFragmentBean;
import com.elsanix.myframe.beans.VipSeekHelpBean;
import com.elsanix.myframe.beans.VipSeekHelpSolveFragmentBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * desc   : 寻求帮助
 */
public class VipSeekHelpUIP extends PresenterBase {

    /**
     * View that receives parsed lists and the delete notice; it is set once in the constructor.
     */
    private VipSeekHelpUIFace face;

    public VipSeekHelpUIP(VipSeekHelpUIFace face,FragmentActivity activity) {
        this.face=face;
        setActivity(activity);
    }
    /**
     * Requests one page of 10 questions, with page sent as its decimal string. Only the four
     * type/solveType pairs checked below deliver anything, so any other pair is parsed by no
     * branch and calls no view method.
     */
    public void getselectQuestionList(final String type, final String solveType, final int page) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().selectQuestionList(type,solveType,"10",String.valueOf(page), new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        // The four checks are separate ifs, but each tests a different pair, so at
                        // most one matches a call. For example, getselectQuestionList("1", "2", 1)
                        // ends in getVipQuizSolveFragmentBean.
                        if ("1".equals(type)&&"2".equals(solveType)){
                            List<VipQuizSolveFragmentBean> vipQuizSolveFragmentBeen= JSONObject.parseArray(t, VipQuizSolveFragmentBean.class);
                            face.getVipQuizSolveFragmentBean(vipQuizSolveFragmentBeen);
                        }

                        if ("1".equals(type)&&"1".equals(solveType)){
                            List<VipQuizNoSolveFragmentBean> vipQuizSolveFragmentBeen= JSONObject.parseArray(t, VipQuizNoSolveFragmentBean.class);
                            face.getVipQuizNoSolveFragmentBean(vipQuizSolveFragmentBeen);
                        }
                        if ("3".equals(type)&&"2".equals(solveType)){
                            List<VipSeekHelpSolveFragmentBean> vipQuizSolveFragmentBeen=JSONObject.parseArray(t, VipSeekHelpSolveFragmentBean.class);
                            face.getVipSeekHelpSolveFragmentBean(vipQuizSolveFragmentBeen);
                        }
                        // type "3" with solveType "1" is the only pair delivered as plain
                        // VipSeekHelpBean items.
                        if ("3".equals(type)&&"1".equals(solveType)){
                            List<VipSeekHelpBean> vipSeekHelpBeen=JSONObject.parseArray(t, VipSeekHelpBean.class);
                            face.getVipSeekHelpBean(vipSeekHelpBeen);
                        }

                    }
                });
            }
        });
    }

    //删除
    public void  getdelQuestion(String questionId){
        // Deletes by id. Only a reply that NetUtils.status passes as success shows the message and
        // calls deleteSuccess.
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().delQuestion(questionId, new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        makeText("删除成功");
                        face.deleteSuccess();
                    }
                });
            }
        });
    }
    //取消求助
    public void getcancleHelp(String questionId){
        // Cancels the help request by id. Its success path shows the same message and calls the
        // same deleteSuccess as getdelQuestion, so the view gets one callback for both actions.
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().cancelHelp(questionId, new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        makeText("删除成功");
                        face.deleteSuccess();
                    }
                });
            }
        });
    }

    /**
     * Contract the view implements. This presenter never calls type(), solveType() or page(),
     * because getselectQuestionList takes those values as parameters.
     */
    public interface VipSeekHelpUIFace{
        String type();
        String solveType();
        int page();

        void getVipQuizSolveFragmentBean(List<VipQuizSolveFragmentBean>  vipQuizSolveFragmentBeen);
        void getVipQuizNoSolveFragmentBean(List<VipQuizNoSolveFragmentBean> vipQuizSolveFragmentBeen);
        void getVipSeekHelpSolveFragmentBean(List<VipSeekHelpSolveFragmentBean> vipQuizSolveFragmentBeen);
        void getVipSeekHelpBean(List<VipSeekHelpBean> vipSeekHelpBeen);
        void deleteSuccess();
    }
}

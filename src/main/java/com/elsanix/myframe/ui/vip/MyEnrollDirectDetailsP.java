/*
 * Presenter that checks what the user entered on the view, sends it through NetworkUtils, and
 * passes the parsed replies back to the same view through MyEnrollDirectDetailsFace. Each request
 * first shows a progress dialog. The raw reply then goes through NetUtils.status, and only its
 * NetCallBack.onSuccess path is handled here, where the data string is parsed with fastjson. The
 * presenter holds no data of its own: every request reads its id and input from the view at the
 * moment it is sent. Both save methods end by reloading, so the screen is refreshed from the
 * server and not edited in place: a saved evaluation calls getProductEvaluate and a saved comment
 * calls videoComment.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.AppraiseBean;
import com.elsanix.myframe.beans.LivePlayParticularsBean;
import com.elsanix.myframe.beans.VideoCommentBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 报名直播详情（通用）Presenter
 */
public class MyEnrollDirectDetailsP extends PresenterBase {

    /**
     * View the presenter reads input from and sends results to; it is set once in the constructor.
     */
    private MyEnrollDirectDetailsFace face;

    /**
     * The activity is handed to the base presenter; every request below calls getActivity for the
     * progress dialog and for NetUtils.status.
     */
    public MyEnrollDirectDetailsP(MyEnrollDirectDetailsFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /*保存评价*/
    public void saveEvaluate() {
        // The four fields are checked in this order and the first empty one stops the save with
        // its own message. getService is not checked, so an empty service value is still sent.
        if (TextUtils.isEmpty(face.getVideoId())) {
            makeText("请对内容进行评价");
        } else if (TextUtils.isEmpty(face.getQuality())) {
            makeText("请对方式进行评价");
        } else if (TextUtils.isEmpty(face.getFacade())) {
            makeText("请对讲师进行评价");
        } else if (TextUtils.isEmpty(face.getNature())) {
            makeText("请对效果进行评价");
        } else {
            Utils.getUtils().showProgressDialog(getActivity());
            // The same fixed "2" is sent here as in getProductEvaluate, so the reload after a save
            // asks with the same value that was written with.
            NetworkUtils.getNetworkUtils().saveEvaluate(face.getVideoId(), face.getQuality(), face.getFacade(), face.getNature(), face.getService(), "2", new HttpBack<String>() {
                @Override
                public void onSuccess(String result) {
                    // Only the success path is overridden, so if the status check fails nothing
                    // here hides the entry or reloads.
                    NetUtils.status(getActivity(), result, new NetCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            makeText("评论成功");
                            // The view hides its evaluate entry first, then the reload puts the
                            // server's stored ratings into the summary bars.
                            face.noPingLin();
                            getProductEvaluate();
                        }
                    });
                }
            });
        }
    }

    /*查询评价*/
    public void getProductEvaluate() {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getProductEvaluate(face.getVideoId(), "2", new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // A null parse result is dropped, so getResult is never called with null.
                        AppraiseBean appraiseBean = JSONObject.parseObject(data, AppraiseBean.class);
                        if (appraiseBean != null) {
                            face.getResult(appraiseBean);
                        }
                    }
                });
            }
        });
    }

    /*查询视频评论*/
    public void videoComment(){
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().videoComment(face.getVideoId(), "1", new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The parsed list goes straight to the view with no null check, so
                        // getVideoCommentBeans gets whatever parseArray returns.
                        List<VideoCommentBean> videoCommentBean = JSONObject.parseArray(data, VideoCommentBean.class);
                        face.getVideoCommentBeans(videoCommentBean);
                    }
                });
            }
        });
    }

    /*保存评论*/
    public void saveSubjectEval() {
        // The view trims content(), so input made only of spaces counts as empty and is rejected
        // here before any request is made.
        if (TextUtils.isEmpty(face.content())) {
            makeText("评论内容不能为空");
        } else {
            Utils.getUtils().showProgressDialog(getActivity());
            // Apart from the video id and the text, the user id comes from
            // application.getUserId_2(). The other arguments are fixed literals, two of them empty
            // strings.
            NetworkUtils.getNetworkUtils().saveSubjectEval(face.getVideoId(), "", face.content(), "3", "", application.getUserId_2(), "1", new HttpBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    NetUtils.status(getActivity(), result, new NetCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            // On success the comment list is loaded again, so the new comment
                            // shows up as part of the server's list.
                            videoComment();
                            makeText("评论成功");
                        }
                    });
                }
            });
        }
    }

    /*查询直播详情*/
    public void liveDetails(String liveId){
        // Unlike the other requests, the id comes from the caller and not from the view.
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().liveDetails(liveId, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        LivePlayParticularsBean livePlayParticularsBean = JSONObject.parseObject(data,LivePlayParticularsBean.class);
                        // The bean is passed on with no null check; the view stores it and starts
                        // watching from it.
                        face.getBeans(livePlayParticularsBean);
                    }
                });
            }
        });
    }

    /**
     * Contract the UI implements. The getters supply the id and the ratings read at request time,
     * and the other methods receive results from the success paths.
     */
    interface MyEnrollDirectDetailsFace {

        String getVideoId();

        String getQuality();

        String getFacade();

        String getNature();

        String getService();

        void noPingLin();

        void getResult(AppraiseBean appraiseBean);

        void getVideoCommentBeans(List<VideoCommentBean> videoCommentBean);

        String content();

        void getBeans(LivePlayParticularsBean livePlayParticularsBean);
    }

}

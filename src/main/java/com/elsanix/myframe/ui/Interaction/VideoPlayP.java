/*
 * Presenter that fetches live-stream lists, banners, category parameters and product categories
 * for a screen that implements VideoPlayFace. Each public method shows a progress dialog, starts
 * one request through NetworkUtils, and when the HttpBack succeeds hands the raw response to
 * NetUtils.status. NetUtils.status then passes data to a NetCallBack, which parses it with
 * fastjson into a list of beans and pushes it back through one VideoPlayFace callback. The
 * activity given to the constructor is what getActivity() returns for the dialog and the status
 * handling, so it has to be set before any request is made.
 */
package com.elsanix.myframe.ui.Interaction;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.BannerBean;
import com.elsanix.myframe.beans.GuideBeans;
import com.elsanix.myframe.beans.ProjectTypeBean;
import com.elsanix.myframe.beans.VideoBean;
import com.elsanix.myframe.beans.VideoPlayBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 视频直播P
 */
public class VideoPlayP extends PresenterBase {

    /**
     * Both the sink for parsed results and the source of the filter values that liveList sends;
     * held for the presenter's lifetime.
     */
    private VideoPlayFace videoPlayFace;

    /**
     * 视频播放
     * @param videoPlayFace
     * @param activity
     */
    public VideoPlayP(VideoPlayFace videoPlayFace,FragmentActivity activity) {
        this.videoPlayFace = videoPlayFace;
        // Stored through PresenterBase so every request method can pass getActivity() to the
        // progress dialog and to NetUtils.status.
        setActivity(activity);
    }


    /**
     * 获取直播列表
     * @param pageNo
     */
    public void liveList(final int pageNo) {
        Utils.getUtils().showProgressDialog(getActivity());
        // The six filters are read from the view at call time, so the screen must update what its
        // getters return before calling; page size is fixed at the string "10" and pageNo travels
        // as text, so page 2 is sent as "2".
        NetworkUtils.getNetworkUtils().liveList(videoPlayFace.getLiveCategoryId(),videoPlayFace.getProductCategoryId(),videoPlayFace.getIndustryId(), videoPlayFace.getAbort_time(),videoPlayFace.getApply_time(),videoPlayFace.getSearchName(),"10",String.valueOf(pageNo),new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // data is what NetUtils.status passes on after checking the response; it
                        // is parsed as a JSON array, one VideoPlayBean per element, and handed to
                        // the view in one call.
                        List<VideoPlayBean> videoPlayBean = JSONObject.parseArray(data, VideoPlayBean.class);
                        videoPlayFace.getBeans(videoPlayBean);
                    }
                });
            }
        });
    }

    /**
     * 获取轮播列表
     * @param type
     */
    public void selectBannerList(String type) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().selectBannerList(type, new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        List<BannerBean> bannerlist = JSONObject.parseArray(data, BannerBean.class);
                        videoPlayFace.getBannerBean(bannerlist);
                    }
                });
            }
        });
    }

    /**
     * 按类型获取分类参数（3 视频，2 指南）
     * @param type
     */
    public void showArtClassify(final String type) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getParams(type, new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // type picks both the parse target and the callback: "3" gives VideoBean
                        // and getVideoBean, "2" gives GuideBeans and getGuideBeans; any other type
                        // parses nothing and calls no callback.
                        if ("3".equals(type)) {
                            List<VideoBean> videoBeen = JSONObject.parseArray(data, VideoBean.class);
                            videoPlayFace.getVideoBean(videoBeen);
                        }
                        if ("2".equals(type)) {
                            List<GuideBeans> guideBeens = JSONObject.parseArray(data, GuideBeans.class);
                            videoPlayFace.getGuideBeans(guideBeens);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取产品分类
     */
    public void getProductCategory() {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getProductCategory("", new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                NetUtils.status(getActivity(), t, new NetCallBack() {

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        List<ProjectTypeBean> projectTypeBeen = JSONObject.parseArray(data, ProjectTypeBean.class);
                        videoPlayFace.getProjectTypeBean(projectTypeBeen);
                    }
                });
            }
        });
    }


    /**
     * Implemented by the screen: the methods taking lists receive parsed results, and the String
     * getters supply the current filter values that liveList sends with each request.
     */
    public interface VideoPlayFace {
        void getBeans(List<VideoPlayBean> videoPlayBeans);

        void getBannerBean(List<BannerBean> beans);

        void getGuideBeans(List<GuideBeans> guideBeans);

        void getProjectTypeBean(List<ProjectTypeBean> projectTypeBeans);

        void getVideoBean(List<VideoBean> videoBeans);

        //获取搜索条件
        public String getSearchName();

        public String getLiveCategoryId();

        //产品分类
        public String getProductCategoryId();

        //产业类型
        public String getIndustryId();

        public String getAbort_time();//报名结束时间

        public String getApply_time();//报名开始时间

    }

    }

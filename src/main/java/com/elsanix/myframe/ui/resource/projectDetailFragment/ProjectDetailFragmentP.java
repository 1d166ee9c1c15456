/*
 * Issues the product detail screen's network requests and routes the parsed results back through
 * ProjectDetailFragmentFace. Each method opens a progress dialog and calls a NetworkUtils endpoint
 * with the product id from the face plus fixed or paged arguments. It passes the raw result to
 * NetUtils.status and parses the data handed back with fastjson into beans or bean lists.
 * getProductDetail also keeps the raw detail JSON on the application object and maps product
 * banners into BannerBean2 items. saveEvaluate reads four rating strings from the face and, after
 * success, reloads both the evaluation and the detail.
 */
package com.elsanix.myframe.ui.resource.projectDetailFragment;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.AppraiseBean;
import com.elsanix.myframe.beans.BannerBean2;
import com.elsanix.myframe.beans.CanWatchQuestionBean;
import com.elsanix.myframe.beans.CaseBean;
import com.elsanix.myframe.beans.DownBean;
import com.elsanix.myframe.beans.ProjectDetailFragmentBean;
import com.elsanix.myframe.beans.VideoPlantingBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ProjectDetailFragment的P
 */

public class ProjectDetailFragmentP extends PresenterBase {

    /**
     * Callback target that provides the product id and rating values and receives every parsed
     * result.
     */
    private ProjectDetailFragmentFace face;

    public ProjectDetailFragmentP(ProjectDetailFragmentFace face, FragmentActivity fragment) {
        this.face = face;
        setActivity(fragment);
    }

    //获取产品详情
    public void getProductDetail() {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getProductDetail(face.getProductId(), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        ProjectDetailFragmentBean projectDetailFragmentBean = JSONObject.parseObject(data, ProjectDetailFragmentBean.class);
                        if (projectDetailFragmentBean != null) {
                            // Caches the raw JSON string, not the bean, on the application object,
                            // and only when parsing produced a bean.
                            application.setProjectDetailFragmentBean(data);
                        }
                        // Called even when parsing returned null, so the face must accept a null
                        // bean here.
                        face.getBeans(projectDetailFragmentBean);

                        // Falling back to null makes the loop below skip, so an empty banner list
                        // is still delivered.
                        List<ProjectDetailFragmentBean.ProductBannersBean> productBanners = projectDetailFragmentBean != null
                                ? projectDetailFragmentBean.getProductBanners() : null;

                        // Copies only each banner's image value into a fresh BannerBean2. For
                        // example, two product banners give a two-item list, and no banners give
                        // an empty list rather than null.
                        List<BannerBean2> bannerBean2List = new ArrayList<>();
                        if (productBanners != null){
                            for (int i = 0; i < productBanners.size(); i++) {
                                BannerBean2 bannerBean2 = new BannerBean2();
                                bannerBean2.setBrannerImg(productBanners.get(i).getBrannerImg());
                                bannerBean2List.add(bannerBean2);
                            }
                        }


                        // Delivered after getBeans, so the face receives the detail bean before
                        // the banners.
                        face.getBannerList(bannerBean2List);
                    }
                });
            }
        });
    }

    //获取产品评价
    public void getProductEvaluate() {
        Utils.getUtils().showProgressDialog(getActivity());
        // The fixed "1" is sent with the product id on every call; this method takes no page
        // value.
        NetworkUtils.getNetworkUtils().getProductEvaluate(face.getProductId(), "1",new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        AppraiseBean appraiseBean = JSONObject.parseObject(data, AppraiseBean.class);
                        if (appraiseBean != null) {
                            // Skipped when parsing yields null, so the face only ever receives a
                            // non-null AppraiseBean.
                            face.getResult(appraiseBean);
                        }

                    }
                });
            }
        });
    }


    //保存产品评价
    public void saveEvaluate() {
        Utils.getUtils().showProgressDialog(getActivity());
        // The four ratings are read from the face at call time, in the order quality, facade,
        // nature, service, so the face must already hold the user's current choices when this
        // runs.
        NetworkUtils.getNetworkUtils().saveEvaluate(face.getProductId(), face.getQuality(), face.getFacade(), face.getNature(), face.getService(), "1", new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);

                        makeText("评价成功");
                        // After a successful save, both the evaluation and the detail are
                        // requested again so the screen reflects the new rating; each of these
                        // calls opens its own progress dialog.
                        getProductEvaluate();
                        getProductDetail();


                    }
                });
            }
        });
    }


    //产品案例
    public void getCaseList(int pageCurrent) {
        Utils.getUtils().showProgressDialog(getActivity());
        // pageCurrent is sent as its decimal string, so page 2 becomes "2"; "3" is a fixed
        // argument passed with every page.
        NetworkUtils.getNetworkUtils().getCaseList(face.getProductId(), "3", String.valueOf(pageCurrent),new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // parseArray expects the data to be a JSON array; the resulting list goes
                        // to the face unchanged.
                        List<CaseBean> caseBeen = JSONObject.parseArray(data, CaseBean.class);
                        face.getCaseBen(caseBeen);
                    }
                });
            }
        });
    }


    //视频列表
    public void videoList(int pageCurrent) {
        Utils.getUtils().showProgressDialog(getActivity());
        // Only the second position takes the page and the eighth the product id; the fixed "3"
        // leads, and every other argument is an empty string.
        NetworkUtils.getNetworkUtils().videoList("3", String.valueOf(pageCurrent), "", "", "", "", "", face.getProductId(), "", new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        List<VideoPlantingBean> videoPlantingBeen = JSONObject.parseArray(data, VideoPlantingBean.class);
                        face.getVideoBean(videoPlantingBeen);
                    }
                });
            }
        });
    }

    //获取下载列表
    public void getDownload(int pageCurrent) {
        Utils.getUtils().showProgressDialog(getActivity());
        // Argument order differs from getCaseList: an empty string comes first, then the id, then
        // the page, then a fixed "4".
        NetworkUtils.getNetworkUtils().getDownload("", face.getProductId(), String.valueOf(pageCurrent), "4", new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        List<DownBean> downBeen = JSONObject.parseArray(data, DownBean.class);
                        face.getDownBean(downBeen);
                    }
                });
            }
        });
    }


    /**
     * Sends businessId, a fixed "2" and integral; on success only the base NetCallBack handling
     * runs, and nothing is passed to the face.
     */
    public void deductionIntegral(String businessId,String integral){
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().deductionIntegral(businessId, "2", integral, new HttpBack<String>() {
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


    //查看视频积分
    public void checkVideoIntegral(String id,int index) {
        // Takes an explicit id instead of the face's product id, and unlike the other requests it
        // also runs HttpBack's own onSuccess before the status check.
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().checkVideoIntegral(id, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        CanWatchQuestionBean canWatchQuestionBean = JSONObject.parseObject(data,
                                CanWatchQuestionBean.class);
                        // index is captured from the call and returned unchanged, so the face can
                        // match the answer to the item it asked about.
                        face.getCanWatchBean(canWatchQuestionBean,index);
                    }
                });
            }
        });
    }

    /**
     * The getters are read when a request starts; the void methods receive results from the
     * network callbacks.
     */
    interface ProjectDetailFragmentFace {
        String getProductId();

        String getQuality();

        String getFacade();

        String getNature();

        String getService();

        void getResult(AppraiseBean appraiseBean);

        void getBeans(ProjectDetailFragmentBean projectDetailFragmentBean);

        void getCaseBen(List<CaseBean> caseBeen);

        void getVideoBean(List<VideoPlantingBean> videoPlantingBeen);

        void getDownBean(List<DownBean> downBeen);

        void getBannerList(List<BannerBean2> bannerBeen2);

        void getCanWatchBean(CanWatchQuestionBean canWatchQuestionBean,int index);
    }

}

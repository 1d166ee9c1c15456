/*
 * Fetches video data for a screen and returns it through the VideoPlantingFace callbacks, not
 * through return values. Each public method shows a progress dialog and sends one NetworkUtils
 * request. It then passes the raw reply to NetUtils.status, and the inner NetCallBack parses the
 * string it receives with fastjson into the beans for the matching face method. The list query
 * reads its filter values from the face at call time, so the view holds the current filter state.
 * The constructor has to call setActivity first, because every method uses getActivity.
 */
package com.elsanix.myframe.ui.Interaction;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.CanWatchQuestionBean;
import com.elsanix.myframe.beans.GuideBeans;
import com.elsanix.myframe.beans.ProjectTypeBean;
import com.elsanix.myframe.beans.VideoBean;
import com.elsanix.myframe.beans.VideoPlantingBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 视频栽培p
 */
public class VideoPlantingP extends PresenterBase {

    /**
     * The view that supplies query inputs and receives parsed results. It is set once in the
     * constructor and read from every callback.
     */
    private VideoPlantingFace videoPlantingFace;

    /**
     * Registers the activity with the base class, so the progress dialog and the NetUtils.status
     * calls can reach it through getActivity.
     */
    public VideoPlantingP(VideoPlantingFace videoPlantingFace, FragmentActivity mcontext) {
        this.videoPlantingFace = videoPlantingFace;
        setActivity(mcontext);
    }

    /**
     * The String getters are read when a request is built, and the void methods receive parsed
     * results.
     */
    public interface VideoPlantingFace {
        String getVideoClassId();

        String getCategoryId();

        String getIndustryId();

        String getUpdatetime();

        String getPlayamount();

        String getProductId();

        String getSearchName();

        void getBeans(List<VideoPlantingBean> bean);

        void getVideoBean(List<VideoBean> bean);

        void getGuideBeans(List<GuideBeans> bean);

        void getProjectTypeBean(List<ProjectTypeBean> bean);

        /**
         * position comes back unchanged from checkVideoIntegral, so the caller can match the
         * answer to the item it asked about.
         */
        void getCanWatchBean(CanWatchQuestionBean bean, int position);
    }

    /**
     * currentPage is sent as a string, so page 3 goes out as "3". It is sent with the fixed "10"
     * and the face's seven current filter values, in the order shown.
     */
    public void videoList(int currentPage) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().videoList("10", String.valueOf(currentPage), videoPlantingFace.getVideoClassId(), videoPlantingFace.getCategoryId(), videoPlantingFace.getIndustryId(),
                videoPlantingFace.getUpdatetime(), videoPlantingFace.getPlayamount(), videoPlantingFace.getProductId(), videoPlantingFace.getSearchName(), new HttpBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        NetUtils.status(getActivity(), t, new NetCallBack() {
                            @Override
                            public void onSuccess(String t) {
                                super.onSuccess(t);
                                // The string given to the inner callback is read as a JSON array,
                                // and each element becomes a VideoPlantingBean.
                                List<VideoPlantingBean> parseArray = JSONObject.parseArray(t, VideoPlantingBean.class);
                                videoPlantingFace.getBeans(parseArray);
                            }
                        });
                    }
                });
    }

    /**
     * type sets both the request parameter and how the reply is parsed. "4" yields VideoBean items
     * and "2" yields GuideBeans; any other value still sends the request but delivers nothing to
     * the face.
     */
    public void showArtClassify(final String type) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getParams(type, new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        if ("4".equals(type)) {
                            List<VideoBean> parseArray = JSONObject.parseArray(t, VideoBean.class);
                            videoPlantingFace.getVideoBean(parseArray);
                        }
                        if ("2".equals(type)) {
                            List<GuideBeans> parseArray = JSONObject.parseArray(t, GuideBeans.class);
                            videoPlantingFace.getGuideBeans(parseArray);
                        }
                    }
                });
            }
        });
    }

    public void getProductCategory() {
        Utils.getUtils().showProgressDialog(getActivity());
        // The category request always carries an empty string argument.
        NetworkUtils.getNetworkUtils().getProductCategory("", new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        List<ProjectTypeBean> parseArray = JSONObject.parseArray(t, ProjectTypeBean.class);
                        videoPlantingFace.getProjectTypeBean(parseArray);
                    }
                });
            }
        });
    }

    /**
     * The reply is parsed as a single object, not an array, and handed over together with the
     * caller's position.
     */
    public void checkVideoIntegral(String videoId, final int position) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().checkVideoIntegral(videoId, new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        CanWatchQuestionBean parseObject = JSONObject.parseObject(t, CanWatchQuestionBean.class);
                        videoPlantingFace.getCanWatchBean(parseObject, position);
                    }
                });
            }
        });
    }
}

/*
 * Presenter for the live-stream detail screen: it loads one stream's details and submits a sign-up
 * for it, reporting back through VideoPlauParticularsFace. Both methods show a progress dialog,
 * call NetworkUtils with the liveId, and act only once NetUtils.status passes the response on to
 * its NetCallBack.
 */
package com.elsanix.myframe.ui.Interaction;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.VideoPlayParticularsBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class VideoPlayParticularsP extends PresenterBase {
    private VideoPlauParticularsFace videoPlauParticularsFace;
    /**
     * The activity must be set here because both requests use getActivity() for the dialog and the
     * status check.
     */
    public VideoPlayParticularsP(VideoPlauParticularsFace videoPlauParticularsFace, FragmentActivity activity) {
        this.videoPlauParticularsFace = videoPlauParticularsFace;
        setActivity(activity);
    }

    /**
     * 点击直播列表条目 获取直播详情
     * @param liveId
     */
    public void liveDetails(String liveId){
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().liveDetail(liveId, new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Details arrive as a single JSON object; the whole bean goes to getBeans
                        // before its detail images go to getBanner, so the view has its text and
                        // sign-up state set by the time the banner is built.
                        VideoPlayParticularsBean videoPlantingParticularsBean = JSONObject.parseObject(data, VideoPlayParticularsBean.class);
                        videoPlauParticularsFace.getBeans(videoPlantingParticularsBean);
                        List<VideoPlayParticularsBean.DetailsImgBean> list = videoPlantingParticularsBean.getDetailsImg();
                        videoPlauParticularsFace.getBanner(list);
                    }
                });
            }
        });
    }

    /**
     * 点击报名按钮
     * @param liveId
     */
    public void liveApply(String liveId){
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().liveApply(liveId, new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The response data is not read; success alone tells the view to mark the
                        // stream as signed up.
                        videoPlauParticularsFace.liveApplySuccess();
                    }
                });
            }
        });
    }
    public interface VideoPlauParticularsFace {
        void getBeans(VideoPlayParticularsBean videoPlantingParticularsBean);
        void getBanner(List<VideoPlayParticularsBean.DetailsImgBean> list);
        void liveApplySuccess();
    }
}

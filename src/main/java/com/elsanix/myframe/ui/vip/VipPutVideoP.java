/*
 * Fetches parameter lists for the video upload screen and uploads a video with its cover and text.
 * showArtClassify asks getParams for one type and routes the parsed array to the face by that same
 * type. uploadSubject posts the fields and two file paths. Once NetUtils.status accepts the reply,
 * it shows a toast and finishes the activity given to the constructor.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.myframe.beans.GuideBeans;
import com.elsanix.myframe.beans.VideoBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;

import java.util.List;

/**
 * 上传视频 Presenter：视频分类和行业（getParams），上传
 */
public class VipPutVideoP extends PresenterBase {
    private VipPutVideoFace face;

    public VipPutVideoP(VipPutVideoFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /** "4" video classes, "2" industries, as VideoPlantingP asks for them. */
    public void showArtClassify(final String type) {
        // type is final so the reply callback can compare it after the answer arrives.
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getParams(type, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Any type other than "4" or "2" still shows the dialog and makes the
                        // request, but the parsed data reaches no face method.
                        if ("4".equals(type)) {
                            face.getVideoBean(JSONObject.parseArray(data, VideoBean.class));
                        }
                        if ("2".equals(type)) {
                            face.getGuideBeans(JSONObject.parseArray(data, GuideBeans.class));
                        }
                    }
                });
            }
        });
    }

    /** On success the screen closes; MyUpLoadUI reloads its list when it comes back. */
    public void uploadSubject(String videoCateId, String industryId, String title, String text, String imgPath, String videoPath) {
        Utils.getUtils().showProgressDialog(getActivity());
        // Six values in order: category id, industry id, title, text, cover image path and video
        // path; the paths are passed on as strings.
        NetworkUtils.getNetworkUtils().uploadSubject(videoCateId, industryId, title, text, imgPath, videoPath, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        makeText("上传成功，请等待审核");
                        // Finishes the activity passed to the constructor, so the presenter must
                        // be built with the upload screen itself.
                        getActivity().finish();
                    }
                });
            }
        });
    }

    interface VipPutVideoFace {
        void getVideoBean(List<VideoBean> videoBeen);

        void getGuideBeans(List<GuideBeans> guideBeens);
    }
}

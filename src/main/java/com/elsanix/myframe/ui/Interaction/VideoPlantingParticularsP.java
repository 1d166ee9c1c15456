/*
 * Runs a video detail screen: it loads one video's details and its comments, adds the video to
 * collections, reports a play and posts a comment. Every method follows the same path: progress
 * dialog, NetworkUtils request, then NetUtils.status with a NetCallBack whose string is parsed
 * with fastjson when a result is needed. Comment posting reads its inputs from the face at call
 * time. On success it calls videoComment to reload the comment list for the id passed in.
 */
package com.elsanix.myframe.ui.Interaction;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.VideoCommentBean;
import com.elsanix.myframe.beans.VideoPlantingParticularsBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 视频栽培详情
 */
public class VideoPlantingParticularsP extends PresenterBase {
    /**
     * The field has the same name as its interface type, and Java resolves that name to the field
     * wherever both could apply. So the VideoPlantingParticularsFace.x calls below are instance
     * calls on the view set in the constructor.
     */
    private VideoPlantingParticularsFace VideoPlantingParticularsFace;

    /**
     * Registers the activity with the base class before any request uses getActivity.
     */
    public VideoPlantingParticularsP(VideoPlantingParticularsFace particularsFace, FragmentActivity mcontext) {
        this.VideoPlantingParticularsFace = particularsFace;
        setActivity(mcontext);
    }

    /**
     * The getters are read only by saveSubjectEval. The two void methods receive the parsed
     * details and comments.
     */
    public interface VideoPlantingParticularsFace {
        String businessId();

        String evalId();

        String content();

        String byuserId();

        String type();

        void getBeans(VideoPlantingParticularsBean bean);

        void getVideoCommentBeans(List<VideoCommentBean> bean);
    }

    public void videoDetails(String id) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().videoDetails(id, new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        // The reply string is read as a single JSON object, so a detail response
                        // maps to one bean.
                        VideoPlantingParticularsBean parseObject = JSONObject.parseObject(t, VideoPlantingParticularsBean.class);
                        VideoPlantingParticularsFace.getBeans(parseObject);
                    }
                });
            }
        });
    }

    public void videoComment(String id) {
        Utils.getUtils().showProgressDialog(getActivity());
        // Comments are always requested with the fixed "2" next to the id.
        NetworkUtils.getNetworkUtils().videoComment(id, "2", new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        // Parsed as a JSON array and passed to the face whole.
                        List<VideoCommentBean> parseArray = JSONObject.parseArray(t, VideoCommentBean.class);
                        VideoPlantingParticularsFace.getVideoCommentBeans(parseArray);
                    }
                });
            }
        });
    }

    /**
     * Sends the business id with the fixed "1". On success it shows only a toast and passes
     * nothing to the face.
     */
    public void addCollect(String businessid) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().addCollect(businessid, "1", new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        Toast.makeText(getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Sends a play request for the id. The success callback parses nothing and reports nothing to
     * the view.
     */
    public void playVideo(String id) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().playVideo(id, new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                    }
                });
            }
        });
    }

    /**
     * id is not part of the saved comment; it is used only to reload comments after the save
     * succeeds. For the refresh to show the new comment, id has to name the same video as
     * businessId().
     */
    public void saveSubjectEval(String id) {
        Utils.getUtils().showProgressDialog(getActivity());
        // The arguments are, in order: business id, eval id, content, the fixed "2", the id of the
        // user being replied to, the current user id from the inherited application field, and
        // type.
        NetworkUtils.getNetworkUtils().saveSubjectEval(VideoPlantingParticularsFace.businessId(), VideoPlantingParticularsFace.evalId(), VideoPlantingParticularsFace.content(), "2", VideoPlantingParticularsFace.byuserId(), application.getUserId_2(),VideoPlantingParticularsFace.type(), new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                NetUtils.status(getActivity(), t, new NetCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        // The reload reuses videoComment, which shows its own progress dialog and
                        // delivers the new list through getVideoCommentBeans.
                        videoComment(id);
                    }
                });
            }
        });
    }
}

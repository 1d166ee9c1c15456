/*
 * Sends a complaint or a feedback message for a screen implementing VipProblemTickFace, reading
 * each form value from the face at call time. Both methods refuse empty content with a toast and
 * send nothing. Otherwise they show a progress dialog, submit through NetworkUtils and check the
 * reply with NetUtils.status. On success they show a toast and finish the hosting activity.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.io.File;
import java.util.List;

public class VipProblemTickP extends PresenterBase {

    private VipProblemTickFace vipProblemTickFace;

    public VipProblemTickP(VipProblemTickFace vipProblemTickFace, FragmentActivity activity) {
        this.vipProblemTickFace = vipProblemTickFace;
        setActivity(activity);
    }

    public void userComplaint() {
        // TextUtils.isEmpty blocks both null and "", but text made only of spaces passes.
        if (TextUtils.isEmpty(vipProblemTickFace.getContent())) {
            makeText("请输入投诉内容");
        } else {
            Utils.getUtils().showProgressDialog(getActivity());
            // Arguments go in the order complaint id, content, image files, type and business id;
            // only content is checked before sending.
            NetworkUtils.getNetworkUtils().userComplaint(vipProblemTickFace.getComplainId(), vipProblemTickFace.getContent(), vipProblemTickFace.getComplainImg(), vipProblemTickFace.getTypes(), vipProblemTickFace.getBusinessId(), new HttpBack<String>() {
                @Override
                public void onSuccess(String result) {
                    NetUtils.status(getActivity(), result, new NetCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            makeText("投诉成功");
                            // The activity is finished only inside the success callback, so the
                            // form stays open when the status check does not succeed.
                            getActivity().finish();

                        }
                    });
                }
            });
        }
    }

    public void saveFeedback() {
        if (TextUtils.isEmpty(vipProblemTickFace.getContent())) {
            makeText("请输入您要反馈的意见");
        } else {
            Utils.getUtils().showProgressDialog(getActivity());
            // Feedback sends only the images and the content, with images first, unlike the
            // argument order of userComplaint.
            NetworkUtils.getNetworkUtils().saveFeedback(vipProblemTickFace.getComplainImg(), vipProblemTickFace.getContent(), new HttpBack<String>() {
                @Override
                public void onSuccess(String result) {
                    NetUtils.status(getActivity(), result, new NetCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            makeText("反馈成功");
                            getActivity().finish();

                        }
                    });
                }
            });
        }
    }

    /**
     * getComplainImg supplies the files for both requests; getComplainId, getTypes and
     * getBusinessId are read only for complaints.
     */
    interface VipProblemTickFace {
        String getComplainId();

        String getContent();

        List<File> getComplainImg();

        String getTypes();

        String getBusinessId();
    }
}

/*
 * Loads one product's comments for ProjectCommentFragment. getProductCommentList reads the product
 * id from the face and requests the comment list. It parses the data that NetUtils.status hands on
 * with fastjson into ProjectCommentListBean and passes that bean's comment list back through the
 * face.
 */
package com.elsanix.myframe.ui.resource.projectDetailFragment;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.ProjectCommentListBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * ProjectCommentFragment的P
 */

public class ProjectCommentFragmentP extends PresenterBase {

    /**
     * The fragment that supplies the product id and receives the parsed comments.
     */
    private ProjectCommentFragmentFace face;

    public ProjectCommentFragmentP(ProjectCommentFragmentFace face, FragmentActivity fragment) {
        this.face = face;
        // Stores the activity in the base class; getActivity() later supplies the context for the
        // progress dialog and for NetUtils.status.
        setActivity(fragment);
    }

    //产品评论列表
    public void getProductCommentList() {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().productCommentList(face.getProjectId(), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Parses the data string given to the NetCallBack, not the raw HTTP result
                        // received one level up.
                        ProjectCommentListBean projectCommentListBean = JSONObject.parseObject(data, ProjectCommentListBean.class);
                        List<ProjectCommentListBean.CommentListBean> commentList = projectCommentListBean.getCommentList();
                        face.getProjectCommentListBeenList(commentList);
                    }
                });
            }
        });
    }


    /**
     * Contract the fragment implements: it supplies the id for the request and accepts the list
     * for display.
     */
    interface ProjectCommentFragmentFace {
        String getProjectId();

        void getProjectCommentListBeenList(List<ProjectCommentListBean.CommentListBean> projectCommentListBeen);
    }

}

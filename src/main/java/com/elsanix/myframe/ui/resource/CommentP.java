/*
 * Presenter that sends a comment, a reply or a question follow-up, taking the text, product id,
 * comment id and image files from a CommentFace. Each call shows a progress dialog and sends
 * through NetworkUtils; on HTTP success the body goes to NetUtils.status, and only its success
 * callback shows a toast and finishes the activity.
 */
package com.elsanix.myframe.ui.resource;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.io.File;
import java.util.List;

/**
 * 评论P
 *
 */
public class CommentP extends PresenterBase {
    private CommentFace face;

    public CommentP(CommentFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 评价
     */
    public void saveProductComment() {
        // The text comes from getCount; null or empty text only shows a prompt and nothing is
        // sent.
        if (TextUtils.isEmpty(face.getCount())) {
            makeText("请输入您的评论内容");
            return;
        }
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().saveProductComment(face.getProductId(), face.getCount(), face.getImages(), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        makeText("评价成功");
                        getActivity().finish();

                    }
                });
            }
        });

    }

    /**
     * 回复
     */
    public void replyProductComment() {
        if (TextUtils.isEmpty(face.getCount())) {
            makeText("请输入您的回复内容");
            return;
        }
        Utils.getUtils().showProgressDialog(getActivity());
        // Besides the comment fields, a reply also sends the value from application.getUserId_2()
        // and, from getPrCommentId, the id of the comment being answered.
        NetworkUtils.getNetworkUtils().replyProductComment(face.getProductId(), face.getCount(), face.getImages(), application.getUserId_2(), face.getPrCommentId(), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        makeText("回复成功");
                        getActivity().finish();
                    }
                });

            }
        });

    }

    /**
     * 提出问题和回答的共通的网络请求
     *
     * @param questionId
     * @param parentId
     * @param type
     */
    public void questionClosely(String questionId, String parentId, String type) {
        // Unlike the other two requests, this one sends without an empty-text check.
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().questionClosely(questionId, parentId, face.getCount(), type, face.getImages(), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // finish is called only from this success callback, after NetUtils.status has
                // handled the response body.
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        Toast.makeText(getActivity(), "回复成功", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                });


            }
        });


    }


    /**
     * Implemented by the hosting screen: getCount returns the entered text and getImages the files
     * sent with each request.
     */
    interface CommentFace {
        String getCount();

        String getProductId();

        String getPrCommentId();

        List<File> getImages();

    }
}

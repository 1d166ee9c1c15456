/*
 * Presenter for the download list screen, driven by a view that implements DownLoadFragmentFace.
 * Each request method shows a progress dialog and makes one call through NetworkUtils, reading its
 * parameters from the face when the request is built. It then hands the raw reply to
 * NetUtils.status with a NetCallBack. Only two callbacks parse the reply with fastjson and push
 * the result back into the view: the video list for selectDownloadList and a DownWordBean for
 * saveDownload. The delete and add callbacks only call the base handler.
 */
package com.elsanix.myframe.ui.vip.fragment;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.DownWordBean;
import com.elsanix.myframe.beans.VipDownBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class DownLoadFragmentP extends PresenterBase {

    /**
     * View this presenter reads request parameters from and writes parsed results into; it is set
     * once in the constructor.
     */
    private DownLoadFragmentFace face;

    /**
     * setActivity gives PresenterBase the activity that getActivity later returns, for the
     * progress dialog and for NetUtils.status.
     */
    public DownLoadFragmentP(DownLoadFragmentFace face, FragmentActivity activity) {
       this.face = face;
        setActivity(activity);

    }

    /**
     * Requests one page with the size fixed as the string "10" and the page number sent as a
     * decimal string, so page 2 sends "2". The two filters come from face.getType() and
     * face.getdstate().
     */
    public void selectDownloadList(int page) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().selectDownloadList(face.getType(),face.getdstate(),"10",page+"",new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                NetUtils.status(DownLoadFragmentP.this.getActivity(), t,new NetCallBack(){
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        // The whole reply is parsed into VipDownBean, but only its videos list
                        // reaches the view; paging and merging are left to the view.
                        VipDownBean vipDownBean = JSONObject.parseObject(t,VipDownBean.class);
                        List<VipDownBean.VideosBean> videos = vipDownBean.getVideos();
                        face.getVipDownBean(videos);

                    }
                });


            }

        });
    }

    public void delDownload() {
        Utils.getUtils().showProgressDialog(getActivity());
        // The id is read from face.getdownloadId() at call time rather than taken as an argument.
        NetworkUtils.getNetworkUtils().delDownload(face.getdownloadId(),new HttpBack<String>(){
            @Override
            public void onSuccess(String t) {
                NetUtils.status(DownLoadFragmentP.this.getActivity(), t, new NetCallBack(){
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);

                    }
                });
            }
        });
    }

    public void delDownload(int page) {

        Utils.getUtils().showProgressDialog(getActivity());
        // face.gettype() with a lower-case t is a separate interface method from the getType()
        // used by selectDownloadList.
        NetworkUtils.getNetworkUtils().addDownload(face.gettype(),face.getid(),new HttpBack<String>(){
            @Override
            public void onSuccess(String t) {
                NetUtils.status(DownLoadFragmentP.this.getActivity(), t, new NetCallBack(){
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                    }
                });
            }
        });
    }

    public void saveDownload(String businessId) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().saveDownload(businessId,new HttpBack<String>(){
            @Override
            public void onSuccess(String t) {
                // Here the HttpBack base handler runs before the status check, unlike the other
                // requests in this class.
                super.onSuccess(t);
                NetUtils.status(DownLoadFragmentP.this.getActivity(), t, new NetCallBack(){
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        DownWordBean downWordBean = JSONObject.parseObject(t,DownWordBean.class);
                        face.getDownWord(downWordBean);
                    }
                });
            }
        });
    }

    /**
     * Contract the hosting view implements: the String getters supply request parameters at the
     * moment a request is built, and the void methods receive parsed results.
     */
    public interface DownLoadFragmentFace {
        String getType();
        String getdstate();
        String gettype();
        String getid();
        void getVipDownBean(List<VipDownBean.VideosBean> videos);
        String getdownloadId();
        void getDownWord(DownWordBean downWordBean);

    }
}

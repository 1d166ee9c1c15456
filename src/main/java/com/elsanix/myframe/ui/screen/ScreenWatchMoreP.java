/*
 * Presenter built the same way as ScreenP. Each method shows a progress dialog, sends one request
 * through NetworkUtils, and lets NetUtils.status deliver the data string. That string is parsed
 * with fastjson and passed to one ScreenWatchMoreFace method. It covers product, plan, question,
 * video, live and download lists, plus the watch check and the download record, but has no label
 * or index search. Only the face and activity set in the constructor are shared, and paged
 * requests always ask for 10 items.
 */
package com.elsanix.myframe.ui.screen;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.CanWatchQuestionBean;
import com.elsanix.myframe.beans.DownBean;
import com.elsanix.myframe.beans.DownWordBean;
import com.elsanix.myframe.beans.ProductSeekBean;
import com.elsanix.myframe.beans.ProgramFragmentBean;
import com.elsanix.myframe.beans.QuestionBean;
import com.elsanix.myframe.beans.VideoPlantingBean;
import com.elsanix.myframe.beans.VideoPlayBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class ScreenWatchMoreP extends PresenterBase {
    /**
     * Receives every parsed result; it is assigned once in the constructor and read from inside
     * the nested network callbacks.
     */
    private ScreenWatchMoreP.ScreenWatchMoreFace face;

    /**
     * setActivity must run here because each request needs getActivity() for the dialog and for
     * NetUtils.status.
     */
    public ScreenWatchMoreP(ScreenWatchMoreP.ScreenWatchMoreFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }


    /**
     * 搜索
     * @param priceStart
     * @param priceEnd
     * @param categroyId
     * @param categroyChildId
     * @param productId
     * @param propertyValue
     * @param searchName
     * @param labelId
     * @param orderBy
     * @param offset
     */
    public void searchCondition(String priceStart, String priceEnd,String categroyId,String categroyChildId,String productId,
                                String propertyValue,String searchName, String labelId,String orderBy,String offset){
        Utils.getUtils().showProgressDialog(getActivity());
        // Parameters are forwarded in the same order as ScreenP.searchCondition, with "10"
        // inserted before offset, so both presenters send identical requests for the same input.
        NetworkUtils.getNetworkUtils().searchCondition( priceStart,  priceEnd, categroyId, categroyChildId,productId ,
                propertyValue, searchName,  labelId, orderBy, "10", offset, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The face is called only from the nested NetCallBack success; no failure path is
                // overridden here, so a failed request does not reach the view.
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        List<ProductSeekBean> productSeekBean = JSONObject.parseArray(data, ProductSeekBean.class);
                        face.getProductSeekBean(productSeekBean);
                    }
                });
            }
        });
    }

    public void getPlanCategory(String searchName,int pageCurrent){
        Utils.getUtils().showProgressDialog(getActivity());
        // Page 4 is sent as "4" with size "10", and the data is read as a JSON array of
        // ProgramFragmentBean.
        NetworkUtils.getNetworkUtils().getPlanCategory(searchName,String.valueOf(pageCurrent),"10",new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        List<ProgramFragmentBean> programFragmentBeen = JSONObject.parseArray(data, ProgramFragmentBean.class);
                        face.getBeans(programFragmentBeen);
                    }
                });
            }
        });
    }

    public void showQuestionList(String content,int page ){
        Utils.getUtils().showProgressDialog(getActivity());
        // The request carries four blank filters, then content, page and size; the response is
        // read as one QuestionBean object.
        NetworkUtils.getNetworkUtils().showQuestionList("","","","",content,String.valueOf(page),"10",new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        QuestionBean screenBean = JSONObject.parseObject(data,QuestionBean.class);
                        face.getQuestionBean(screenBean);
                    }
                });
            }
        });
    }



    /**
     *视频
     */
    public void videoList(String content,int page){
        Utils.getUtils().showProgressDialog(getActivity());
        // The size "10" precedes the page here, the reverse of showQuestionList, and content is
        // the ninth value after six blank filters.
        NetworkUtils.getNetworkUtils().videoList("10",String.valueOf(page),"","","","","","",content,new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        List<VideoPlantingBean> videoPlantingBean = JSONObject.parseArray(data,VideoPlantingBean.class);
                        face.getVideoPlantingBeans(videoPlantingBean);
                    }
                });
            }
        });
    }
    /**
     *Live
     */
    public void liveList(String content,int page){
        Utils.getUtils().showProgressDialog(getActivity());
        // The size "10" precedes the page, which is sent last; content follows five blank filters.
        NetworkUtils.getNetworkUtils().liveList( "","","","","",content,"10", String.valueOf(page),new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        List<VideoPlayBean> videoPlayBean= JSONObject.parseArray(data, VideoPlayBean.class);
                        face.getVideoPlayBeans(videoPlayBean);
                    }
                });
            }
        });
    }

    public void getDownload(String searchName , int pageCurrent){
        Utils.getUtils().showProgressDialog(getActivity());
        // The blank second argument sits between searchName and the page; page 1 gives
        // (searchName, "", "1", "10").
        NetworkUtils.getNetworkUtils().getDownload(searchName,"",String.valueOf(pageCurrent),"10",new HttpBack<String>() {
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
     * 视频（需要积分判断）
     */
    public void checkVideoIntegral(String id, final int position){
        // position is final so the anonymous callback can capture it, and it is handed back
        // unchanged with the result.
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().checkVideoIntegral(id, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        CanWatchQuestionBean canWatchQuestionBean = JSONObject.parseObject(data, CanWatchQuestionBean.class);

                            // There is no selector argument here, so every response goes to
                            // getCanWatchBean.
                            face.getCanWatchBean( canWatchQuestionBean, position);


                    }
                });
            }
        });
    }

    /**
     * 下载
     */
    public void saveDownload(String businessId){
        Utils.getUtils().showProgressDialog(getActivity());
        // The record for businessId comes back as one DownWordBean object, not as a list.
        NetworkUtils.getNetworkUtils().saveDownload(businessId, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        DownWordBean downWordBean = JSONObject.parseObject(data, DownWordBean.class);
                        face.getDownWord(downWordBean );
                    }
                });
            }
        });
    }


    /**
     * Package-private subset of the ScreenP callbacks, with no label, index search or second
     * watch-check method.
     */
    interface ScreenWatchMoreFace {
        void getProductSeekBean(List<ProductSeekBean> productSeekBeans);
        void getBeans(List<ProgramFragmentBean> programFragmentBeans);
        void getQuestionBean(QuestionBean screenBean);
        void getVideoPlantingBeans( List<VideoPlantingBean> videoPlantingBeans);
        void getVideoPlayBeans(List<VideoPlayBean> videoPlayBeans);
        void getDownBean(List<DownBean> downBeans);
        void getCanWatchBean(CanWatchQuestionBean canWatchQuestionBean, int position);
        void getDownWord(DownWordBean downWordBean);
    }
}

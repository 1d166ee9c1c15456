/*
 * Presenter that backs the screen and search views. Each public method shows a progress dialog on
 * the activity and sends one request through the NetworkUtils singleton. On success it hands the
 * raw result to NetUtils.status, whose NetCallBack supplies a data string. That string is parsed
 * with fastjson into the request's bean type and passed to one ScreenFace method. The only state
 * shared between calls is the face and the activity set in the constructor, so requests are
 * independent and their results may arrive in any order; paged requests always ask for 10 items.
 */
package com.elsanix.myframe.ui.screen;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.CanWatchQuestionBean;
import com.elsanix.myframe.beans.DownBean;
import com.elsanix.myframe.beans.DownWordBean;
import com.elsanix.myframe.beans.LabelBean;
import com.elsanix.myframe.beans.ProductSeekBean;
import com.elsanix.myframe.beans.ProgramFragmentBean;
import com.elsanix.myframe.beans.QuestionBean;
import com.elsanix.myframe.beans.ScreenBean;
import com.elsanix.myframe.beans.VideoPlantingBean;
import com.elsanix.myframe.beans.VideoPlayBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class ScreenP extends PresenterBase {
    /**
     * View callback that receives every parsed result; it is assigned once in the constructor and
     * read from inside the nested network callbacks.
     */
    private ScreenFace face;

    /**
     * The activity must be set here because every method uses getActivity() to show the progress
     * dialog and as the context passed to NetUtils.status.
     */
    public ScreenP(ScreenFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 获取标签
     */
    public void getLabel() {
        // The dialog is shown before the request starts, so progress is visible for the whole
        // round trip.
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getLabel(new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The face is updated only from this nested onSuccess; no failure callback is
                // overridden in this class, so a failed request does not reach the view.
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The data is read as a JSON array, and each element becomes one
                        // LabelBean.
                        List<LabelBean> labelBeen = JSONObject.parseArray(data, LabelBean.class);
                        face.setLabel(labelBeen);
                    }
                });
            }
        });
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
        // The page size "10" is inserted between orderBy and offset, so the eleven values must
        // stay in the order NetworkUtils.searchCondition expects; offset is forwarded as the
        // caller's string without conversion.
        NetworkUtils.getNetworkUtils().searchCondition( priceStart,  priceEnd, categroyId, categroyChildId,productId ,
                propertyValue, searchName,  labelId, orderBy, "10", offset, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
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

    /**
     * 搜索首页
     * @param searchName
     * @param pageCurrent
     */
    public void getPlanCategory(String searchName ,int pageCurrent){
        Utils.getUtils().showProgressDialog(getActivity());
        // The page number is converted with String.valueOf, so pageCurrent 2 is sent as "2"
        // together with the fixed size "10".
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

    /**
     * Unlike the list searches, the response is read as a single ScreenBean object rather than an
     * array, and no page parameter is sent.
     */
    public void getIndexSearch(String searchName){
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getIndexSearch(searchName, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        ScreenBean screenBean = JSONObject.parseObject(data, ScreenBean.class);
                        face.getIndexSearchBeans(screenBean);
                    }
                });
            }
        });
    }

    /**
     *问题
     * @param content
     * @param page
     */
    public void showQuestionList(String content,int page ){
        Utils.getUtils().showProgressDialog(getActivity());
        // The four leading empty strings leave those filters unset, so only the content text and
        // paging narrow the query; for page 3 the request carries content, "3", "10".
        NetworkUtils.getNetworkUtils().showQuestionList("","","","",content,String.valueOf(page),"10",new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                       // The data is parsed as one QuestionBean object, not as an array.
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
        // Here the page size comes first and the page second, followed by six blank filters and
        // content last; page 1 gives ("10", "1", six empty strings, content).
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
     * 视频（需要积分判断）
     */
    public void checkVideoIntegral(final int x, String id, final int position){
        // x selects which face method receives the result, and position is handed back unchanged
        // with it; both are final so the anonymous callbacks can capture them.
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
                        // Only x equal to 1 goes to getCanWatchBean; every other value, including
                        // 0 or a negative number, goes to getCanWatchBean2.
                        if (x==1){
                            face.getCanWatchBean( canWatchQuestionBean, position);
                        }else {
                            face.getCanWatchBean2( canWatchQuestionBean, position);
                        }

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
        // The argument order differs from videoList: five blank filters, then content, then the
        // size "10" before the page number.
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

    /**
     * 下载
     */
    public void saveDownload(String businessId){
        // The response for the given businessId is parsed as one DownWordBean object.
        Utils.getUtils().showProgressDialog(getActivity());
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
     *下载列表
     * @param searchName
     * @param pageCurrent
     */
    public void getDownload(String searchName , int pageCurrent){
        Utils.getUtils().showProgressDialog(getActivity());
        // The second argument is sent empty, followed by the page and then the size; page 2 yields
        // (searchName, "", "2", "10").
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
     * Package-private, so only views in this package can implement it; each method is called once
     * per successful response to its matching request.
     */
    interface ScreenFace {
        void setLabel(List<LabelBean> labelBeans);
        void getProductSeekBean(List<ProductSeekBean> productSeekBeans);
        void getBeans(List<ProgramFragmentBean> programFragmentBeans);
        void getIndexSearchBeans(ScreenBean screenBean);
        void getQuestionBean(QuestionBean screenBean);
        void getVideoPlantingBeans( List<VideoPlantingBean> videoPlantingBeans);
        void getCanWatchBean(CanWatchQuestionBean canWatchQuestionBean, int position );
        /**
         * Receives the same payload as getCanWatchBean and is chosen when checkVideoIntegral gets
         * any x other than 1.
         */
        void getCanWatchBean2(CanWatchQuestionBean canWatchQuestionBean, int position );
        void getVideoPlayBeans(List<VideoPlayBean> videoPlayBeans);
        void getDownWord(DownWordBean downWordBean);
        void getDownBean(List<DownBean> downBeans);
    }
}

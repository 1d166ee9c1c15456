/*
 * Loads one page of filtered project search results for a screen that supplies the filters through
 * ProjectHomeComparisionUIFace. getProjectsearchConditionlist shows a progress dialog, reads the
 * ten filter getters and requests the page through NetworkUtils. It then runs the reply through
 * NetUtils.status and hands the parsed ProjectScreenResultBean list back to the same face.
 */
package com.elsanix.myframe.ui.resource;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.ProjectScreenResultBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * projectHomeComparisionUI的P
 *
 */
public class ProjectHomeComparisionUIP extends PresenterBase {
    /**
     * Supplies every filter value and receives the results; set once in the constructor.
     */
    private ProjectHomeComparisionUIFace face; //面

    /***
     * 构造方法
     *
     * @param face
     */
    public ProjectHomeComparisionUIP(ProjectHomeComparisionUIFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 项目初始化进行搜索
     *
     * @param pageCurrent
     */
    public void getProjectsearchConditionlist(final int pageCurrent) {
        // The dialog is shown before the request is sent.
        Utils.getUtils().showProgressDialog(getActivity());
        // Arguments are positional, so the getter order must match the request's parameter order.
        // The page size is fixed at "10", and pageCurrent is sent as text, so page 2 becomes "2".
        NetworkUtils.getNetworkUtils().getProjectsearchConditionlist(
                face.priceStart(),
                face.priceEnd(),
                face.categroyId(),
                face.categroyChildId(),
                face.brandId(),
                face.propertyValue(),
                face.searchName(),
                face.labelId(),
                face.orderBy(),
                face.getrange(),
                "10",
                String.valueOf(pageCurrent),
                new HttpBack<String>() {
                    @Override
                    public void onSuccess(final String result) {
                        // The raw reply goes through NetUtils.status, and only the data it passes
                        // to onSuccess is parsed.
                        NetUtils.status(getActivity(), result, new NetCallBack() {
                            @Override
                            public void onSuccess(String data) {
                                super.onSuccess(data);
                                // The data is read as a JSON array of ProjectScreenResultBean
                                // before the list is handed to the face.
                                List<ProjectScreenResultBean> projectScreenResultBeanList = JSONObject.parseArray(data, ProjectScreenResultBean.class);
                                face.getProjectScreenResult(projectScreenResultBeanList);

                            }
                        });
                    }
                });

    }

    /**
     * ProjectHomeComparisionUI页面的P的面
     *
     */
    public interface ProjectHomeComparisionUIFace {
        public String priceStart();      //起始价格
        public String priceEnd();        //结束价格
        public String categroyId();      //类型id
        public String categroyChildId(); //类型子id
        public String brandId();         //品牌id
        public String propertyValue();   //属性值
        public String searchName();      //搜索关键字
        public String labelId();         //标签id
        public String orderBy();         //排序方式
        public String getrange();        //范围

        /**
         * Receives each parsed page from the network callback.
         */
        public void getProjectScreenResult(List<ProjectScreenResultBean> projectScreenResultBeanList);

    }
}

/*
 * Fetches a page of project search results for a screen that implements ProjectScreenResuleFace.
 * Each call shows a progress dialog and reads ten filter values from the face. It asks
 * NetworkUtils for ten rows at the given page, passes the reply through NetUtils.status, and
 * returns the parsed ProjectScreenResultBean list to the face.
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
 * projectScreenResuleUI的P
 *
 */
public class ProjectScreenResuleUIP extends PresenterBase{
    /**
     * Source of the filter values and receiver of the parsed list; assigned once in the
     * constructor.
     */
    public ProjectScreenResuleFace face;
    /***
     * 构造方法
     * @param face
     */
    public ProjectScreenResuleUIP(ProjectScreenResuleFace face, FragmentActivity activity){
        this.face = face;
        setActivity(activity);
    }

    /**
     * 项目初始化进行搜索
     * @param pageCurrent
     */
    public void getProjectsearchConditionlist(final int pageCurrent) {
        // The progress dialog appears before the request goes out.
        Utils.getUtils().showProgressDialog(getActivity());
        // Parameters are passed by position, so the getter order must match the request's
        // parameter order. Rows per page are fixed at "10", and the page number is sent as text,
        // so page 3 becomes "3".
        NetworkUtils.getNetworkUtils().getProjectsearchConditionlist(
                face.getpriceStart(),
                face.getpriceEnd(),
                face.getcategroyId(),
                face.getcategroyChildId(),
                face.getbrandId(),
                face.getpropertyValue(),
                face.getsearchName(),
                face.getlabelId(),
                face.getorderBy(),
                face.getrange(),
                "10",
                String.valueOf(pageCurrent),
                new HttpBack<String>() {
                    @Override
                    public void onSuccess(final String result) {
                        // Only the data that NetUtils.status hands to onSuccess reaches the
                        // parsing step.
                        NetUtils.status(getActivity(), result, new NetCallBack() {
                            @Override
                            public void onSuccess(String data) {
                                super.onSuccess(data);
                                // Parses the data as a JSON array of ProjectScreenResultBean, then
                                // gives the list to the face.
                                List<ProjectScreenResultBean> projectScreenResultBeanList = JSONObject.parseArray(data, ProjectScreenResultBean.class);
                                face.getProjectScreenResult(projectScreenResultBeanList);

                            }
                        });
                    }
                });

    }
    /**
     * ProjectScreenResuleUI页面的P的面
     *
     */
    public interface ProjectScreenResuleFace {
        public String getpriceStart();      //起始价格
        public String getpriceEnd();        //结束价格
        public String getcategroyId();      //类型id
        public String getcategroyChildId(); //类型子id
        public String getbrandId();         //品牌id
        public String getpropertyValue();   //属性值
        public String getsearchName();      //搜索关键字
        public String getlabelId();         //标签id
        public String getorderBy();         //排序方式
        /**
         * Range filter, sent last among the ten filter values.
         */
        public String getrange();
        /**
         * Called from the network callback with each parsed page.
         */
        public void getProjectScreenResult(List<ProjectScreenResultBean> projectScreenResultBeanList);

    }
}

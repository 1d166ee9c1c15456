/*
 * Requests NetworkUtils.getScreen for a given child category id and shows a progress dialog
 * meanwhile. The response data is parsed by fastjson as a JSON array of
 * ProjectScreenTwoOrThreeBean and passed to the face.
 */
package com.elsanix.myframe.ui.resource;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.beans.ProjectScreenTwoOrThreeBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class ProjectTwoOrThreeComparisionUIP extends PresenterBase{
    private ProjectTwoOrThreeComparisionUIFace face;
    public ProjectTwoOrThreeComparisionUIP(ProjectTwoOrThreeComparisionUIFace face, FragmentActivity activity) {
        this.face = face;
      setActivity(activity);
    }
    /**
     * Unlike the other presenters here, the id comes in as an argument rather than from the face,
     * so the caller chooses it per request.
     */
    public void getScreen(String categoryChildId){
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().getScreen(categoryChildId, new HttpBack<String>() {
            @Override
            public void onSuccess(String s) {
                 NetUtils.status(getActivity(), s, new NetCallBack() {
                     @Override
                     public void onSuccess(String data) {
                         super.onSuccess(data);
                         // parseArray expects the data to be a JSON array; each element becomes
                         // one bean, in array order.
                         List<ProjectScreenTwoOrThreeBean> projectScreenResultBeanList = JSONObject.parseArray(data, ProjectScreenTwoOrThreeBean.class);
                         face.getProjectScreenTwoOrThreeBean(projectScreenResultBeanList);

                     }
                 });
            }
        });
    }
    public interface ProjectTwoOrThreeComparisionUIFace{
        void getProjectScreenTwoOrThreeBean(List<ProjectScreenTwoOrThreeBean> projectScreenTwoOrThreeBeanList);
    }
}

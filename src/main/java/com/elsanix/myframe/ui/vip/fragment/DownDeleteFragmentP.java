/*
 * Presenter that asks the server, through NetworkUtils, to delete one download by the id it is
 * given. It shows a progress dialog first, then passes the raw reply to NetUtils.status with a
 * NetCallBack whose success branch only runs the base handler, so nothing is parsed or sent back
 * to the view.
 */
package com.elsanix.myframe.ui.vip.fragment;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;

public class DownDeleteFragmentP extends PresenterBase{
    private  DownLoadFragmentFace face;

    public DownDeleteFragmentP(DownLoadFragmentFace face,FragmentActivity activity){
        this.face = face;
        setActivity(activity);

    }

    public void delDownload(String downloadId) {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().delDownload(downloadId,new HttpBack<String>(){
            @Override
            public void onSuccess(String t) {
                NetUtils.status(DownDeleteFragmentP.this.getActivity(), t, new NetCallBack(){
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);

                    }
                });
            }
        });
    }
    public interface DownLoadFragmentFace {

    }
}

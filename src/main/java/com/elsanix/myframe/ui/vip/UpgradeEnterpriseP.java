/*
 * Presenter for the company-upgrade application. It reads each form field from
 * UpgradeEnterpriseFace and stops with a toast at the first missing one. When every check passes,
 * it sends all fields and the licence images in one request. On success it calls applysSccess so
 * the screen can react; nothing is sent while any check fails.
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

public class UpgradeEnterpriseP extends PresenterBase {
    private UpgradeEnterpriseFace face;

    public UpgradeEnterpriseP(UpgradeEnterpriseFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void saveApplyCompany() {

        // The checks run in form order, and only the first failing field is reported. With both
        // the name and the legal person empty, for example, only the name prompt appears.
        // TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(face.getcompanyName())) {
            makeText("请输入企业名称");
        } else if (TextUtils.isEmpty(face.getlegalPerson())) {
            makeText("请输入法人代表");
        } else if (TextUtils.isEmpty(face.getcode())) {
            makeText("请输入组织机构代码");
        } else if (TextUtils.isEmpty(face.getbusinessScope())) {
            makeText("请输入经营范围");
        } else if (TextUtils.isEmpty(face.getregisteredCapital())) {
            makeText("请输入注册资金");
        } else if (TextUtils.isEmpty(face.getendTime())) {
            makeText("请输入有效期限");
        } else if (TextUtils.isEmpty(face.getendTime())) {
            makeText("请输入有效期限");
        } else if (face.getaptitudeImg().size() == 0) {
            makeText("请上传您的营业执照");
        } else {
            // The progress dialog appears only after all checks pass, just before the upload.
            Utils.getUtils().showProgressDialog(getActivity());
            // The getters are read again here, so the values sent are those the form holds at send
            // time.
            NetworkUtils.getNetworkUtils().saveApplyCompany(face.getcompanyName(), face.getlegalPerson(), face.getcode(),
                    face.getbusinessScope(), face.getregisteredCapital(),
                    face.getendTime(), face.getaptitudeImg(), new HttpBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            NetUtils.status(getActivity(), result, new NetCallBack() {
                                @Override
                                public void onSuccess(String data) {
                                    super.onSuccess(data);
                                    face.applysSccess();
                                }
                            });
                        }

                    });
        }

    }

    /**
     * The screen implements this: six text getters for the form fields, the image file list and
     * the success callback.
     */
    interface UpgradeEnterpriseFace {
        String getbusinessScope();

        String getcode();

        String getregisteredCapital();

        String getcompanyName();

        String getlegalPerson();

        String getendTime();

        List<File> getaptitudeImg();

        void applysSccess();
    }
}

/*
 * Loads the profession and industry options for the specialist application and submits the filled
 * form. selectProfessionAndIndustry parses one GoodSkillBean and hands its two lists to the face.
 * saveApplySpecialist reads every field from the face and stops with a toast at the first empty
 * one. Otherwise it sends all seven values and calls applysSccess from the NetUtils.status success
 * callback.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.myframe.beans.GoodSkillBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;

import java.util.List;

/**
 * 专家申请 Presenter：专业和行业的标签，提交申请
 */
public class UpgradeSpecialistP extends PresenterBase {
    /**
     * The application screen, which supplies the form values and receives the option lists and the
     * success signal.
     */
    private UpgradeSpecialistFace face;

    public UpgradeSpecialistP(UpgradeSpecialistFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void selectProfessionAndIndustry() {
        Utils.getUtils().showProgressDialog(getActivity());
        NetworkUtils.getNetworkUtils().selectProfessionAndIndustry(new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // data must be a single JSON object, not an array; the profession list
                        // reaches the face before the industry list.
                        GoodSkillBean goodSkillBean = JSONObject.parseObject(data, GoodSkillBean.class);
                        face.getProfession(goodSkillBean.getProfession());
                        face.getIndustrys(goodSkillBean.getIndustrys());
                    }
                });
            }
        });
    }

    /**
     * Fields are checked in form order and only the first missing one is reported.
     */
    public void saveApplySpecialist() {
        // Typed fields (name, email, profession, intro) are trimmed before the check, so spaces
        // alone fail; the picked values speciality, term and industry are checked as they are.
        // Example: a name of "  " shows the name prompt and nothing is sent.
        if (TextUtils.isEmpty(face.username().trim())) {
            makeText("请输入您的真实姓名");
        } else if (TextUtils.isEmpty(face.email().trim())) {
            makeText("请输入您的邮箱");
        } else if (TextUtils.isEmpty(face.profession().trim())) {
            makeText("请输入您的职业");
        } else if (TextUtils.isEmpty(face.speciality())) {
            makeText("请选择您的专业");
        } else if (TextUtils.isEmpty(face.term())) {
            makeText("请选择您的从业年限");
        } else if (TextUtils.isEmpty(face.intro().trim())) {
            makeText("请输入申请简介");
        } else if (TextUtils.isEmpty(face.industry())) {
            makeText("请选择您的行业认知");
        } else {
            // The progress dialog shows only once every check has passed, so a toast for a missing
            // field never comes with a dialog.
            Utils.getUtils().showProgressDialog(getActivity());
            // Sends in the order name, email, profession, speciality, term, intro, industry,
            // trimming the same four fields again; each getter is called a second time here, so
            // the face must return the same values it just gave.
            NetworkUtils.getNetworkUtils().saveApplySpecialist(face.username().trim(), face.email().trim(), face.profession().trim(),
                    face.speciality(), face.term(), face.intro().trim(), face.industry(), new HttpBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            NetUtils.status(getActivity(), result, new NetCallBack() {
                                @Override
                                public void onSuccess(String data) {
                                    super.onSuccess(data);
                                    // Called only from NetUtils.status's onSuccess, not from the
                                    // raw HTTP success.
                                    face.applysSccess();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface UpgradeSpecialistFace {
        void getProfession(List<GoodSkillBean.ProfessionBean> profession);

        void getIndustrys(List<GoodSkillBean.IndustrysBean> industrys);

        String username();

        String email();

        String profession();

        String speciality();

        String term();

        String intro();

        String industry();

        void applysSccess();
    }
}

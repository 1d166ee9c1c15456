/*
 * Shows the signed-in member's profile. The screen creates a VipP presenter with itself as the
 * VipFace. It asks for user details when data is prepared and again on each resume. VipP then
 * calls getVipBen with the parsed bean, which fills the head image and text fields and caches
 * phone, nickname and head image in UserCacheManager. The edit button opens VipInfoEditUI with the
 * nickname currently shown.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VipBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.login.chat.cache.UserCacheManager;
import com.elsanix.myframe.utils.MyConfig;

@ContentView(R.layout.vip_info)
public class VipInfoUI extends BaseUI implements VipP.VipFace {

    @ViewInject(R.id.iv_vip_headView)
    private ImageView iv_vip_headView;
    @ViewInject(R.id.tv_vipinfo_age)
    private TextView tv_vipinfo_age;
    @ViewInject(R.id.tv_vipInfo_nickName)
    private TextView tv_vipInfo_nickName;
    @ViewInject(R.id.tv_vipinfo_sex)
    private TextView tv_vipinfo_sex;
    @ViewInject(R.id.tv_vip_info_sign)
    private TextView tv_vip_info_sign;
    @ViewInject(R.id.tv_vipinfo_hoby)
    private TextView tv_vipinfo_hoby;
    @ViewInject(R.id.tv_vipinfo_work)
    private TextView tv_vipinfo_work;
    /***
     * 业务类
     */
    private VipP vipP;


    @Override
    protected void back() {
        finish();

    }

    @Override
    protected void setControlBasis() {
        // vipP is only created here, so prepareData and onResume rely on this hook having run
        // first; results of userDetails come back to getVipBen.
        vipP = new VipP(this, getActivity());
    }

    @Override
    protected void prepareData() {
        vipP.userDetails();
    }

    @Override
    protected void netWork() {

    }

    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.iv_vipinfo_back)
    public void iv_vipinfo_back(View view) {
        finish();
    }

    @OnClick(R.id.iv_vipinfo_write)
    public void iv_vipinfo_write(View view) {
        Intent intent = new Intent(getActivity(), VipInfoEditUI.class);
        // Sends whatever nickname text is on screen; before getVipBen has filled it, this is the
        // layout's own text.
        intent.putExtra("nickName", tv_vipInfo_nickName.getText().toString());
        startActivity(intent);

    }

    @Override
    public void getVipBen(VipBean vipBean) {
        // Each field is overwritten only when the bean has a value, so an empty value leaves the
        // earlier or layout text in place.
        if (!TextUtils.isEmpty(vipBean.getHeadImg())) {
            ImageLoader.getInstance().displayImage(vipBean.getHeadImg(), iv_vip_headView, MyConfig.optionsRound);
        }
        if (!TextUtils.isEmpty(vipBean.getAge())) {
            tv_vipinfo_age.setText("年龄：" + vipBean.getAge());
        }
        if (!TextUtils.isEmpty(vipBean.getNickname())) {
            tv_vipInfo_nickName.setText(vipBean.getNickname() + "");
        }
        // Sex code 1 shows male and 2 shows female; any other value leaves the sex label as it
        // was.
        if (vipBean.getSex() == 1) {
            tv_vipinfo_sex.setText("性别：男");
        }
        if (vipBean.getSex() == 2) {
            tv_vipinfo_sex.setText("性别：女");
        }
        // Set without an empty check, so an empty or null signature clears the label.
        tv_vip_info_sign.setText(vipBean.getSignature());
        if (!TextUtils.isEmpty(vipBean.getHobby())) {
            tv_vipinfo_hoby.setText(vipBean.getHobby());
        }
        if (!TextUtils.isEmpty(vipBean.getProfession())) {
            tv_vipinfo_work.setText(vipBean.getProfession());
        }
        // Runs on every successful fetch, even when some of the three values are empty.
        UserCacheManager.save(vipBean.getPhone(), vipBean.getNickname(), vipBean.getHeadImg());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again so the profile reflects changes made elsewhere, such as in VipInfoEditUI.
        vipP.userDetails();
    }
}

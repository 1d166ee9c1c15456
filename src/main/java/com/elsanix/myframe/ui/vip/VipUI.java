/*
 * Personal center screen: on each resume it asks VipP for the user's details, and getVipBen stores
 * the returned type, expert and sign flags, then fills the header, badges, unread-message dot and
 * sign label. Click handlers bound through xutils @OnClick open the related screens. The sign,
 * message and upgrade handlers depend on what getVipBen last stored, so before the first reply
 * they see the int default of zero. Whether the seek-help row shows is set once in setControlBasis
 * from the application's cached user bean, not from the server reply.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VipBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.MyConfig;

/**
 * 个人中心
 */
@ContentView(R.layout.vip)
public class VipUI extends BaseUI implements VipP.VipFace {

    @ViewInject(R.id.iv_vip_headView)
    private ImageView iv_vip_headView;// 用户头像
    @ViewInject(R.id.tv_vip_qz)
    private TextView tv_vip_qz;// 祈智会员
    @ViewInject(R.id.tv_vip_qy)
    private TextView tv_vip_qy;// 企业会员
    @ViewInject(R.id.tv_vip_zj)
    private TextView tv_vip_zj;// 专家认证
    @ViewInject(R.id.tv_vip_nickName)
    private TextView tv_vip_nickName;// 用户昵称
    @ViewInject(R.id.tv_vip_jf)
    private TextView tv_vip_jf;// 用户积分

    @ViewInject(R.id.rl_Vip_call_us)
    private RelativeLayout rl_Vip_call_us;//联系我们
    @ViewInject(R.id.rl_vip_seekhelp)
    private RelativeLayout rl_vip_seekhelp;//寻求帮助

    @ViewInject(R.id.ll_vip_sign)
    private LinearLayout ll_vip_sign;//签到

    @ViewInject(R.id.vip_messageTag)
    private ImageView vip_messageTag;
    @ViewInject(R.id.tv_sign)
    private TextView tv_sign;

    private VipP vipP;//API接口
    private VipBean vipBean;//会员信息
    /**
     * Filled in getVipBen. A value of 2 or 3 shows the enterprise badge, and the value is passed
     * on as text to the upgrade screen.
     */
    private int type;    //企业的标识
    /**
     * Stays 0 until the first getVipBen, and any value other than 1 sends the message icon to the
     * user message screen.
     */
    private int expert;    //专家的标识	1：专家	2：普通用户
    /**
     * A value of 1 sets the 已签到 label in getVipBen; the sign click checks that label, not this
     * field.
     */
    private int isSign;//是否签到

    @Override
    protected void prepareData() {

    }

    @Override
    protected void back() {
        exit();
    }

    @Override
    protected void setControlBasis() {
        // onResume calls vipP.userDetails, so it relies on vipP having been created here.
        vipP = new VipP(this, getActivity());
        //判断寻求帮助是否显示
        //专家   企业
        if ((1 == application.getUserBean().getExpert() || 2 == application.getUserBean().getExpert()) && (2 == application.getUserBean().getType() || 3 == application.getUserBean().getType())) {
            rl_vip_seekhelp.setVisibility(View.VISIBLE);
        }
        //专家   个人
        if (1 == application.getUserBean().getExpert() && 1 == application.getUserBean().getType()) {
            rl_vip_seekhelp.setVisibility(View.GONE);
        }
        //普通用户  个人
        if (2 == application.getUserBean().getExpert() && 1 == application.getUserBean().getType()) {
            rl_vip_seekhelp.setVisibility(View.GONE);
        }
    }

    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the header is fetched again each time the user comes back from
        // a screen opened here.
        vipP.userDetails();
    }

    @Override
    protected void netWork() {

    }

    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.ll_vip_sign)
    public void ll_vip_sign(View v) {
        // The label text decides whether userSign is called. Once getVipBen has set it to 已签到,
        // further taps do nothing until a later reply sets it back.
        if (!"已签到".equals(tv_sign.getText().toString())) {
            vipP.userSign();
        }
    }

    @OnClick(R.id.ll_vip_mycollect)
    public void ll_vip_mycollect(View v) {
        Intent intent = new Intent(this, MyCollectUI.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_vip_vipinfo)
    public void iv_vip_vipinfo(View v) {
        Intent intent = new Intent(getActivity(), VipInfoUI.class);
        startActivity(intent);
    }

    /**
     * 我的下载
     */
    @OnClick(R.id.rl_vip_down)
    public void rl_vip_down(View v) {
        Intent intent = new Intent(this, MyDownUI.class);
        intent.putExtra("type", "2");
        intent.putExtra("flag", "1");
        startActivity(intent);
    }

    /**
     * 我的报名
     */
    @OnClick(R.id.rl_vip_enroll)
    public void rl_vip_enroll(View v) {
        Intent intent = new Intent(this, MyEnrollUI.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_vip_message)
    public void iv_vip_message(View v) {

        // Expert 1 opens the expert message screen, and 0 (no reply yet) or 2 opens the user one.
        // Both pass the flag as a string, for example "1".
        if (expert == 1) {
            Intent intent = new Intent(getActivity(), VipMessageUI.class);
            intent.putExtra("expert", String.valueOf(expert));
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), VipMessageUserUI.class);
            intent.putExtra("expert", String.valueOf(expert));
            startActivity(intent);

        }
    }

    /**
     * 我的上传
     */
    @OnClick(R.id.rl_vip_myupload)
    public void rl_vip_myupload(View v) {
        Intent intent = new Intent(this, MyUpLoadUI.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_upgrade_user)
    public void rl_upgrade_user(View v) {
        Intent intent = new Intent(this, UpgradeUserUI.class);
        // Both flags go as strings, for example type 2 and expert 1 become "2" and "1". Before the
        // first reply both are "0".
        intent.putExtra("type", type + "");
        intent.putExtra("expert", expert + "");
        startActivity(intent);
    }

    /**
     * 我的提问
     */
    @OnClick(R.id.rl_vip_myquiz)
    public void rl_vip_myquiz(View v) {
        startActivity(new Intent(getActivity(), VipQuizUI.class));//我的提问
    }

    /**
     * 问题盯单
     */
    @OnClick(R.id.rl_vip_problemTick)
    public void rl_vip_problemTick(View v) {
        startActivity(new Intent(getActivity(), VipProblemTickUI.class));//问题盯单
    }

    /**
     * vip寻求帮助
     */
    @OnClick(R.id.rl_vip_seekhelp)
    public void rl_vip_seekhelp(View v) {
        startActivity(new Intent(getActivity(), VipSeekHelpUI.class));//寻求帮助
    }

    /**
     * vip我的订阅
     */
    @OnClick(R.id.rl_vip_subsription)
    public void rl_vip_subsription(View v) {
        startActivity(new Intent(getActivity(), VipSubscriptionUI.class));//我的订阅
    }

    /**
     * 联系我们
     */
    @OnClick(R.id.callUs)
    public void callUs(View v) {
        startActivity(new Intent(getActivity(), VipCallUsUI.class));//联系我们
    }

    /**
     * 服务认证
     */
    @OnClick(R.id.rl_vip_service_auth)
    public void rl_vip_service_auth(View v) {
        Intent intent = new Intent(this, VipServiceUI.class);
        startActivity(intent);
    }

    /**
     * 系统设置
     */
    @OnClick(R.id.rl_Vip_set)
    public void rl_Vip_set(View v) {
        Intent intent = new Intent(this, VipSetUI.class);
        startActivity(intent);
    }


    /**
     * Called back by VipP with the user details. It caches the three flags for the click handlers,
     * then redraws the header.
     */
    @Override
    public void getVipBen(VipBean vipBean) {
        type = vipBean.getType();
        expert = vipBean.getExpert();
        isSign = vipBean.getIsSign();

        tv_vip_nickName.setText(vipBean.getNickname());
        // The head image is loaded only when a URL is present, so an empty value keeps whatever
        // the view already shows.
        if (!TextUtils.isEmpty(vipBean.getHeadImg())) {
            ImageLoader.getInstance().displayImage(vipBean.getHeadImg(), iv_vip_headView, MyConfig.optionsRound);
        }
        tv_vip_jf.setText("积分：" + vipBean.getTotalIntegral() + "");

        //判断专家标识
        if (vipBean.getExpert() == 1) {
            tv_vip_zj.setVisibility(View.VISIBLE);
        } else {
            tv_vip_zj.setVisibility(View.GONE);
        }

        //判断企业标识
        if (vipBean.getType() == 2 || vipBean.getType() == 3) {
            tv_vip_qy.setVisibility(View.VISIBLE);
        } else {
            tv_vip_qy.setVisibility(View.GONE);

        }
        this.vipBean = vipBean;
        // A count of 1 or more shows the dot and 0 hides it.
        if (vipBean.getMessageCount() >= 1) {
            vip_messageTag.setVisibility(View.VISIBLE);
        }
        if (vipBean.getMessageCount() == 0) {
            vip_messageTag.setVisibility(View.GONE);
        }
        // Any value other than 1, including 0, shows the plain 签到 label, which lets the sign click
        // call userSign.
        if (isSign == 1) {
            tv_sign.setText("已签到");
        } else {
            tv_sign.setText("签到");
        }


    }

}

/*
 * Settings screen that shows the cache size, opens web pages for the intro, help and about
 * entries, opens the password screen, clears the cache, checks for updates and logs out. The
 * clear-cache, logout and update flows share one PopTwoButton popup, and each flow sets the
 * popup's text and click listener just before showing it, replacing whatever the previous flow
 * set. The update check runs through VipSetP: building the request calls getinternalNum, which
 * stores the installed versionCode, and the reply arrives in getBean, which compares against that
 * stored value. Logout ends the chat session, resets the push alias and clears many
 * application-wide values, then opens LoginUI.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.lidroid.mutils.utils.UIManager;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.UpdateVersionBean;
import com.elsanix.myframe.pop.PopTwoButton;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.login.LoginUI;
import com.elsanix.myframe.ui.login.chat.widget.DemoHelper;
import com.elsanix.myframe.ui.web.WebUI;
import com.elsanix.myframe.utils.DataCleanManager;

import java.util.ArrayList;
import java.util.Set;

/**
 * desc   :个人中心设置
 */
@ContentView(R.layout.vip_set)
public class VipSetUI extends BaseUI implements VipSetP.VipSetFace {
    @ViewInject(R.id.rl_set_updatePwd)
    private RelativeLayout rl_set_updatePwd;
    /**
     * Shared confirm popup, anchored to the password row and created in setControlBasis.
     */
    PopTwoButton popTwoButton;
    @ViewInject(R.id.tv_set_ss)
    private TextView tv_set_ss;
    private VipSetP vipSetP;
    /**
     * Installed version code. It stays 0 until getinternalNum runs, which happens when an update
     * check is sent.
     */
    private int versionCode;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("设置");
        popTwoButton = new PopTwoButton(rl_set_updatePwd, getActivity());
        vipSetP = new VipSetP(this, getActivity());
        // The cache size lookup can throw; if it does, the label keeps its layout text.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
            tv_set_ss.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void prepareData() {

    }

    @Override
    protected void netWork() {

    }

    @OnClick(R.id.rl_set_intro)
    public void rl_set_intro(View v) {
        Intent intent = new Intent(getActivity(), WebUI.class);
        String title = "积分简介";
        // The URL is the service host followed by the protocol path and ?id=3. The help and about
        // rows use the same base with id 2 and id 4.
        String url = getResources().getString(R.string.service_host_address).concat(getResources().getString(R.string.getRegisterProtocol).concat("?id=3"));
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }


    @OnClick(R.id.rl_set_updatePwd)
    public void rl_set_updatePwd(View v) {
        Intent intent = new Intent(getActivity(), VipUpdatePwdUI.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_set_clear)
    public void rl_set_clear(View v) {
        popTwoButton.setContent("确定要清除缓存吗？");
        popTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.pop_two_button_cannel:
                        popTwoButton.dismiss();
                        break;
                    // Clears the cache, then reads the size again so the label shows what remains.
                    // If that read throws, the success message has already appeared and the label
                    // keeps the old size.
                    case R.id.pop_two_button_confirm:
                        DataCleanManager.clearAllCache(getActivity());
                        try {
                            makeText("清除缓存成功");
                            tv_set_ss.setText(DataCleanManager.getTotalCacheSize(getActivity()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        popTwoButton.dismiss();
                        break;

                }
            }
        });
        popTwoButton.showAsDropDown();
    }

    @OnClick(R.id.rl_set_update)
    public void rl_set_update(View v) {
        // The result comes back later, in getBean.
        vipSetP.getVersion();
    }

    @OnClick(R.id.rl_set_help)
    public void rl_set_help(View v) {
        Intent intent = new Intent(getActivity(), WebUI.class);
        String url = getResources().getString(R.string.service_host_address).concat(getResources().getString(R.string.getRegisterProtocol).concat("?id=2"));
        intent.putExtra("url", url);
        intent.putExtra("title", "使用指导");
        startActivity(intent);
    }

    @OnClick(R.id.rl_set_aboutUs)
    public void rl_set_aboutUs(View v) {
        Intent intent = new Intent(getActivity(), WebUI.class);
        intent.putExtra("title", "关于我们");
        String url = getResources().getString(R.string.service_host_address).concat(getResources().getString(R.string.getRegisterProtocol).concat("?id=4"));
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Callback for the alias reset at logout. It takes no action for any result code.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    break;
                case 6002:
                    break;

                default:
                    String logs = "Failed with errorCode = " + code;
            }
        }

    };

    @OnClick(R.id.tv_set_logOut)
    public void tv_set_logOut(View v) {
        popTwoButton.setContent("确定退出登录？");
        popTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button is handled here.
                switch (v.getId()) {
                    case R.id.pop_two_button_confirm:
                        UIManager.getInstance().popAllActivity();
                        // The chat logout runs asynchronously. Only its success path does
                        // anything, and it only logs, so the steps after it do not wait for it.
                        DemoHelper.getInstance().logout(false,new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                Log.e("环信成功","退出环信成功了");
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });
                        // Sends an empty alias and null tags. The result goes to mAliasCallback.
                        JPushInterface.setAliasAndTags(getActivity(), "", null, mAliasCallback);
                        // Resets application-wide state to null, empty strings or empty lists, so
                        // the next login does not see values from this session.
                        application.setProjectTypeBean(null);
                        application.setBusineseBean(null);
                        application.setProjectTypeBean(null);
                        application.setProjectType(new ArrayList());
                        application.setType(null);
                        application.setBrandNamelist(null);
                        application.setSelect("");
                        application.setGuideBeans(null);
                        application.setProjectType("");
                        application.setBottom("");
                        application.setC("");
                        application.setFlagselect("");
                        application.setLiveBean(new ArrayList<>());
                        application.setProjectDetailFragmentBean("");
                        application.setProlavelist(new ArrayList<>());
                        application.setPropertyValuelist(new ArrayList<>());
                        application.setProjectType2("");
                        application.setVipBean(null);
                        application.setPropertyValue("");
                        application.setSkillBeen(new ArrayList<>());
                        application.setProjectTwoORThreelist(new ArrayList<>());
                        Intent intent=new Intent(getActivity(),LoginUI.class);
                        startActivity(intent);
                        popTwoButton.dismiss();
                        break;
                }
            }
        });
        popTwoButton.showAsDropDown();
    }

    @Override
    public void onLoadOver() {

    }


    @Override
    public String getinternalNum() {
        // Returns the installed version code as a decimal string and stores it in versionCode. If
        // the package lookup fails, it returns "" and versionCode keeps its previous value.
        String versionName = "";
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            this.versionCode = packageInfo.versionCode;
            versionName = String.valueOf(versionCode);
        } catch (Exception e) {
        }
        return versionName;
    }

    @Override
    public void getBean(final UpdateVersionBean updateVersionBean) {
        // Compares the server's internal number with the installed code. For example, server 12
        // against installed 11 prompts an update, while a server value of 11 or lower reports the
        // app as up to date.
        int nowVersion = updateVersionBean.getInternalNum();
        if (nowVersion > versionCode) {
            popTwoButton.setContent("是否更新");
            popTwoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.pop_two_button_confirm:
                            // In the normal case, confirm opens the link and dismisses the popup.
                            Uri uri = Uri.parse(updateVersionBean.getLink());
                            startActivity(new Intent("android.intent.action.VIEW", uri));
                            popTwoButton.dismiss();
                            break;

                    }
                }
            });
            popTwoButton.showAsDropDown();

            // When forceUpdate is "1", the popup shown just above gets new text and a new listener
            // and is shown again. This confirm opens the link without dismissing, so the popup
            // stays up.
            if ("1".equals(updateVersionBean.getForceUpdate())) {
                makeText("强制更新");
                popTwoButton.setContent("版本太老，请更新");
                popTwoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.pop_two_button_confirm:
                                String link = updateVersionBean.getLink();
                                Uri uri = Uri.parse(link);
                                Intent intent = new Intent("android.intent.action.VIEW", uri);
                                startActivity(intent);
                                break;

                        }
                    }
                });
                popTwoButton.showAsDropDown();
            }

        } else {
            // Here confirm only dismisses the popup.
            popTwoButton.setContent("最新版本，无需更新");
            popTwoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.pop_two_button_confirm:
                            popTwoButton.dismiss();
                            break;
                    }
                }
            });
            popTwoButton.showAsDropDown();

        }
    }
}

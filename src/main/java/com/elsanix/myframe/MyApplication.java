/*
 * Application class that, on creation, sets up the push, share, chat, live-video, image-loading
 * and database libraries, then schedules a 15-second heartbeat that sends only while a session
 * token is stored. It also keeps lists and flags in memory that screens share through plain
 * getters and setters; these are lost when the process ends. Login data, the user and VIP beans
 * and several screen flags are instead persisted through MUtils shared-preference calls, with
 * beans stored as fastjson JSON strings. Live-streaming settings live in a static Param that
 * getParam fills once from the "set" preferences file and setParam writes back.
 */
package com.elsanix.myframe;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.provider.Settings;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMOptions;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.image.ImageLoaderUtils;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.network.HttpEnum;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.DbUtils;
import com.elsanix.myframe.beans.BusineseBean;
import com.elsanix.myframe.beans.GuideBeans;
import com.elsanix.myframe.beans.ProjectDetailFragmentBean;
import com.elsanix.myframe.beans.ProjectScreenTwoOrThreeBean;
import com.elsanix.myframe.beans.ProjectTypeBean;
import com.elsanix.myframe.beans.SkillBean;
import com.elsanix.myframe.beans.TechnicalClassificationBean2;
import com.elsanix.myframe.beans.TechnicalClassificationBean3;
import com.elsanix.myframe.beans.ToolsBean;
import com.elsanix.myframe.beans.ToolsVideoBean;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.beans.VideoBean;
import com.elsanix.myframe.beans.VipBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.login.chat.widget.DemoHelper;
import com.elsanix.myframe.utils.ErrorUtils;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;
import com.umeng.socialize.UMShareAPI;
import com.vhall.business.VhallSDK;
import com.vhall.uilibs.Param;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extends MultiDexApplication so classes can load from more than one dex file; onCreate publishes
 * the static instance that the other static accessors return.
 */
public class MyApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate; getApplication returns null before that, and the heartbeat reads this
     * field to find the stored token.
     */
    protected static MyApplication application;
    /**
     * Holds the application itself, assigned in onCreate just before the chat helper is
     * initialized.
     */
    public static Context applicationContext;
    public static String currentUserNick = "";
    /**
     * The in-memory lists and flags from here on start as null (leftselectFlag as 0) until a
     * caller sets them; setters store the caller's list reference, so later changes to that list
     * are seen here too.
     */
    private List<BusineseBean> busineseBeen;
    private List<VideoBean> videoBeen;
    private List<GuideBeans> guideBeens;
    private List<SkillBean> skillBeen;
    private List<VideoBean> liveBeens;
    private List<ProjectTypeBean> projectTypeBeen;
    private List<String> projectTypeBeenlist;
    private List<TechnicalClassificationBean2> technicalClassificationBeen;
    private List<TechnicalClassificationBean3> technicalClassificationBeen3;
    private List<String> prolavelist;
    private int leftselectFlag;
    private String questionflag;
    private String select;
    private ArrayList<String> brandNamelist;
    public List<String> brandmoreSelect;
    private ArrayList<String> propertyValuelist;
    private String propertyValue;
    private String downflag;

    public List<ProjectTypeBean> getProjecttypeflaglist() {
        return projecttypeflaglist;
    }

    public void setProjecttypeflaglist(List<ProjectTypeBean> projecttypeflaglist) {
        this.projecttypeflaglist = projecttypeflaglist;
    }

    private List<ProjectTypeBean> projecttypeflaglist;
    public List<SkillBean> getSkillBeen() {
        return skillBeen;
    }

    public void setSkillBeen(List<SkillBean> skillBeen) {
        this.skillBeen = skillBeen;
    }

    public List<BusineseBean> getBusineseBean() {
        return busineseBeen;
    }

    public void setBusineseBean(List<BusineseBean> busineseBean) {
        this.busineseBeen = busineseBean;
    }

    public List<VideoBean> getVideoBeen() {
        return videoBeen;
    }

    public void setVideoBean(List<VideoBean> bean) {
        this.videoBeen = bean;
    }

    public List<GuideBeans> getGuideBeans() {
        return guideBeens;
    }

    public void setGuideBeans(List<GuideBeans> bean) {
        this.guideBeens = bean;
    }

    public List<VideoBean> getLiveBean() {
        return liveBeens;
    }

    public void setLiveBean(List<VideoBean> bean) {
        this.liveBeens = bean;
    }

    public List<ProjectTypeBean> getProjectTypeBean() {
        return projectTypeBeen;
    }

    public void setProjectTypeBean(List<ProjectTypeBean> bean) {
        this.projectTypeBeen = bean;
    }

    public List<TechnicalClassificationBean2> getTechnicalClassificationBean() {
        return technicalClassificationBeen;
    }

    public void setTechnicalClassificationBean(List<TechnicalClassificationBean2> bean) {
        this.technicalClassificationBeen = bean;
    }

    public List<TechnicalClassificationBean3> getTechnicalClassificationBean3() {
        return technicalClassificationBeen3;
    }

    public void setTechnicalClassificationBean3(List<TechnicalClassificationBean3> bean) {
        this.technicalClassificationBeen3 = bean;
    }

    public List<String> getProlavelist() {
        return prolavelist;
    }

    public void setProlavelist(List<String> prolavelist) {
        this.prolavelist = prolavelist;
    }

    /**
     * Overload that only keeps the list in memory; the String overload of the same name writes the
     * "project" preference instead.
     */
    public void setProjectType(List<String> bean) {
        this.projectTypeBeenlist = bean;
    }

    public int getLeftselectFlag() {
        return leftselectFlag;
    }

    public void setLeftselectFlag(int leftselectFlag) {
        this.leftselectFlag = leftselectFlag;
    }

    public String getQuestionflag() {
        return questionflag;
    }

    public void setQuestionflag(String questionflag) {
        this.questionflag = questionflag;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public ArrayList<String> getBrandNamelist() {
        return brandNamelist;
    }

    public List<String> getBrandmoreSelect() {
        return brandmoreSelect;
    }

    public void setBrandmoreSelect(List<String> brandmoreSelect) {
        this.brandmoreSelect = brandmoreSelect;
    }

    public void setBrandNamelist(ArrayList<String> brandNamelist) {
        this.brandNamelist = brandNamelist;
    }

    public ArrayList<String> getPropertyValuelist() {
        return propertyValuelist;
    }

    public void setPropertyValuelist(ArrayList<String> propertyValuelist) {
        this.propertyValuelist = propertyValuelist;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    private List<String> brandintersectionlist;//品牌直接的交集

    /**
     * Starts as "1" and is read back through getFlagselect until setFlagselect replaces it.
     */
    private String flagselect="1";
    public void setFlagselect(String f){
        this.flagselect=f;
    }
    /**
     * Width base for getWebSize(int); it stays 0 until setWebSize runs, so every scaled size is 0
     * before then.
     */
    private int webSize = 0;
    private List<ProjectScreenTwoOrThreeBean> projectTwoORThreelist;
    private List<String> UnitNumList;

    public List<ProjectScreenTwoOrThreeBean> getProjectTwoORThreelist() {
        return projectTwoORThreelist;
    }

    public void setProjectTwoORThreelist(List<ProjectScreenTwoOrThreeBean> projectTwoORThreelist) {
        this.projectTwoORThreelist = projectTwoORThreelist;
    }

    /**
     * These four lists are created empty in onCreate, so callers can add to them through the
     * getters; only the two video lists can be replaced through setters.
     */
    private ArrayList<ToolsBean> listDatas;
    private ArrayList<ToolsVideoBean> listVideoDatas;
    private ArrayList<ToolsBean> listDatasSuccess;
    private ArrayList<ToolsVideoBean> listVideoDatasSuccess;

    public ArrayList<ToolsBean> getListDatas() {
        return listDatas;
    }


    public ArrayList<ToolsBean> getListDatasSuccess() {
        return listDatasSuccess;
    }


    public ArrayList<ToolsVideoBean> getListVideoDatasSuccess() {
        return listVideoDatasSuccess;
    }

    public void setListVideoDatasSuccess(ArrayList<ToolsVideoBean> listVideoDatasSuccess) {
        this.listVideoDatasSuccess = listVideoDatasSuccess;
    }

    public ArrayList<ToolsVideoBean> getListVideoDatas() {
        return listVideoDatas;
    }

    public void setListVideoDatas(ArrayList<ToolsVideoBean> listVideoDatas) {
        this.listVideoDatas = listVideoDatas;
    }

    public String getDownflag() {
        return downflag;
    }

    public void setDownflag(String downflag) {
        this.downflag = downflag;
    }

    public MyApplication() {
    }

    /**
     * Storage path taken from MUtils in onCreate, logged there and returned by getPath.
     */
    private String path;

    /**
     * Step order matters: the static instance and context are assigned before the network, dialog
     * and chat setup, getParam needs the preferences, and the database is opened last.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        MyApplication.application = this;
        UMShareAPI.get(this);
        listDatas = new ArrayList<ToolsBean>();
        listVideoDatas = new ArrayList<ToolsVideoBean>();
        listDatasSuccess = new ArrayList<ToolsBean>();
        listVideoDatasSuccess = new ArrayList<ToolsVideoBean>();
        // The static context must be set here, because getAppName, setParam and the heartbeat
        // callback all read it.
        context = getApplicationContext();
        path = MUtils.getMUtils().getPath(this);
        // 非正式签名时开启调试日志
        Log.setDebug(!"308202c1308201a9a00302010202047f360ae1300d06092a864886f70d01010b05003011310f300d06035504031306626561757479301e170d3136303130373032343535395a170d3430313233313032343535395a3011310f300d0603550403130662656175747930820122300d06092a864886f70d01010105000382010f003082010a02820101008b2128bde89cdb8ede9c081ede9fd30a1115e6fc2552a710ac15f400548e09664dfa29878a4f4c798de6fba873d3436178670b3035dc148d3340b1fd650dfa9a33acff8754df8a237be1516b1d1a506260498fff94b009cb90da0f11be29fd81e9d7bcddd5961bd6717949141e9d168c6be01c952b57de12cb798849b10860c8e53d17f898e5b7f81057015daecaaea257f5d441efd75c17bd63fed0ac2a5eea8e6c0b8fad2d58725ad58e1bee160a2cf0134425cc57a45f68d2fd2eb64a8067f5ea4ce90a50f73d3503fd85878d22fc9c2e6a0cdf0586e4afe05149dfde4e4a570f34c7da06299a785413a778a4fba9feea6ff167501620c19b711950ebb9ab0203010001a321301f301d0603551d0e0416041477c8930b02291c2fbf2610997a9d206fe32fb9b5300d06092a864886f70d01010b0500038201010043f3b10c41a9c8a7499f7692257dc6365e9c5be645b545afd77c025246cffe91ddce503a775b818acbc6fce87e20b2dd883e4ce77cb9726e71025cf055c0f713d56b142d6731a1fa6b3a9140ade68ff7dfed0ee777e90aada7306bbac4486e6f9a0f70cd4c8fce78f86bbb7feb9aa239f9031c279705382dc68f0dcc33140e4e75263c95df2f0b1ada08f5e159a390c3be63ff633a389f628ae2d41e087bcc5daa032d35eb147ac9684d2908877904ce2097b98aaab9d902a68133b9e5393d8afb38c0af3eecec1a7126802ab7d3c17db85223d8a14bca203f9dfedd9dc7ba29b175b727d58a2263ca3311c2bd15f9dfa23481b4dc09cd41a2a6713562602c58"
                .equals(MUtils.getMUtils().getSignature()));
        Log.e("path = " + path);
        // The signature logged here is the same value compared above, so the value for a new
        // signing key can be read from this log.
        Log.e(MUtils.getMUtils().getSignature());
        // Network utilities receive the application before any request is made, including the
        // heartbeat scheduled below.
        NetworkUtils.getNetworkUtils().setApplication(this);
        ImageLoaderUtils.initImageLoader(this);
        ErrorUtils.info();
        // Later Utils dialogs use this dimen, layout, view ids and style, so these resources must
        // exist in the app.
        Utils.getUtils().setCapbWidth(R.dimen.dm088);
        Utils.getUtils().info(R.layout.dialog, R.id.capb_dialog, R.id.tv_dialog,
                R.style.custom_dialog_style);
        EMOptions options = new EMOptions();
        // 设置集成小米推送的appid和appkey
        options.setMipushConfig("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        options.setAcceptInvitationAlways(true);
        applicationContext = this;
        DemoHelper.getInstance().init(getApplicationContext());
        // vhall直播
        VhallSDK.init(this, "YOUR_VHALL_APP_KEY", "YOUR_VHALL_APP_SECRET");
        VhallSDK.setLogEnable(true);
        // Called at startup so the static Param is built from preferences before any screen reads
        // it; setParam saves only once this has happened.
        getParam();
        // 已登录时每15秒发送一次心跳
        MUtils.getMUtils().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reschedules itself before anything else, so the 15-second cycle continues
                // whatever the check or request below does, for the whole life of the process.
                MUtils.getMUtils().getHandler().postDelayed(this, 15000L);
                // An empty "c" preference skips just this beat; the next beat checks again, so
                // heartbeats start after login without any new scheduling.
                if (!TextUtils.isEmpty(MyApplication.application.getC())) {
                    NetworkUtils.getNetworkUtils().heart(new HttpBack<String>() {
                        @Override
                        public void onSuccess(String t) {
                            super.onSuccess(t);
                            // A successful response goes to NetUtils.status with the static
                            // context, and its result is not used further here.
                            NetUtils.status(context, t, new NetCallBack() {
                                @Override
                                public void onSuccess(String t) {
                                    super.onSuccess(t);
                                }
                            });
                        }

                        @Override
                        public void onFailure(HttpEnum httpEnum, String code, String errorMessage) {
                        }
                    });
                }
            }
        }, 15000L);
        // Runs last in onCreate, so anything that reads the static dbUtils before this point finds
        // it null.
        createDbUtilsWithCfg();
    }

    /**
     * 设置数据库
     */
    public static DbUtils dbUtils;

    /**
     * Opens "inseasedown.db" in the directory that getDatabasePath returns for that name, which is
     * the app's standard databases folder, and keeps the handle in the static dbUtils.
     */
    protected void createDbUtilsWithCfg() {
        // 创建数据库
        DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(this);
        daoConfig.setDbDir(getDatabasePath("inseasedown.db").getParent());
        daoConfig.setDbName("inseasedown.db");
        dbUtils = DbUtils.create(daoConfig);

    }

    public String getFlagselect() {
        return flagselect;
    }

    /* get process name */
    private String getAppName(int pID) {
        // Walks the running processes and returns the name of the first one whose pid matches; if
        // none matches, the result stays null.
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return processName;
    }

    public void setWebSize(int webSize) {
        this.webSize = webSize;
    }

    public int getWebSize() {
        return webSize;
    }

    /**
     * Scales a size given for a 750-unit design width to webSize: with webSize 1080 and dimen 100,
     * 108000 / 750.0 = 144. The product is an int multiply done before the division, and the cast
     * drops any fraction.
     */
    public int getWebSize(int dimen) {
        return (int) (webSize * dimen / 750.0);
    }

    public String getPath() {
        return path;
    }

    /**
     * Session token kept in the "c" preference; the heartbeat sends only when this is non-empty,
     * and setUserBean refreshes it.
     */
    public String getC() {
        return MUtils.getMUtils().getShared("c");
    }

    public void setC(String c) {
        MUtils.getMUtils().setShared("c", c);
    }

    public String getExpert() {
        return MUtils.getMUtils().getShared("expert");
    }

    public void setExpert(String c) {
        MUtils.getMUtils().setShared("expert", c);
    }

    public String getUserId_2() {
        return MUtils.getMUtils().getShared("userId");
    }

    public void setUserId(String userId) {
        MUtils.getMUtils().setShared("userId", userId);
    }

    public String getType() {
        return MUtils.getMUtils().getShared("type");
    }

    public void setType(String type) {
        MUtils.getMUtils().setShared("type", type);
    }

    /***
     * 设置手机号
     *
     * @param phone
     */
    public void setPhoneNum(String phone) {
        MUtils.getMUtils().setShared("phone", phone);
    }

    /***
     * 获取存在本地的手机号
     */
    public String getPhoneNum() {
        return MUtils.getMUtils().getShared("phone");
    }

    /***
     * 设置密码
     *
     * @param phone
     */
    public void setPassword(String phone) {
        MUtils.getMUtils().setShared("password", phone);
    }

    /***
     * 获取密码
     */
    public String getPassword() {
        return MUtils.getMUtils().getShared("password");
    }

    // 存放当前登录用户信息
    public void setUserBean(UserBean userBean) {
        // The token is copied to "c" before the bean is saved, so getC stays in step with the
        // stored user; a null bean fails here before anything is written.
        setC(userBean.getC());
        MUtils.getMUtils().setShared("UserBean", JSONObject.toJSONString(userBean));
    }

    public UserBean getUserBean() {
        String userBean = MUtils.getMUtils().getShared("UserBean");
        // Returns null when nothing is stored or the stored JSON cannot be parsed, so callers must
        // check for null.
        if (!TextUtils.isEmpty(userBean))
            try {
                return JSONObject.parseObject(userBean, UserBean.class);
            } catch (Exception e) {
            }
        return null;

    }

    public static MyApplication getApplication() {
        return application;
    }

    public static void setApplication(MyApplication application) {
        MyApplication.application = application;
    }

    /**
     * Returns the instance set in onCreate; only when none exists does it construct a new
     * MyApplication under a class lock.
     */
    public static MyApplication getInstance() {
        if (null == application) {
            synchronized (MyApplication.class) {
                if (null == application)
                    application = new MyApplication();
                return application;
            }
        }
        return application;
    }

    private static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * The key is "one" plus the version code, so version 12 uses "one12". The result is true only
     * when the stored value reads as an empty string, and every call writes "false". Later calls
     * therefore return false until the version code changes.
     */
    public boolean getOne() {
        String one = "one" + Utils.getUtils().getVersionCode(getApplicationContext());
        boolean first = "".equals(MUtils.getMUtils().getShared(one));
        MUtils.getMUtils().setShared(one, "false");
        return first;
    }

    public void setVipBean(VipBean bean) {
        setC(getC());
        MUtils.getMUtils().setShared("VipBean", JSONObject.toJSONString(bean));
    }

    public VipBean getVipBean() {
        String VipBean = MUtils.getMUtils().getShared("VipBean");
        // Same null-on-missing-or-bad-JSON rule as getUserBean; the local String named VipBean
        // does not clash with VipBean.class, because a class literal always resolves to a type.
        if (!TextUtils.isEmpty(VipBean))
            try {
                return JSONObject.parseObject(VipBean, VipBean.class);
            } catch (Exception e) {
            }
        return null;
    }

    public void setProjectType(String t) {
        MUtils.getMUtils().setShared("project", t);
    }

    public String getProjectType() {
        return MUtils.getMUtils().getShared("project");
    }

    public void setProjectType2(String t) {
        MUtils.getMUtils().setShared("project2", t);
    }

    public String getProjectType2() {
        return MUtils.getMUtils().getShared("project2");
    }

    /**
     * Stores the string as given, without parsing it, so malformed JSON only shows up later as
     * null from getProjectDetailFragmentBean.
     */
    public void setProjectDetailFragmentBean(String bean) {
        setC(getC());
        MUtils.getMUtils().setShared("ProjectDetailFragmentBean", bean);
    }

    public ProjectDetailFragmentBean getProjectDetailFragmentBean() {
        String vipBeanStr = MUtils.getMUtils().getShared("ProjectDetailFragmentBean");
        if (!TextUtils.isEmpty(vipBeanStr))
            try {
                return JSONObject.parseObject(vipBeanStr, ProjectDetailFragmentBean.class);
            } catch (Exception e) {
            }
        return null;
    }

    //首页是底部的选项高亮展示标识存储
    public String getBottom() {
        return MUtils.getMUtils().getShared("bottom");
    }


    public void setBottom(String t) {
        MUtils.getMUtils().setShared("bottom", t);
    }

    public final String PREF_USERNAME = "username";
    private boolean isInit = false;
    /**
     * Shared live-streaming settings; null until getParam first runs, which onCreate does.
     */
    public static Param param;

    public Param getParam() {
        // Built only once: each field comes from the "set" preferences file, falling back to the
        // defaults given here. Later calls return the same cached object even if those preferences
        // change afterwards.
        if (param == null) {
            param = new Param();
            SharedPreferences sp = getSharedPreferences("set", Context.MODE_PRIVATE);
            param.broId = sp.getString("broid", "526390495");
            param.broToken = sp.getString("brotoken", "YOUR_VHALL_BRO_TOKEN");
            param.pixel_type = sp.getInt("pixeltype", 1);
            param.videoBitrate = sp.getInt("videobitrate", 500);
            param.videoFrameRate = sp.getInt("videoframerate", 20);
            param.watchId = sp.getString("watchid", "463595577");
            param.key = sp.getString("key", "");
            param.bufferSecond = sp.getInt("buffersecond", 2);
            param.userVhallId = sp.getString("uservhallid", "");
            // Without a stored custom id, the device's ANDROID_ID is used; without a stored name,
            // the device brand followed by a fixed suffix.
            param.userCustomId = sp.getString("usercustomid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            param.userName = sp.getString("username", Build.BRAND + "手机用户");
            param.userAvatar = sp.getString("useravatar", "");

        }
        return param;
    }

    public static void setParam(Param mParam) {
        // Replaces and saves the Param only when one already exists, so a call made before
        // getParam drops the argument. Every field is written under the key getParam reads, and
        // commit makes the write synchronous. It uses the static context, so it must run after
        // onCreate.
        if (param != null) {
            param = mParam;
            SharedPreferences sp = context.getSharedPreferences("set", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("broid", param.broId);
            editor.putString("brotoken", param.broToken);
            editor.putInt("pixeltype", param.pixel_type);
            editor.putInt("videobitrate", param.videoBitrate);
            editor.putInt("videoframerate", param.videoFrameRate);
            editor.putString("watchid", param.watchId);
            editor.putString("key", param.key);
            editor.putInt("buffersecond", param.bufferSecond);
            editor.putString("uservhallid", param.userVhallId);
            editor.putString("usercustomid", param.userCustomId);
            editor.putString("username", param.userName);
            editor.putString("useravatar", param.userAvatar);
            editor.commit();
        }
    }

}

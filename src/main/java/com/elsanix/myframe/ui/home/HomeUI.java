/*
 * Builds the home screen: a pull-to-refresh list whose header holds a banner carousel, a
 * horizontal product strip and a question list, plus shortcut buttons that switch tabs. Setup
 * creates HomeP with this screen as its HomeFace and asks it for banners, and netWork asks it for
 * the index data. The callbacks getBannerBean3, getHomeBean and getCanWatchBean then fill the
 * carousel, the adapters and the message dot, or open a question. Item clicks index into the lists
 * last stored by getHomeBean. Setup also checks the overlay-window permission and tries a chain of
 * settings screens, moving to the next whenever one fails to start.
 */
package com.elsanix.myframe.ui.home;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.banner.BaseBannerView;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.HomeInteractiveAskQuestiondapter;
import com.elsanix.myframe.adapter.MainProductListAdapter;
import com.elsanix.myframe.adapter.ZAdapter;
import com.elsanix.myframe.beans.BannerBean;
import com.elsanix.myframe.beans.BannerBean3;
import com.elsanix.myframe.beans.CanWatchQuestionBean;
import com.elsanix.myframe.beans.HomeBean;
import com.elsanix.myframe.enums.EnumTAB;
import com.elsanix.myframe.pop.PopDwonHintFive;
import com.elsanix.myframe.pop.PopOtherQuestion;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.Interaction.QuestionUI;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.login.chat.ui.ChatActivity;
import com.elsanix.myframe.ui.resource.ProjectDetailUI;
import com.elsanix.myframe.ui.screen.ScreenUI;
import com.elsanix.myframe.ui.vip.VipMessageUI;
import com.elsanix.myframe.ui.vip.VipMessageUserUI;
import com.elsanix.myframe.ui.web.WebUI;
import com.elsanix.myframe.views.HlistView;
import com.elsanix.myframe.views.MyXListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页和商机
 */
@ContentView(R.layout.ui_home)
public class HomeUI extends BaseUI implements HomeP.HomeFace {

    /**
     * Outer pull-to-refresh list; the inflated main_head view is added as its header, so every
     * other list and banner widget lives inside that header.
     */
    @ViewInject(R.id.nlv_main_server)
    private MyXListView nlv_main_server;
    private MyListView nlv_main_interaction;
    private HlistView hlv_main_resources;

    private ViewPager vp_banner;
    private LinearLayout ll_banner;
    private TextView tv_banner;
    private MainProductListAdapter mainProductListAdapter;
    private HomeInteractiveAskQuestiondapter homeInteractiveAskQuestiondapter;
    /**
     * Replaced wholesale in getHomeBean with the same list handed to the product adapter, so a
     * click position maps straight onto it.
     */
    private List<HomeBean.ProductListBean> productListBeen;
    /**
     * Replaced in getHomeBean; getCanWatchBean later indexes it with the position captured at
     * click time.
     */
    private List<HomeBean.QuestionBean> questionBeen;
    private HomeP homeP;
    private HomeBean homeBean;
    /**
     * Static, so the value set by the shortcut buttons is held at class level and outlives this
     * screen; publishRequest leaves it unchanged.
     */
    public static int types = 0;
    @ViewInject(R.id.tv_message_dian)
    private TextView tv_message_dian;
    /**
     * Holds the type from the last HomeBean; "2" makes getHomeBean show the chat prompt.
     */
    private String errorexittype;

    @Override
    protected void back() {
        // Back on the home screen exits instead of returning to a previous page.
        exit();
    }

    @Override
    protected void setControlBasis() {
        setTitle("首页");
        backGone();
    }

    @Override
    protected void prepareData() {
        stat();
        // bannerUtils and the lists are created before the presenter is asked for banners, because
        // getBannerBean3 configures bannerUtils directly.
        bannerUtils = new BannerUtils<>();
        homeBean = new HomeBean();
        productListBeen = new ArrayList<>();
        questionBeen = new ArrayList<>();
        homeP = new HomeP(this, getActivity());
        homeP.selectBannerList("1");

        View view = View.inflate(getActivity(), R.layout.main_head, null);

        nlv_main_interaction = (MyListView) view.findViewById(R.id.nlv_main_interaction);

        vp_banner = (ViewPager) view.findViewById(R.id.vp_banner);
        ll_banner = (LinearLayout) view.findViewById(R.id.ll_banner);
        tv_banner = (TextView) view.findViewById(R.id.tv_banner);
        LinearLayout ll_server = (LinearLayout) view.findViewById(R.id.ll_server);//推荐服务
        // The recommended-service block in the header is always hidden here.
        ll_server.setVisibility(View.GONE);
        hlv_main_resources = (HlistView) view.findViewById(R.id.hlv_main_resources);
        ZAdapter zAdapter = new ZAdapter();
        nlv_main_server.setAdapter(zAdapter);
        // The header view carries the banner, products and questions; nlv_main_server itself only
        // gets the ZAdapter.
        nlv_main_server.addHeaderView(view);

        nlv_main_server.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onLoad(int type) {
                // Only load type 1 is treated as a refresh, and it reloads both the index data and
                // the banners; any other type is ignored.
                if (type == 1) {
                    homeP.getIndexList();
                    homeP.selectBannerList("1");
                }
            }
        });

        mainProductListAdapter = new MainProductListAdapter();
        hlv_main_resources.setAdapter(mainProductListAdapter);//首页产品适配器
        homeInteractiveAskQuestiondapter = new HomeInteractiveAskQuestiondapter();
        nlv_main_interaction.setAdapter(homeInteractiveAskQuestiondapter);
        hlv_main_resources.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProjectDetailUI.class);
                intent.putExtra("productId", productListBeen.get(position).getProductId());
                intent.putExtra("isCollect", productListBeen.get(position).getIsCollect());
                startActivity(intent);
            }
        });
        nlv_main_interaction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening a question first goes through the presenter's integral check; the
                // position travels along so getCanWatchBean can find the same question again.
                homeP.checkQuestionIntegral(questionBeen.get(position).getQuestionId(), position);//首页问题项点击
            }
        });

        // Two manufacturer strings take the vendor permission path; every other device uses the
        // platform overlay check, and only on API 23 and later.
        if ("Xiaomi".equals(android.os.Build.MANUFACTURER)) {
            requestPermission();
        } else if ("Meizu".equals(android.os.Build.MANUFACTURER)) {
            requestPermission();
        } else {
            // 权限管理页面
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Intent intent1 = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    // Opens the system overlay settings only when overlay drawing is not yet
                    // allowed.
                    startActivityForResult(intent1, 12);
                }
            }
        }
    }


    /**
     * 申请悬浮窗权限，并跳转到设置页面
     */
    public void requestPermission() {
        // Starts the fallback chain only when the op check reports the overlay op as not allowed;
        // the toast is shown right after the settings screen is launched.
        if (!isFloatWindowOpAllowed(this)) {
            gotoMiuiPermission();
            Toast.makeText(this, "点击权限管理，开启您的悬浮窗权限，方便后期使用", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * First link of a fallback chain: each goto method catches a failed startActivity and calls
     * the next, ending at the generic app-details screen.
     */
    private void gotoMiuiPermission() {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        intent.setComponent(componentName);
        intent.putExtra("extra_pkgname", getPackageName());
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to start the first vendor screen moves on to the next vendor screen.
            gotoMeizuPermission();
        }
    }

    /**
     * 跳转到魅族的权限管理系统
     */
    private void gotoMeizuPermission() {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", getPackageName());
        try {
            startActivity(intent);
        } catch (Exception e) {

            e.printStackTrace();
            // Falls through to the third vendor screen.
            gotoHuaweiPermission();
        }
    }

    /***
     * 华为的权限管理页面
     */
    private void gotoHuaweiPermission() {
        try {
            Intent intent = new Intent();
            // NEW_TASK is set on this intent, matching the app-details fallback below.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
            intent.setComponent(comp);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Last resort: the generic application details page, which has no further fallback.
            gotoAppDetailSettingIntent();
        }

    }

    /**
     * 获取应用详情页面intent
     */
    private Intent gotoAppDetailSettingIntent() {

        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The two branches cover every SDK level: 9 and above use the package URI form, and 8 and
        // below name the settings activity with the package passed as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
        // The caller ignores this return value; the activity has already been started.
        return localIntent;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isFloatWindowOpAllowed(Context context) {
        final int version = Build.VERSION.SDK_INT;
        // On API 19 and later the answer comes from checkOp; below that it tests bit 27 of the
        // application flags.
        if (version >= 19) {
            return checkOp(context, 24); // 24 即 AppOpsManager.OP_SYSTEM_ALERT_WINDOW，浮动窗口的权限
        } else {
            // Masks bit 27 and compares it with itself, so the result is true only when that bit
            // is set.
            if ((context.getApplicationInfo().flags & 1 << 27) == 1 << 27) {
                return true;
            } else {
                return false;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class c = Class.forName(manager.getClass().getName());
                Method method = manager.getClass().getDeclaredMethod("checkOp", int.class, int.class, String.class);
                int property = (Integer) method.invoke(manager, op, android.os.Binder.getCallingUid(), context.getPackageName());
                Log.e("399", " property: " + property);
                // Modes other than MODE_ALLOWED, such as ignored or errored, all count as not
                // allowed.
                if (AppOpsManager.MODE_ALLOWED == property) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("399", "Below API 19 cannot invoke!");
        }
        return false;
    }


    @Override
    protected void netWork() {
        // Fetches the index data that getHomeBean receives.
        homeP.getIndexList();
    }

    @Override
    public void onLoadOver() {

    }


    @OnClick(R.id.ll_main_product)
    private void product(View view) {
        // Shortcuts 1–3 record their number in types and switch to the tab at EnumTAB index 1;
        // shortcuts 4–7 do the same with the tab at index 2.
        types = 1;
        TabUI.getTabUI().setCurrentTabByTag(EnumTAB.values()[1]);
    }

    @OnClick(R.id.ll_main_programme)
    private void programme(View view) {
        types = 2;
        TabUI.getTabUI().setCurrentTabByTag(EnumTAB.values()[1]);
    }

    @OnClick(R.id.ll_main_tool)
    private void tool(View view) {
        types = 3;
        TabUI.getTabUI().setCurrentTabByTag(EnumTAB.values()[1]);
    }

    @OnClick(R.id.ll_main_question)
    private void question(View view) {
        types = 4;
        TabUI.getTabUI().setCurrentTabByTag(EnumTAB.values()[2]);
    }

    @OnClick(R.id.ll_main_help)
    private void help(View view) {
        types = 5;
        TabUI.getTabUI().setCurrentTabByTag(EnumTAB.values()[2]);
    }

    @OnClick(R.id.ll_main_radio)
    private void radio(View view) {
        types = 6;
        TabUI.getTabUI().setCurrentTabByTag(EnumTAB.values()[2]);
    }

    @OnClick(R.id.ll_main_live)
    private void live(View view) {
        types = 7;
        TabUI.getTabUI().setCurrentTabByTag(EnumTAB.values()[2]);
    }

    @OnClick(R.id.ll_main_publishRequest)
    private void publishRequest(View view) {
        //跳转到商机
        TabUI.getTabUI().setCurrentTabByTag(EnumTAB.values()[2]);
    }

    @OnClick(R.id.iv_home_message)
    public void iv_home_message(View view) {
        // Only expert value 1 opens VipMessageUI; any other value opens VipMessageUserUI. Both get
        // the expert drawable's resource id as a string.
        if (application.getUserBean().getExpert() == 1) {
            Intent intent = new Intent(getActivity(), VipMessageUI.class);
            intent.putExtra("expert", String.valueOf(R.drawable.expert));
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), VipMessageUserUI.class);
            intent.putExtra("expert", String.valueOf(R.drawable.expert));
            startActivity(intent);
        }

    }


    @OnClick(R.id.ll_resource_screen)
    public void ll_resource_screen(View view) {
        Intent intent = new Intent(getActivity(), ScreenUI.class);
        // Type "1" is passed to ScreenUI as a string extra.
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    /**
     * 弹出悬浮窗 点击item时
     */
    private void alertIntent(final int position, final List<HomeBean.QuestionBean> questionBeen, String jifen) {
        // Anchored to the question list; the popup shows the required integral and only opens the
        // question when it is clicked.
        final PopOtherQuestion popQuestion = new PopOtherQuestion(nlv_main_interaction, getActivity());
        popQuestion.showAsDropDown();
        popQuestion.setText2(jifen);
        popQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionUI.class);
                // Uses the list passed in, which is the questionBeen field at callback time,
                // together with the position captured at click time.
                intent.putExtra("id", questionBeen.get(position).getQuestionId());
                intent.putExtra("type", questionBeen.get(position).getType());
                intent.putExtra("userId", questionBeen.get(position).getUserId());
                intent.putExtra("myself", questionBeen.get(position).getOneself());
                startActivity(intent);
            }
        });
    }

    /**
     * 无需积分时直接进入问题详情
     */
    private void unAlertIntent(int position, List<HomeBean.QuestionBean> questionBeen) {
        // Same extras as the popup path in alertIntent, but the question opens immediately.
        Intent intent = new Intent(getActivity(), QuestionUI.class);
        intent.putExtra("id", questionBeen.get(position).getQuestionId());
        intent.putExtra("type", questionBeen.get(position).getType());
        intent.putExtra("userId", questionBeen.get(position).getUserId());
        intent.putExtra("myself", questionBeen.get(position).getOneself());
        startActivity(intent);
    }

    private List<BannerBean3> list2;
    private BannerUtils<BannerBean3> bannerUtils;

    @Override
    public void getBannerBean(List<BannerBean> bannerBeen) {

    }

    @Override
    public void getBannerBean3(List<BannerBean3> bannerBeen) {
        list2 = new ArrayList<>();
        this.list2 = bannerBeen;
        // Equivalent to size == 1: the dot row is hidden only for a single banner, and an empty
        // list still shows it.
        if (bannerBeen.size() != 0 && bannerBeen.size() == 1) {
            ll_banner.setVisibility(View.GONE);
        } else {
            ll_banner.setVisibility(View.VISIBLE);
        }
        bannerUtils.setActivity(getActivity());
        bannerUtils.setViewPager(vp_banner);
        bannerUtils.setDianGroup(ll_banner);
        bannerUtils.setTextView(tv_banner);
        // list2 is also read by BannerView at click and bind time, so it must stay in step with
        // what bannerUtils displays.
        bannerUtils.setList(list2);
        bannerUtils.setColorFalse(getResources().getColor(R.color.main));
        bannerUtils.setColorTrue(getResources().getColor(R.color.blue));
        // Dot colours and size are set before info() builds the carousel and start() begins
        // rotating it.
        bannerUtils.setDianSize(15);
        bannerUtils.setBaseBannerView(new BannerView());
        bannerUtils.setDefaultImg(R.drawable.banner);
        // The carousel's own item listener does nothing; clicks are handled on each ImageView
        // built in BannerView.
        bannerUtils.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        bannerUtils.info();
        bannerUtils.start();//开始轮播
    }

    private class BannerView extends BaseBannerView {

        @Override
        protected View getView(final int position) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WebUI.class);

                    // A non-empty url makes the page load that address; otherwise the banner's
                    // info text is sent instead. Title, share type, bannerId and genre are sent in
                    // both cases.
                    if (!TextUtils.isEmpty(list2.get(position).getUrl())) {//跳转url
                        intent.putExtra("url", list2.get(position).getUrl());
                    } else {//跳转html5
                        intent.putExtra("info", list2.get(position).getInfo());
                    }
                    intent.putExtra("title", list2.get(position).getTitle());
                    intent.putExtra("type", "share");
                    android.util.Log.e("url", list2.get(position).getUrl() + "");
                    android.util.Log.e("info", list2.get(position).getInfo() + "");
                    intent.putExtra("bannerId", list2.get(position).getBannerId());
                    // Genre is turned into a string by concatenation, so a numeric genre 3 becomes
                    // "3".
                    intent.putExtra("genre", "" + list2.get(position).getGenre());
                    startActivity(intent);
                }
            });
            ImageLoader.getInstance().displayImage(list2.get(position).getBannerBeanImage(), imageView);
            return imageView;
        }
    }


    @Override
    public void getHomeBean(HomeBean homeBean) {

        this.homeBean = homeBean;
        // Only the exact string "0" hides the unread dot; any other value, including null, shows
        // it.
        if ("0".equals(homeBean.getMessageCount())) {
            tv_message_dian.setVisibility(View.GONE);
        } else {
            tv_message_dian.setVisibility(View.VISIBLE);
        }
        productListBeen = homeBean.getProductList();
        questionBeen = homeBean.getQuestion();
        mainProductListAdapter.setList(homeBean.getProductList());
        homeInteractiveAskQuestiondapter.setList(homeBean.getQuestion());
        // Type "2" means the user has an unsolved emergency request, so the chat prompt appears
        // every time data with that type arrives.
        errorexittype = homeBean.getType();
        if (!TextUtils.isEmpty(errorexittype) && errorexittype.equals("2")) {
            popchat();
        }
    }

    public void popchat() {
        final PopDwonHintFive popDwonHintFive = new PopDwonHintFive(tv_message_dian, getActivity());
        popDwonHintFive.tv_pop_dwoncount.setText("您有未解决的紧急求助信息\n请进入聊天页面");
        popDwonHintFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup; submit opens the chat first and then closes it.
                switch (v.getId()) {
                    case R.id.tv_pop_dwonhint_cancel:
                        popDwonHintFive.dismiss();
                        break;

                    case R.id.tv_pop_dwonhint_submit:
                        getchat();
                        popDwonHintFive.dismiss();
                        break;
                }
            }
        });
        popDwonHintFive.showAsDropDown();
    }

    public void getchat() {
        // Every value comes from the HomeBean stored by the last getHomeBean, so this must run
        // after that callback.
        String headImg = homeBean.getHeadImg();
        String nickname = homeBean.getNickname();
        String questionId = homeBean.getQuestionId();
        String phone = homeBean.getPhone();
        String byUserId = homeBean.getByUserId();
        String solveType = homeBean.getSolveType();
        Log.e("首页获取到的值", headImg + "   " + nickname + "    " + questionId + "     " + byUserId + "    " + phone + "  " + solveType);
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("headImg", headImg);
        intent.putExtra("nickname", nickname);
        intent.putExtra("questionId", questionId);
        intent.putExtra("phone", phone);
        intent.putExtra("touchaunflag", "2");
        // solveType "1" or "2" is copied as the flag extra; an empty or any other value sends no
        // flag at all.
        if (!TextUtils.isEmpty(solveType)) {
            if (solveType.equals("1")) {
                intent.putExtra("flag", "1");
            } else if (solveType.equals("2")) {
                intent.putExtra("flag", "2");
            }
        }
        intent.putExtra("elpertid", byUserId);
        startActivity(intent);
    }


    @Override
    public void getCanWatchBean(CanWatchQuestionBean canWatchQuestionBean, int position) {


        // isPass "1" opens the question directly when the integral is "0" and otherwise through
        // the integral popup; "2" shows the server message, and any other value does nothing.
        switch (canWatchQuestionBean.getIsPass()) {
            case "1"://可跳转
                if ("0".equals(canWatchQuestionBean.getIntegral())) {
                    unAlertIntent(position, questionBeen);
                } else {
                    alertIntent(position, questionBeen, canWatchQuestionBean.getIntegral());
                }

                break;
            case "2"://不可跳转
                makeText(canWatchQuestionBean.getMessage());
                break;
        }
    }

    /**
     * 百度统计
     */
    private void stat() {
        // The send strategy is set before StatService.start so that logs are sent on app start.
        StatService.setSendLogStrategy(this, SendStrategyEnum.APP_START, 1, false);
        StatService.start(this);
    }
}

/*
 * Shows a paged list of live sessions under a banner header, with four filter strips above it.
 * Tapping a row opens its detail screen. The fragment is the VideoPlayFace callback of a
 * VideoPlayP presenter. onResume, pull-to-load and every filter confirmation ask the presenter for
 * a page, and rows, banners and category lists come back through the get...Bean methods. The three
 * category filters keep comma-joined id strings and the fourth keeps a pair of sort flags, all
 * exposed through the interface getters. The page field decides whether returned rows replace or
 * extend the adapter.
 */
package com.elsanix.myframe.ui.Interaction;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.banner.BaseBannerView;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.PopAboutCountAdapter;
import com.elsanix.myframe.adapter.VideoPlayAdapter;
import com.elsanix.myframe.beans.BannerBean;
import com.elsanix.myframe.beans.GuideBeans;
import com.elsanix.myframe.beans.ProjectTypeBean;
import com.elsanix.myframe.beans.VideoBean;
import com.elsanix.myframe.beans.VideoPlayBean;
import com.elsanix.myframe.pop.ProjectComparsionGuidesPop;
import com.elsanix.myframe.pop.ProjectComparsionProjectTypePop;
import com.elsanix.myframe.pop.ProjectComparsionVideoPop2;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.ui.web.WebUI;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements both the presenter's callback interface and XListView's load listener, so one object
 * receives data replies as well as pull-to-refresh and load-more events.
 */
public class VideoPlayFragment extends BaseFragment implements VideoPlayP.VideoPlayFace , XListView.IXListViewListener{
    private VideoPlayP videoPlayP;
    private XListView xListView;
    /**
     * Page number of the latest request. onResume and every filter change set it to 1, and onLoad
     * sets it to the listener's value. getBeans compares it with 1 to choose between replacing and
     * appending rows, so it must be set before the request it belongs to.
     */
    private int page = 1;
    @ViewInject(R.id.vp_banner)
    private ViewPager vp_banner;
    @ViewInject(R.id.ll_banner)
    private LinearLayout ll_banner;
    @ViewInject(R.id.tx_videoplanting_filtrate1)
    private TextView tx_videoplanting_filtrate1;
    @ViewInject(R.id.tx_videoplanting_filtrate2)
    private TextView tx_videoplanting_filtrate2;
    @ViewInject(R.id.tx_videoplanting_filtrate3)
    private TextView tx_videoplanting_filtrate3;
    @ViewInject(R.id.tx_videoplanting_filtrate4)
    private TextView tx_videoplanting_filtrate4;
    @ViewInject(R.id.im_videoplanting_filtrate1)
    private ImageView im_videoplanting_filtrate1;
    @ViewInject(R.id.im_videoplanting_filtrate2)
    private ImageView im_videoplanting_filtrate2;
    @ViewInject(R.id.im_videoplanting_filtrate3)
    private ImageView im_videoplanting_filtrate3;
    @ViewInject(R.id.im_videoplanting_filtrate4)
    private ImageView im_videoplanting_filtrate4;
    @ViewInject(R.id.ll_videoplanting_filtrateline)
    private LinearLayout ll_videoplanting_filtrateline;
    private BannerUtils<BannerBean> bannerUtils;
    /**
     * Banner data shared with BannerView, which indexes it by page position; it holds the list
     * from the latest getBannerBean call.
     */
    private List<BannerBean> list;
    private VideoPlayAdapter<VideoPlayBean> videoPlayAdapter;
    /**
     * Each filter popup stays null until its category reply arrives, and the matching brandpop
     * method returns without doing anything while it is null.
     */
    private ProjectComparsionVideoPop2 projectComparsionVideoPop2;
    private ProjectComparsionProjectTypePop projectComparsionProjectTypePop;
    private ProjectComparsionGuidesPop projectComparsionGuidesPop;
    /**
     * Comma-joined ids chosen in the live-category (myId), product-category (myId2) and industry
     * (myId3) filters. Each is null until its filter is first confirmed and empty when confirmed
     * with nothing selected.
     */
    private String myId;
    private String myId2;
    private String myId3;
    /**
     * Sort flags set by the fourth filter. After a choice, one of them is "desc" and the other is
     * empty; before any choice both are null.
     */
    private String abort_time;
    private String apply_time;
    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.videoplay_fragment, container, false);
        xListView = (XListView) view.findViewById(R.id.xlv_videoplay);
        View view2 = View.inflate(getActivity(), R.layout.include_banner3, null);
        // Passing a null listener still marks the header clickable, so taps on the banner area are
        // taken by the header view instead of reaching the list's item-click listener.
        view2.setOnClickListener(null);
        // Added before prepareData sets the adapter; the list then wraps the adapter behind this
        // header, shifting every row's position by one.
        xListView.addHeaderView(view2);
    }

    @Override
    protected void setControlBasis() {
        // Hands this fragment to the presenter as its callback. onResume and every filter call
        // videoPlayP, so this must run before them.
        videoPlayP = new VideoPlayP(this, getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Requests page 1, so the reply replaces the rows. It also reloads the category lists, and
        // each response rebuilds its filter popup.
        page = 1;
        videoPlayP.liveList(page);
        videoPlayP.showArtClassify("3");
        videoPlayP.showArtClassify("2");
        videoPlayP.getProductCategory();
        videoPlayP.selectBannerList("3");
    }

    @Override
    protected void prepareData() {
        // Expects loadViewLayout to have run first, since it uses xListView.
        bannerUtils = new BannerUtils<BannerBean>();
        videoPlayAdapter = new VideoPlayAdapter<VideoPlayBean>();
        xListView.setAdapter(videoPlayAdapter);
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), VideoPlayParticularsUI.class);
                // Looks the row up by id rather than by position, because position also counts the
                // banner header in front of the rows.
                intent.putExtra("liveId", ((VideoPlayBean) videoPlayAdapter.getItem(id)).getLiveId());
                getActivity().startActivity(intent);
            }
        });
    }

    @OnClick({R.id.ll_videoplanting_filtrate1, R.id.ll_videoplanting_filtrate2, R.id.ll_videoplanting_filtrate3, R.id.ll_videoplanting_filtrate4})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_videoplanting_filtrate1:
                brandpop(tx_videoplanting_filtrate1);
                break;
            case R.id.ll_videoplanting_filtrate2:
                brandpop2(tx_videoplanting_filtrate2);
                break;
            case R.id.ll_videoplanting_filtrate3:
                brandpop3(tx_videoplanting_filtrate3);
                break;
            case R.id.ll_videoplanting_filtrate4:
                // Marks the strip as active. rgb(1, 164, 243) is the same colour as the #01a4f3
                // used by the other strips, and the dismiss listener below restores grey.
                tx_videoplanting_filtrate4.setTextColor(Color.rgb(1, 164, 243));
                im_videoplanting_filtrate4.setImageResource(R.drawable.down);
                View popupView4 = inflater.inflate(R.layout.pop_aboutcount, null);
                final ListView lsvMore4 = (ListView) popupView4.findViewById(R.id.xlistview_pop_Servicetime_xlistView);
                LinearLayout ll_pop_aboutcount4 = (LinearLayout) popupView4.findViewById(R.id.ll_pop_aboutcount);
                // A fresh popup and adapter are built on every tap, holding two fixed labels.
                final PopAboutCountAdapter<String> popAboutCountAdapter4 = new PopAboutCountAdapter();
                lsvMore4.setAdapter(popAboutCountAdapter4);
                ArrayList<String> list4 = new ArrayList<String>();
                list4.add("报名时间");
                list4.add("报名截止时间");
                popAboutCountAdapter4.setList(list4);

                final PopupWindow window4 = new PopupWindow(popupView4, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Semi-transparent black backdrop with alpha 0x60 out of 0xff. Setting a
                // background drawable together with focusable and outside-touchable lets a tap
                // outside close the window.
                window4.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#60000000")));
                window4.setFocusable(true);
                window4.setOutsideTouchable(true);
                // Below API 24 the window hangs under the filter line with a 5 px drop. From API
                // 24 on it is placed at the top-left of the window, lowered by the sum of the
                // dm140 and dm080 dimensions.
                if (Build.VERSION.SDK_INT < 24) {
                    window4.showAsDropDown(ll_videoplanting_filtrateline, 0, 5);
                } else {
                    window4.showAtLocation(ll_videoplanting_filtrateline, 0, 0, (int) getResources().getDimension(R.dimen.dm140) + (int) getResources().getDimension(R.dimen.dm080));
                }

                lsvMore4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Choosing the first label sets apply_time to descending and clears
                        // abort_time; any other row does the reverse. Either way the list restarts
                        // at page 1, so getBeans replaces the rows.
                        popAboutCountAdapter4.setSeclection(position);
                        if ("报名时间".equals(popAboutCountAdapter4.getItem(id).toString().trim())) {
                            apply_time = "desc";
                            abort_time = "";
                            page = 1;
                            videoPlayP.liveList(page);
                        } else {
                            apply_time = "";
                            abort_time = "desc";
                            page = 1;
                            videoPlayP.liveList(page);
                        }
                        window4.dismiss();
                    }
                });
                // Taps on the popup's own container close it without changing the sort.
                ll_pop_aboutcount4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window4.dismiss();
                    }
                });
                // Runs however the window closes, returning the strip to its grey, inactive look.
                window4.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tx_videoplanting_filtrate4.setTextColor(Color.parseColor("#666666"));
                        im_videoplanting_filtrate4.setImageResource(R.drawable.down_default);
                    }
                });
                break;
        }

    }
    /*
    * 弹出直播分类筛选
    * */
    private void brandpop(final TextView v) {
        // Shows the live-category popup under the tapped strip. Returns early if getVideoBean has
        // not yet built the popup, so a tap before that reply does nothing.
        if (projectComparsionVideoPop2 == null) {
            return;
        }
        v.setTextColor(Color.parseColor("#01a4f3"));
        Drawable nav_up = getResources().getDrawable(R.drawable.down);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        v.setCompoundDrawables(null, null, nav_up, null);
        // The listener is replaced each time the popup opens. The ll_pop_aboutproduct id calls
        // setSelecttypeidlist() and closes without reloading. btn_ensure turns the popup's
        // selection into myId and reloads from page 1.
        projectComparsionVideoPop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_pop_aboutproduct:
                        projectComparsionVideoPop2.setSelecttypeidlist();
                        projectComparsionVideoPop2.dismiss();
                        break;
                    case R.id.btn_ensure:
                        List<String> list = projectComparsionVideoPop2.getSelecttypeidlist();
                        // Drops repeated ids in place, keeping the first occurrences, before they
                        // are joined.
                        List<String> lists = removeDuplicate(list);
                        myId = "";
                        for (int i = 0; i < lists.size(); i++) {
                            // Each id is prepended, so the string ends up in reverse selection
                            // order with a trailing comma: for ["4", "7"] it goes "4," and then
                            // "7,4,".
                            myId = lists.get(i) + "," + myId;
                        }
                        if (!TextUtils.isEmpty(myId)) {
                            // Removes that trailing comma, giving "7,4". With no ids the string
                            // stays empty and this step is skipped.
                            myId = myId.substring(0, myId.length() - 1);
                        }


                        page = 1;
                        videoPlayP.liveList(page);
                        projectComparsionVideoPop2.dismiss();
                        break;
                }
            }
        });

        projectComparsionVideoPop2.showAsDropDown(v);
        // On dismissal the strip's text colour and arrow drawable go back to their defaults.
        projectComparsionVideoPop2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v.setTextColor(Color.parseColor("#666666"));
                Drawable nav_up = getResources().getDrawable(R.drawable.down_default);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                v.setCompoundDrawables(null, null, nav_up, null);
                projectComparsionVideoPop2.dismiss();
            }
        });
    }

    /*
    * 弹出行业筛选
    * */
    private void brandpop3(final TextView v) {
        // Same flow as brandpop, for the industry popup opened by the third strip; a confirmed
        // selection is written to myId3.
        if (projectComparsionGuidesPop == null) {
            return;
        }
        v.setTextColor(Color.parseColor("#01a4f3"));
        Drawable nav_up = getResources().getDrawable(R.drawable.down);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        v.setCompoundDrawables(null, null, nav_up, null);
        projectComparsionGuidesPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_pop_aboutproduct:
                        projectComparsionGuidesPop.setSelecttypeidlist();
                        projectComparsionGuidesPop.dismiss();
                        break;
                    case R.id.btn_ensure:
                        List<String> list = projectComparsionGuidesPop.getSelecttypeidlist();
                        List<String> lists = removeDuplicate(list);

                        myId3 = "";
                        for (int i = 0; i < lists.size(); i++) {
                            myId3 = lists.get(i) + "," + myId3;
                        }
                        if (!TextUtils.isEmpty(myId3)) {
                            myId3 = myId3.substring(0, myId3.length() - 1);
                        }
                        page = 1;
                        videoPlayP.liveList(page);
                        projectComparsionGuidesPop.dismiss();
                        break;
                }
            }
        });

        projectComparsionGuidesPop.showAsDropDown(v);
        projectComparsionGuidesPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v.setTextColor(Color.parseColor("#666666"));
                Drawable nav_up = getResources().getDrawable(R.drawable.down_default);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                v.setCompoundDrawables(null, null, nav_up, null);
                projectComparsionGuidesPop.dismiss();
            }
        });
    }

    /*
   * 弹出产品分类筛选
   * */
    private void brandpop2(final TextView v) {
        // Same flow as brandpop, for the product-category popup opened by the second strip; a
        // confirmed selection is written to myId2.
        if (projectComparsionProjectTypePop == null) {
            return;
        }
        v.setTextColor(Color.parseColor("#01a4f3"));
        Drawable nav_up = getResources().getDrawable(R.drawable.down);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        v.setCompoundDrawables(null, null, nav_up, null);

        projectComparsionProjectTypePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_pop_aboutproduct:
                        projectComparsionProjectTypePop.setSelecttypeidlist();
                        projectComparsionProjectTypePop.dismiss();
                        break;
                    case R.id.btn_ensure:
                        List<String> list = projectComparsionProjectTypePop.getSelecttypeidlist();
                        List<String> lists = removeDuplicate(list);
                        myId2 = "";
                        for (int i = 0; i < lists.size(); i++) {
                            myId2 = lists.get(i) + "," + myId2;
                        }
                        if (!TextUtils.isEmpty(myId2)) {
                            myId2 = myId2.substring(0, myId2.length() - 1);
                        }
                        page = 1;
                        videoPlayP.liveList(page);
                        projectComparsionProjectTypePop.dismiss();
                        break;
                }
            }
        });

        projectComparsionProjectTypePop.showAsDropDown(v);
        projectComparsionProjectTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v.setTextColor(Color.parseColor("#666666"));
                Drawable nav_up = getResources().getDrawable(R.drawable.down_default);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                v.setCompoundDrawables(null, null, nav_up, null);
                projectComparsionProjectTypePop.dismiss();
            }
        });
    }

    /**
     * Removes duplicates by copying into a LinkedHashSet, which keeps insertion order, and then
     * refilling the same list. The caller's list is changed and returned: ["a", "b", "a"] becomes
     * ["a", "b"].
     */
    public static List<String> removeDuplicate(List<String> list) {
        Set<String> set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    @OnClick(R.id.tv_Questionnaire)
    public void questionnaire(View view) {
        Intent intent = new Intent(getActivity(), WebUI.class);
        // The address is the host string followed by the questionnaire path, with the
        // application's getC() value appended as the c query parameter.
        intent.putExtra("url", application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.questionnaire))+"?c="+application.getC());
        intent.putExtra("title", "问卷调查");
        getActivity().startActivity(intent);
    }

    @Override
    public String getLiveCategoryId() {
        return myId;
    }

    @Override
    public String getProductCategoryId() {
        return myId2;
    }

    @Override
    public String getIndustryId() {
        return myId3;
    }
    @Override
    public String getAbort_time() {
        return abort_time;
    }
    @Override
    public String getApply_time() {
        return apply_time;
    }

    @Override
    public String getSearchName() {
        // This screen has no search text, so it always returns null.
        return null;
    }

    @Override
    public void getBeans(List<VideoPlayBean> videoPlayBean) {
        // Page 1 replaces the adapter's rows and any other page appends them. page must therefore
        // already hold the number of the request this reply answers.
        if (page == 1) {
            videoPlayAdapter.setList(videoPlayBean);
        } else {
            videoPlayAdapter.addList(videoPlayBean);
        }
    }

    @Override
    public void getBannerBean(List<BannerBean> bannerlist) {
        // Stored before the banner is built, because BannerView reads list by position.
        this.list = bannerlist;
        bannerUtils.setActivity(getActivity());
        // The condition reduces to exactly one banner. The dot indicator is hidden in that case
        // and shown for zero or several banners.
        if (bannerlist.size() != 0&&bannerlist.size()==1) {
            ll_banner.setVisibility(View.GONE);
        } else {
            ll_banner.setVisibility(View.VISIBLE);
        }
        bannerUtils.setViewPager(vp_banner);
        bannerUtils.setDianGroup(ll_banner);
        bannerUtils.setColorTrue(Color.parseColor("#ff0000"));
        bannerUtils.setColorFalse(Color.parseColor("#ffffff"));
        bannerUtils.setColorFalse(getResources().getColor(R.color.main));
        bannerUtils.setColorTrue(getResources().getColor(R.color.blue));
        bannerUtils.setDianSize(15);
        bannerUtils.setList(list);
        bannerUtils.setDefaultImg(R.drawable.banner);
        bannerUtils.setBaseBannerView(new BannerView());
        bannerUtils.info();
    }

    @Override
    public void getVideoBean(List<VideoBean> videoBeen) {
        // The category list goes into the application singleton first, and only then is the popup
        // built. Any earlier popup object is replaced.
        MyApplication.getInstance().setLiveBean(videoBeen);

        projectComparsionVideoPop2 = new ProjectComparsionVideoPop2(ll_videoplanting_filtrateline, getActivity(), R.layout.pop_comparsion);
    }

    @Override
    public void getGuideBeans(List<GuideBeans> guideBeens) {
        MyApplication.getInstance().setGuideBeans(guideBeens);

        projectComparsionGuidesPop = new ProjectComparsionGuidesPop(ll_videoplanting_filtrateline, getActivity(), R.layout.pop_comparsion);
    }

    @Override
    public void getProjectTypeBean(List<ProjectTypeBean> projectTypeBeen) {
        MyApplication.getInstance().setProjectTypeBean(projectTypeBeen);
        projectComparsionProjectTypePop = new ProjectComparsionProjectTypePop(ll_videoplanting_filtrateline, getActivity(), R.layout.pop_comparsion);
    }

    @Override
    public void onLoad(int i) {
        page = i;
        if (i == 1) {
            videoPlayP.liveList(page);
            videoPlayP.selectBannerList("3");
        } else {
            videoPlayP.liveList(page);
            videoPlayP.selectBannerList("3");
        }
    }
    /**
     * Builds one banner page per position by reading the fragment's list field.
     */
    private class BannerView extends BaseBannerView {

        @Override
        protected View getView(final int i) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loads the image with full disk caching and shows it first as a thumbnail at a tenth
            // of full size.
            Glide.with(getActivity()).load(list.get(i).getBannerBeanImage()).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WebUI.class);
                    // Banners without a url pass their info text instead. In both cases the web
                    // screen also receives the title, the bannerId, a share type and a live
                    // source.
                    if (TextUtils.isEmpty(list.get(i).getUrl())) {
                        intent.putExtra("info", list.get(i).getInfo());
                    } else {
                        intent.putExtra("url", list.get(i).getUrl());
                    }
                    intent.putExtra("title", list.get(i).getTitle());
                    intent.putExtra("type", "share");
                    intent.putExtra("bannerId", list.get(i).getBannerId());
                    intent.putExtra("from", "live");
                    startActivity(intent);
                }

            });
            return imageView;
        }
    }
}

/*
 * Shows a paged list of video sets with four filter dropdowns above it, acting as the view side of
 * VideoPlantingP. The fragment asks the presenter for filter sources and list pages, and the
 * presenter reads the current filters back through the getter methods and delivers results to the
 * get… callbacks. Each filter pop is built only when its source data arrives. Each confirmed
 * choice becomes a comma-joined id string, resets page to 1 and reloads. The shared page field
 * decides whether getBeans replaces or appends rows. Tapping a row first asks the presenter
 * whether the set can be watched.
 */
package com.elsanix.myframe.ui.Interaction;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.mutils.adapter.OnItemGridClickListener;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.PopAboutCountAdapter;
import com.elsanix.myframe.adapter.VideoPlantingAdapter;
import com.elsanix.myframe.beans.CanWatchQuestionBean;
import com.elsanix.myframe.beans.GuideBeans;
import com.elsanix.myframe.beans.ProjectTypeBean;
import com.elsanix.myframe.beans.VideoBean;
import com.elsanix.myframe.beans.VideoPlantingBean;
import com.elsanix.myframe.pop.PopDwonHint;
import com.elsanix.myframe.pop.ProjectComparsionGuidesPop;
import com.elsanix.myframe.pop.ProjectComparsionProjectTypePop;
import com.elsanix.myframe.pop.ProjectComparsionVideoPop;
import com.elsanix.myframe.ui.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements VideoPlantingFace so the presenter can query filters and hand back results, and
 * IXListViewListener so the list's refresh and load-more reach onLoad.
 */
public class VideoPlantingFragment extends BaseFragment implements VideoPlantingP.VideoPlantingFace, XListView.IXListViewListener {

    private XListView xListView;
    private VideoPlantingP videoPlantingP;
    private List<VideoPlantingBean> videoPlantingBeanList;
    private VideoPlantingAdapter videoPlantingAdapter;
    /**
     * The page most recently requested, starting at 1. getBeans reads it to choose between
     * replacing and appending, so it must be set before every videoList call.
     */
    private int page = 1;

    @ViewInject(R.id.ll_videoplanting_filtrateline)
    private LinearLayout ll_videoplanting_filtrateline;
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
    /**
     * These five strings are what the presenter reads through the getters. Each stays null until
     * its dropdown is first confirmed, and a confirmed empty selection leaves the id as "".
     */
    private String myId;//视频分类id
    private String myId2;//分类id
    private String myId3;//行业id
    /**
     * The sort dropdown sets these as a pair: after a choice exactly one holds "desc" and the
     * other holds "".
     */
    private String updatetime;//更新时间排序
    private String playamount;//播放数量排序

    /**
     * Hold the last confirmed video-class selection. removeDuplicate returns the list it was
     * given, so after a confirm both fields point to the same object.
     */
    private List<String> list;
    private List<String> lists;
    /**
     * Stay null until the matching get… callback builds them; the brandpop methods return early
     * while they are null.
     */
    private ProjectComparsionVideoPop projectComparsionVideoPop;
    private ProjectComparsionProjectTypePop projectComparsionProjectTypePop;
    private ProjectComparsionGuidesPop projectComparsionGuidesPop;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        this.view = inflater.inflate(R.layout.videoplanting_fragment, container, false);
        // Looked up here because prepareData later attaches the adapter and the load listener to
        // this view.
        xListView = (XListView) view.findViewById(R.id.gv_radio_pager);
    }

    @Override
    protected void setControlBasis() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The filter sources and the list are requested again on every resume. The list restarts
        // at page 1, so the reply replaces the rows.
        videoPlantingP.showArtClassify("4");
        videoPlantingP.showArtClassify("2");
        videoPlantingP.getProductCategory();
        page = 1;
        videoPlantingP.videoList(page);
    }

    @Override
    protected void prepareData() {
        videoPlantingP = new VideoPlantingP(this, getActivity());
        videoPlantingP.showArtClassify("4");
        videoPlantingP.showArtClassify("2");
        videoPlantingP.getProductCategory();
        videoPlantingBeanList = new ArrayList<>();
        videoPlantingAdapter = new VideoPlantingAdapter(2);
        xListView.setAdapter(videoPlantingAdapter);
        xListView.setXListViewListener(VideoPlantingFragment.this);
        // The clicked position travels through checkVideoIntegral and comes back as i in
        // getCanWatchBean, where it indexes videoPlantingBeanList.
        videoPlantingAdapter.setOnItemGridClickListener(new OnItemGridClickListener() {
            @Override
            public void OnItemClick(Object object, int position) {
                videoPlantingP.checkVideoIntegral(videoPlantingBeanList.get(position).getSubjectId(),position);
            }
        });
    }

    //视频
    @OnClick(R.id.ll_videoplanting_filtrate1)
    public void ll_videoplanting_filtrate1(View v) {
        brandpop(tx_videoplanting_filtrate1);
    }

    //分类
    @OnClick(R.id.ll_videoplanting_filtrate2)
    public void ll_videoplanting_filtrate2(View v) {
        brandpop2(tx_videoplanting_filtrate2);
    }
    //行业
    @OnClick(R.id.ll_videoplanting_filtrate3)
    public void ll_videoplanting_filtrate3(View v) {
        brandpop3(tx_videoplanting_filtrate3);
    }

    @OnClick(R.id.ll_videoplanting_filtrate4)
    public void ll_videoplanting_filtrate4(View v) {
        // Color.rgb(1, 164, 243) is the same highlight as "#01a4f3" in the other dropdowns; the
        // dismiss listener below restores "#666666" and down_default.
        tx_videoplanting_filtrate4.setTextColor(Color.rgb(1, 164, 243));
        im_videoplanting_filtrate4.setImageResource(R.drawable.down);
        // A new popup and adapter are built on every tap, holding the two fixed sort options.
        View popupView4 = inflater.inflate(R.layout.pop_aboutcount, null);
        final ListView lsvMore4 = (ListView) popupView4.findViewById(R.id.xlistview_pop_Servicetime_xlistView);
        LinearLayout ll_pop_aboutcount4 = (LinearLayout) popupView4.findViewById(R.id.ll_pop_aboutcount);
        final PopAboutCountAdapter<String> popAboutCountAdapter4 = new PopAboutCountAdapter<String>();
        lsvMore4.setAdapter(popAboutCountAdapter4);
        ArrayList<String> list4 = new ArrayList<String>();
        list4.add("更新时间");
        list4.add("播放数量");
        popAboutCountAdapter4.setList(list4);
        final PopupWindow window4 = new PopupWindow(popupView4,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A full-screen window with a black background at alpha 0x60 dims everything behind the
        // list of options.
        window4.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#60000000")));
        window4.setFocusable(true);
        window4.setOutsideTouchable(true);
        // Below API 24 the window drops down from the filter bar with a 5 px offset. From 24 up it
        // is placed at an absolute y equal to dm140 plus dm080.
        if (android.os.Build.VERSION.SDK_INT < 24) {
            window4.showAsDropDown(ll_videoplanting_filtrateline, 0, 5);
        } else {
            //只兼容版本24以上（包括24）
            window4.showAtLocation(ll_videoplanting_filtrateline, Gravity.NO_GRAVITY, 0,
                    (int) getResources().getDimension(R.dimen.dm140) + (int) getResources().getDimension(R.dimen.dm080));
        }
        lsvMore4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popAboutCountAdapter4.setSeclection(i);
                // The option is matched by its text, so any entry other than the update-time one
                // selects play-count sorting.
                if ("更新时间".equals(popAboutCountAdapter4.getItem(l).toString().trim())) {
                    updatetime = "desc";
                    playamount = "";
                    page = 1;
                    videoPlantingP.videoList(page);
                } else {
                    updatetime = "";
                    playamount ="desc";
                    page = 1;
                    videoPlantingP.videoList(page);
                }
                window4.dismiss();
            }
        });
        // A tap on the container around the list closes the window without changing the sort.
        ll_pop_aboutcount4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                window4.dismiss();
            }
        });
        window4.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tx_videoplanting_filtrate4.setTextColor(Color.parseColor("#666666"));
                im_videoplanting_filtrate4.setImageResource(R.drawable.down_default);
            }
        });
    }

    /**
     * Opens the video-class dropdown under v, or does nothing until getVideoBean has built the
     * pop. The click and dismiss listeners are set again on every open, so each open overwrites
     * the previous handlers.
     */
    public void brandpop(final TextView v) {
        if (projectComparsionVideoPop == null) {
            return;
        }
        v.setTextColor(Color.parseColor("#01a4f3"));
        Drawable nav_up2 = getResources().getDrawable(R.drawable.down);
        nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(), nav_up2.getMinimumHeight());
        v.setCompoundDrawables(null, null, nav_up2, null);//根据位置安装图标
        projectComparsionVideoPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_pop_aboutproduct:
                        // This branch calls setSelecttypeidlist and closes; myId and the list are
                        // left as they were and nothing is reloaded.
                        projectComparsionVideoPop.setSelecttypeidlist();
                        projectComparsionVideoPop.dismiss();
                        break;
                    case R.id.btn_ensure:
                        list = projectComparsionVideoPop.getSelecttypeidlist();
                        // Duplicates are dropped, keeping first-occurrence order.
                        lists = removeDuplicate(list);
                        myId = "";
                        // Each id is prepended, so the result is reversed and ends with a comma.
                        // For ["3","5","3"], dedupe gives ["3","5"], the loop builds "3," then
                        // "5,3,", and the trim below yields "5,3".
                        for (int i = 0; i < lists.size(); i++) {

                            myId = lists.get(i) + "," + myId;
                        }
                        // With nothing selected myId stays "" and the substring is skipped, so
                        // there is no index error.
                        if (!TextUtils.isEmpty(myId)) {
                            myId = myId.substring(0, myId.length() - 1);
                        }
                        page = 1;
                        videoPlantingP.videoList(page);
                        projectComparsionVideoPop.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        // The dismiss listener is installed after showing. It resets v's color and arrow however
        // the pop closes.
        projectComparsionVideoPop.showAsDropDown(v);
        projectComparsionVideoPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v.setTextColor(Color.parseColor("#666666"));
                Drawable nav_up2 = getResources().getDrawable(R.drawable.down_default);
                nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(), nav_up2.getMinimumHeight());
                v.setCompoundDrawables(null, null, nav_up2, null);//根据位置安装图标
                projectComparsionVideoPop.dismiss();
            }
        });

    }
    /**
     * Same flow as brandpop, but for the category pop built in getProjectTypeBean; a confirm
     * writes myId2.
     */
    public void brandpop2(final TextView v) {
        if (projectComparsionProjectTypePop == null) {
            return;
        }
        v.setTextColor(Color.parseColor("#01a4f3"));
        Drawable nav_up2 = getResources().getDrawable(R.drawable.down);
        nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(), nav_up2.getMinimumHeight());
        v.setCompoundDrawables(null, null, nav_up2, null);//根据位置安装图标
        projectComparsionProjectTypePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_pop_aboutproduct:
                        projectComparsionProjectTypePop.setSelecttypeidlist();
                        projectComparsionProjectTypePop.dismiss();
                        break;
                    case R.id.btn_ensure:
                        // Built the same way as myId, so ["7","9"] becomes "9,7".
                        List<String> list10 = projectComparsionProjectTypePop.getSelecttypeidlist();
                        List<String> lists10 = removeDuplicate(list10);
                        myId2 = "";
                        for (int i = 0; i < lists10.size(); i++) {
                            myId2 = lists10.get(i) + "," + myId2;
                        }
                        if (!TextUtils.isEmpty(myId2)) {
                            myId2 = myId2.substring(0, myId2.length() - 1);
                        }
                        page = 1;
                        videoPlantingP.videoList(page);
                        projectComparsionProjectTypePop.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        projectComparsionProjectTypePop.showAsDropDown(v);
        projectComparsionProjectTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v.setTextColor(Color.parseColor("#666666"));
                Drawable nav_up2 = getResources().getDrawable(R.drawable.down_default);
                nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(), nav_up2.getMinimumHeight());
                v.setCompoundDrawables(null, null, nav_up2, null);//根据位置安装图标
                projectComparsionProjectTypePop.dismiss();
            }
        });
    }
    /**
     * Same flow as brandpop, but for the industry pop built in getGuideBeans; a confirm writes
     * myId3. In the reset branch this pop is dismissed before setSelecttypeidlist runs, unlike the
     * other two.
     */
    public void brandpop3(final TextView v) {
        if (projectComparsionGuidesPop == null) {
            return;
        }
        v.setTextColor(Color.parseColor("#01a4f3"));
        Drawable nav_up2 = getResources().getDrawable(R.drawable.down);
        nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(), nav_up2.getMinimumHeight());
        v.setCompoundDrawables(null, null, nav_up2, null);//根据位置安装图标
        projectComparsionGuidesPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_pop_aboutproduct:
                        projectComparsionGuidesPop.dismiss();
                        projectComparsionGuidesPop.setSelecttypeidlist();
                        break;
                    case R.id.btn_ensure:
                        List<String> list11 = projectComparsionGuidesPop.getSelecttypeidlist();
                        List<String> lists11 = removeDuplicate(list11);
                        myId3 = "";
                        for (int i = 0; i < lists11.size(); i++) {
                            myId3 = lists11.get(i) + "," + myId3;
                        }
                        if (!TextUtils.isEmpty(myId3)) {
                            myId3 = myId3.substring(0, myId3.length() - 1);
                        }
                        page = 1;
                        videoPlantingP.videoList(page);
                        projectComparsionGuidesPop.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        projectComparsionGuidesPop.showAsDropDown(v);
        projectComparsionGuidesPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v.setTextColor(Color.parseColor("#666666"));
                Drawable nav_up2 = getResources().getDrawable(R.drawable.down_default);
                nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(), nav_up2.getMinimumHeight());
                v.setCompoundDrawables(null, null, nav_up2, null);//根据位置安装图标
                projectComparsionGuidesPop.dismiss();
            }
        });
    }

    /**
     * Clears the passed list in place and refills it from a LinkedHashSet, so callers' references
     * see the result. ["a","b","a"] becomes ["a","b"], and a null list throws NullPointerException
     * from addAll.
     */
    public static List<String> removeDuplicate(List<String> list) {
        Set set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * Each filter getter returns null before its dropdown is ever confirmed, and "" after an empty
     * confirm.
     */
    @Override
    public String getVideoClassId() {
        return myId;
    }

    @Override
    public String getCategoryId() {
        return myId2;
    }

    @Override
    public String getIndustryId() {
        return myId3;
    }


    @Override
    public String getUpdatetime() {
        return updatetime;
    }

    @Override
    public String getPlayamount() {
        return playamount;
    }

    /**
     * This screen supplies no product id or search text, so the presenter always receives null for
     * both.
     */
    @Override
    public String getProductId() {
        return null;
    }

    @Override
    public String getSearchName() {
        return null;
    }

    @Override
    public void getBeans(List<VideoPlantingBean> videoPlantingBean) {
        // On page 1 the received list object itself becomes the backing list. Later pages are
        // appended to that same object and the whole list is handed to the adapter again.
        if (page == 1) {
            videoPlantingBeanList = videoPlantingBean;
            videoPlantingAdapter.setList(videoPlantingBean);
        } else {
            videoPlantingBeanList.addAll(videoPlantingBean);
            videoPlantingAdapter.setList(videoPlantingBeanList);
        }
    }

    @Override
    public void getVideoBean(List<VideoBean> videoBeen) {
        // Stores the source list on the MyApplication instance before constructing the pop. Each
        // call builds a fresh pop and drops the earlier one, but myId keeps its last confirmed
        // value.
        MyApplication.getInstance().setVideoBean(videoBeen);
        projectComparsionVideoPop = new ProjectComparsionVideoPop(ll_videoplanting_filtrateline, getActivity(), R.layout.pop_comparsion);
    }

    @Override
    public void getGuideBeans(List<GuideBeans> guideBeanses) {
        // Same pattern for the industry dropdown: store, then replace projectComparsionGuidesPop.
        MyApplication.getInstance().setGuideBeans(guideBeanses);
        projectComparsionGuidesPop = new ProjectComparsionGuidesPop(ll_videoplanting_filtrateline, getActivity(), R.layout.pop_comparsion);
    }

    @Override
    public void getProjectTypeBean(List<ProjectTypeBean> projectTypeBeenlist) {
        // Same pattern for the category dropdown: store, then replace
        // projectComparsionProjectTypePop.
        MyApplication.getInstance().setProjectTypeBean(projectTypeBeenlist);
        projectComparsionProjectTypePop = new ProjectComparsionProjectTypePop(ll_videoplanting_filtrateline, getActivity(), R.layout.pop_comparsion);
    }

    @Override
    public void getCanWatchBean(CanWatchQuestionBean canWatchQuestionBean,int i) {
        // Only the strings "1" and "2" lead anywhere; any other isPass value falls through and
        // nothing happens.
        switch (canWatchQuestionBean.getIsPass()){
            case "1":
                // Only the exact string "0" opens the detail screen directly with subjectId,
                // userId and img; any other integral value shows the points hint first.
                if ("0".equals(canWatchQuestionBean.getIntegral())){
                    Intent intent = new Intent(getActivity(), VideoPlantingParticularsUI.class);
                    intent.putExtra("subjectId",videoPlantingBeanList.get(i).getSubjectId());
                    intent.putExtra("userId",videoPlantingBeanList.get(i).getUserId());
                    intent.putExtra("img",videoPlantingBeanList.get(i).getSubjectImg());
                    getActivity().startActivity(intent);
                }else {
                    // The hint is anchored to the fragment's root view and its text includes the
                    // integral cost from the reply.
                    final PopDwonHint popDwonHint = new PopDwonHint(view,getActivity());
                    popDwonHint.tv_pop_dwoncount.setText("第一次查看该视频集需要花费"+ canWatchQuestionBean.getIntegral() +"个积分哦！");
                    popDwonHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_pop_dwonhint_cancel:
                                    popDwonHint.dismiss();
                                    break;
                                case R.id.tv_pop_dwonhint_submit:
                                    // Confirming opens the detail screen with subjectId and userId
                                    // from the row at index i.
                                    Intent intent = new Intent(getActivity(), VideoPlantingParticularsUI.class);
                                    intent.putExtra("subjectId",videoPlantingBeanList.get(i).getSubjectId());
                                    intent.putExtra("userId",videoPlantingBeanList.get(i).getUserId());
                                    getActivity().startActivity(intent);
                                    popDwonHint.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    popDwonHint.showAsDropDown();
                }
                break;
            case "2":
                // For "2" the server message is shown through makeText, and no screen is opened.
                makeText(canWatchQuestionBean.getMessage());
                break;
        }
    }

    @Override
    public void onLoad(int page) {
        // The page is stored before the request so getBeans can tell a refresh (1) from a
        // load-more. Both branches issue the same videoList call.
        this.page = page;
        if (page == 1) {
            videoPlantingP.videoList(page);
        } else {
            videoPlantingP.videoList(page);
        }
    }
}

/*
 * Shows one product's detail screen: name and price, a banner carousel, a parameter grid, average
 * rating bars, and one shared list that a radio group switches between a video list, a case and
 * image-text list, and a download list. ProjectDetailFragmentP is asked for data and replies
 * through the ProjectDetailFragmentFace callbacks (getBeans, getResult, getCaseBen, getVideoBean,
 * getDownBean, getBannerList, getCanWatchBean), and DownLoadFragmentP takes download requests and
 * replies through getDownWord. The field type, set when a tab is checked, decides which request
 * the scroll loader sends and how a list tap is handled. The page counters page, page1 and page2
 * are reset to 1 on each tab switch, and the list callbacks replace adapter content on page 1 but
 * append it on later pages. Rating scores picked in the evaluation popup are kept in four String
 * fields, which the score getters return.
 */
package com.elsanix.myframe.ui.resource.projectDetailFragment;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.banner.BaseBannerView;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.mutils.views.MyScrollView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ProductDownFragmentAdapter;
import com.elsanix.myframe.adapter.ProductInformationFragmentAdapter;
import com.elsanix.myframe.adapter.ProjectCaseFragmentAdapter;
import com.elsanix.myframe.adapter.ProjectVideoFragmentAdapter;
import com.elsanix.myframe.beans.AppraiseBean;
import com.elsanix.myframe.beans.BannerBean2;
import com.elsanix.myframe.beans.CanWatchQuestionBean;
import com.elsanix.myframe.beans.CaseBean;
import com.elsanix.myframe.beans.DownBean;
import com.elsanix.myframe.beans.DownWordBean;
import com.elsanix.myframe.beans.ProjectDetailFragmentBean;
import com.elsanix.myframe.beans.VideoPlantingBean;
import com.elsanix.myframe.beans.VipDownBean;
import com.elsanix.myframe.photoViewUtils.ImagePagerActivity;
import com.elsanix.myframe.pop.PopAppraise;
import com.elsanix.myframe.pop.PopDwonHint;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.ui.Interaction.VideoPlantingParticularsUI;
import com.elsanix.myframe.ui.resource.CaseListVideo;
import com.elsanix.myframe.ui.vip.MyDownUI;
import com.elsanix.myframe.ui.vip.fragment.DownLoadFragmentP;
import com.elsanix.myframe.ui.web.WebUI;
import com.elsanix.myframe.utils.DataCleanManager;
import com.elsanix.myframe.views.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 资源下项目详情里的详情界面
 */
public class ProjectDetailFragment extends BaseFragment implements DownLoadFragmentP.DownLoadFragmentFace, RadioGroup.OnCheckedChangeListener, ProjectDetailFragmentP.ProjectDetailFragmentFace {
    /**
     * Bound from the layout by the ViewInject annotation. getBeans fills this introduction text
     * but also sets the view GONE, so it is never shown.
     */
    @ViewInject(R.id.tv_project_detailfragment_productIntroduce)
    private TextView tv_project_detailfragment_productIntroduce;
    @ViewInject(R.id.tv_project_detailfragment_projectName)
    private TextView tv_project_detailfragment_projectName;//项目名字
    /**
     * Its check changes go to onCheckedChanged, which sets type and loads the matching list.
     */
    @ViewInject(R.id.rg_program_details)
    private RadioGroup rg_program_details;//项目
    @ViewInject(R.id.tv_project_detailfragment_sellPrice)
    private TextView tv_project_detailfragment_sellPrice;//价钱
    private List<View> views = new ArrayList<>();
    private int[] resours = {R.drawable.project, R.drawable.project, R.drawable.project, R.drawable.project, R.drawable.project};
    /**
     * One list view is shared by the video, case and download tabs. onCheckedChanged swaps its
     * adapter, so a position in the click listener indexes whichever adapter the current type
     * selects.
     */
    @ViewInject(R.id.mlv_project_detailfragment_case)
    private MyListView mlv_project_detailfragment_case;
    /**
     * Feeds the parameter grid; getBeans replaces its whole list.
     */
    private ProductInformationFragmentAdapter<ProjectDetailFragmentBean.ParamsBean> productInformationFragmentAdapter;
    /**
     * Built in initdown with a DownFace callback that starts the download flow for a tapped row.
     */
    private ProductDownFragmentAdapter<DownBean> productDownFragmentAdapter;
    @ViewInject(R.id.gridView_product_productinformationfragment)
    private MyGridView gridView_product_productinformationfragment;
    /**
     * Read from the "productId" argument in setControlBasis. It is returned by getProductId and
     * put into the detailed-parameter URL.
     */
    private String productId;
    @ViewInject(R.id.tv_banner)
    private TextView tv_banner;
    @ViewInject(R.id.vp_banner)
    private ViewPager vp_banner;
    @ViewInject(R.id.ll_banner)
    private LinearLayout ll_banner;
    /**
     * BannerView reads images from this list by position, so getBannerList assigns it before
     * bannerUtils.info builds the pages.
     */
    private List<BannerBean2> listBanner;
    private BannerUtils<BannerBean2> bannerUtils;
    private ProjectDetailFragmentP projectDetailFragmentP;
    @ViewInject(R.id.tv_product_productinformationfragment_appraise)
    private TextView tv_product_productinformationfragment_appraise;
    @ViewInject(R.id.rb1)
    private RatingBar rb1;
    @ViewInject(R.id.rb2)
    private RatingBar rb2;
    @ViewInject(R.id.rb3)
    private RatingBar rb3;
    @ViewInject(R.id.rb4)
    private RatingBar rb4;
    /**
     * Comes from the application's stored detail bean in getBeans. If that bean is null, the
     * previous value is kept, and it starts as null.
     */
    private List<ProjectDetailFragmentBean.ParamsBean> params;
    private ProjectVideoFragmentAdapter<VideoPlantingBean> projectVideoFragmentAdapter;
    private ProjectCaseFragmentAdapter<CaseBean> projectCaseFragmentAdapter;
    @ViewInject(R.id.ll_no_content)
    private LinearLayout ll_no_content;
    @ViewInject(R.id.ll_info)
    private LinearLayout ll_info;
    /**
     * Hold only the latest page each callback delivered. The adapters hold the accumulated rows.
     */
    private List<CaseBean> caseBeen;
    private List<VideoPlantingBean> videoPlantingBeen;
    /**
     * The four scores start empty, and the submit button refuses to save until each one is set. A
     * rating of 3.5 is stored as "3.5". They are fields, so scores from an earlier popup are still
     * present when a new popup opens.
     */
    private String quality = "";
    private String facade = "";
    private String nature = "";
    private String service = "";
    /**
     * Its load callback passes the page number to fetch for the current tab.
     */
    @ViewInject(R.id.msv_project_detail)
    private MyScrollView msv_project_detail;
    //视频列表的页数
    private int page = 1;
    //图文介绍的页数
    private int page1 = 1;
    //下载列表的页数
    private int page2 = 1;
    //点击哪个类型
    private int type = 0;
    /**
     * 下载功能
     */
    public String downLoadPath; //下载的路径
    /**
     * Created in loadViewLayout with this fragment as its callback. initdown's handlers call
     * saveDownload on it with businessId.
     */
    DownLoadFragmentP downLoadFragmentP;
    private List<DownBean> downBeen;


    /**
     * Inflates project_detailfragment into the inherited view field, which getCanWatchBean later
     * uses as the popup anchor. It also creates the download helper.
     */
    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.project_detailfragment, container, false);
        downLoadFragmentP = new DownLoadFragmentP(this, getActivity());
    }

    @Override
    protected void setControlBasis() {
        listBanner = new ArrayList<>();
        bannerUtils = new BannerUtils<>();
        // getArguments returns null if the fragment was created without arguments, and this call
        // would then throw. The "productId" key must be present, or productId stays null.
        productId = getArguments().getString("productId");
        productInformationFragmentAdapter = new ProductInformationFragmentAdapter<>();
        projectVideoFragmentAdapter = new ProjectVideoFragmentAdapter<>();
        // Builds productDownFragmentAdapter before any tab can attach it to the list.
        initdown();
        projectCaseFragmentAdapter = new ProjectCaseFragmentAdapter<>();
        projectDetailFragmentP = new ProjectDetailFragmentP(this, getActivity());
        // The SD card root plus a fixed relative folder. When no card is mounted, getSDPath
        // returns "", so the path becomes "/android/data/com.elsanix.insease/cache/download/", and
        // fileIsExists checks there.
        downLoadPath = getSDPath() + "/android/data/com.elsanix.insease/cache/download/";
    }

    /**
     * Requests the product detail and the evaluation averages together. It then wires the tab
     * listener, the grid adapter, the scroll loader and the list tap handler.
     */
    @Override
    protected void prepareData() {
        projectDetailFragmentP.getProductDetail();
        rg_program_details.setOnCheckedChangeListener(this);
        gridView_product_productinformationfragment.setAdapter(productInformationFragmentAdapter);
        projectDetailFragmentP.getProductEvaluate();
        msv_project_detail.setOnScrollLoad(new MyScrollView.OnScrollLoad() {
            @Override
            public void onLoad(int currentPage) {
                Log.e("是否滑动", currentPage + "");
                // Only list tabs load more pages; for type 0 (nothing checked yet) and 1
                // (information) a scroll does nothing. For example, on the video tab a load with
                // currentPage 3 sets page to 3, so getVideoBean appends rather than replaces.
                if (type == 2) {
                    page = currentPage;
                    projectDetailFragmentP.videoList(page);
                }
                if (type == 3) {
                    page1 = currentPage;
                    projectDetailFragmentP.getCaseList(page1);
                }
                if (type == 4) {
                    page2 = currentPage;
                    projectDetailFragmentP.getDownload(page2);
                    Log.e("当前页数", page2 + "");
                }
            }
        });

        // Type 4 has no branch here. Download rows act through the DownFace callback set in
        // initdown.
        mlv_project_detailfragment_case.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                if (type == 2) {//视频种植
                    // Passes the row position as well. getCanWatchBean receives a position and
                    // uses it to read projectVideoFragmentAdapter when it opens the video.
                    projectDetailFragmentP.checkVideoIntegral(projectVideoFragmentAdapter.getItem(position).getSubjectId(), position);
                }
                if (type == 3) {//图文介绍问答
                    // Case type "1" is a video and "2" is image-text. Rows with any other type do
                    // nothing on tap.
                    if ("1".equals(projectCaseFragmentAdapter.getItem(position).getType())) {//视频
                        // A video is paid only when alert is "1" and the cost is not "0". For
                        // example, alert "1" with cost "5" shows a confirm popup for 5 points,
                        // alert "1" with cost "0" opens directly, and alert "0" opens directly
                        // whatever the cost.
                        if ("1".equals(projectCaseFragmentAdapter.getItem(position).getAlert()) && !"0".equals(projectCaseFragmentAdapter.getItem(position).getExpendIntegral())) {//付费
                            final PopDwonHint popDwonHint = new PopDwonHint(view, getActivity());
                            popDwonHint.tv_pop_dwoncount.setText("查看视频需要消耗" + projectCaseFragmentAdapter.getItem(position).getExpendIntegral() + "个积分哦！");
                            popDwonHint.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.tv_pop_dwonhint_cancel:
                                            popDwonHint.dismiss();
                                            break;
                                        case R.id.tv_pop_dwonhint_submit:
                                            // The deduction request is sent and the player is
                                            // started right after, without waiting for the
                                            // deduction's reply.
                                            projectDetailFragmentP.deductionIntegral(String.valueOf(projectCaseFragmentAdapter.getItem(position).getId()), projectCaseFragmentAdapter.getItem(position).getExpendIntegral());
                                            Intent intent1 = new Intent(getActivity(), CaseListVideo.class);
                                            intent1.putExtra("videotext", projectCaseFragmentAdapter.getItem(position).getVideotext());
                                            intent1.putExtra("subjectUrl", projectCaseFragmentAdapter.getItem(position).getVideosite());
                                            intent1.putExtra("title", projectCaseFragmentAdapter.getItem(position).getTitle());
                                            startActivity(intent1);
                                            popDwonHint.dismiss();
                                            break;
                                    }
                                }
                            });
                            popDwonHint.showAsDropDown();
                        } else {//不付费
                            Intent intent1 = new Intent(getActivity(), CaseListVideo.class);
                            intent1.putExtra("videotext", projectCaseFragmentAdapter.getItem(position).getVideotext());
                            intent1.putExtra("subjectUrl", projectCaseFragmentAdapter.getItem(position).getVideosite());
                            intent1.putExtra("title", projectCaseFragmentAdapter.getItem(position).getTitle());
                            startActivity(intent1);
                        }
                    }
                    if ("2".equals(projectCaseFragmentAdapter.getItem(position).getType())) {//图文
                        Intent intent = new Intent(getActivity(), WebUI.class);
                        // The page URL is host + getImgText + "?c=" + the application's c value +
                        // "&productId=" + the row id + "&type=2". The row id is used as productId
                        // here, not the fragment's productId.
                        String url = getResources().getString(R.string.service_host_address).concat(getResources().getString(R.string.getImgText) + "?c=" + application.getC() + "&productId=" + projectCaseFragmentAdapter.getItem(position).getId() + "&type=2");
                        intent.putExtra("title", "图文介绍");
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * 切换
     *
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Sets type to 1 for information, 2 for video, 3 for case and 4 for download. Each list
        // tab resets its own page counter to 1 before requesting, so the reply replaces the
        // adapter content instead of appending.
        switch (checkedId) {
            case R.id.rb_project_detailfragment_information:
                ll_info.setVisibility(View.VISIBLE);
                mlv_project_detailfragment_case.setVisibility(View.GONE);
                // The information tab hides the no-content view but does not reload anything.
                ll_no_content.setVisibility(View.GONE);
                type = 1;
                break;
            case R.id.rb_project_detailfragment_video:
                type = 2;
                ll_info.setVisibility(View.GONE);
                mlv_project_detailfragment_case.setVisibility(View.VISIBLE);
                // The adapter is re-attached on every switch, so the list always shows the rows
                // already held by that tab's adapter until the new page-1 reply replaces them.
                mlv_project_detailfragment_case.setAdapter(projectVideoFragmentAdapter);
                page = 1;
                projectDetailFragmentP.videoList(page);
                break;
            case R.id.rb_project_detailfragment_case:
                type = 3;
                ll_info.setVisibility(View.GONE);
                mlv_project_detailfragment_case.setVisibility(View.VISIBLE);
                mlv_project_detailfragment_case.setAdapter(projectCaseFragmentAdapter);
                page1 = 1;
                projectDetailFragmentP.getCaseList(page1);
                break;
            case R.id.rb_project_detailfragment_down:
                type = 4;
                ll_info.setVisibility(View.GONE);
                mlv_project_detailfragment_case.setVisibility(View.VISIBLE);
                mlv_project_detailfragment_case.setAdapter(productDownFragmentAdapter);
                page2 = 1;
                projectDetailFragmentP.getDownload(page2);
                break;
            default:
                break;
        }
    }
    /**
     * Returns the external storage root when its state is MEDIA_MOUNTED, or "" otherwise.
     */
    public String getSDPath() {
        File sdDir = null;
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) { // 如果sd卡存在，则获取跟目录
            sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
        }
        // sd卡不存在时返回空路径
        return sdDir == null ? "" : sdDir.toString();
    }

    /**
     * Opens the detailed-parameter web page for this fragment's productId in WebUI, titled "详细参数".
     */
    @OnClick(R.id.tv_product_productinformationfragment_count)
    public void tv_product_productinformationfragment_count(View view) {
        Intent intent = new Intent(getActivity(), WebUI.class);
        String title = "详细参数";
        String url = getResources().getString(R.string.service_host_address).concat(getResources().getString(R.string.productCompare) + "?c=" + application.getC() + "&productId=" + productId);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        getActivity().startActivity(intent);
    }

    /**
     * 评价
     *
     * @param view
     */
    @OnClick(R.id.tv_product_productinformationfragment_appraise)
    public void tv_product_productinformationfragment_appraise(View view) {
        //评价
        final PopAppraise popAppraise = new PopAppraise(view, getActivity());
        // The popup's submit checks the scores in a fixed order: appearance, performance, quality,
        // then service. It shows a prompt for the first empty one and stops there. When all four
        // are set, it calls saveEvaluate with no arguments and closes the popup.
        popAppraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_pop_appraise_close:
                        popAppraise.dismiss();
                        break;
                    case R.id.tv_pop_appraise_submit:
                        if (TextUtils.isEmpty(facade)) {
                            makeText("请您对产品外观评价");
                        } else if (TextUtils.isEmpty(nature)) {
                            makeText("请您对产品性能评价");
                        } else if (TextUtils.isEmpty(quality)) {
                            makeText("请您对产品质量评价");
                        } else if (TextUtils.isEmpty(service)) {
                            makeText("请您对产品服务评价");
                        } else {
                            projectDetailFragmentP.saveEvaluate();
                            popAppraise.dismiss();
                        }
                        break;
                }
            }
        });
        // Each bar writes its score only when the user moves it. Changes made in code (fromUser
        // false) leave the field as it was.
        popAppraise.ratin_pop_appraise_1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser) {
                    facade = String.valueOf(rating);
                    System.out.println("分数ratin_pop_appraise_1\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + rating);
                }
            }
        });
        popAppraise.ratin_pop_appraise_2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser) {
                    nature = String.valueOf(rating);
                    System.out.println("分数ratin_pop_appraise_2\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + rating);
                }
            }
        });
        popAppraise.ratin_pop_appraise_3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser) {
                    quality = String.valueOf(rating);
                    System.out.println("分数ratin_pop_appraise_3\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + rating);
                }
            }
        });
        popAppraise.ratin_pop_appraise_4.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser) {
                    service = String.valueOf(rating);
                    System.out.println("分数ratin_pop_appraise_4\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + rating);
                }
            }
        });
        popAppraise.showAsDropDown();
    }

    /**
     * 产品ID
     */
    @Override
    public String getProductId() {
        return productId;
    }

    /**
     * 质量评分
     */
    @Override
    public String getQuality() {
        // Returns the quality score as text, such as "4.0", or "" until the user rates it.
        return quality;
    }

    /**
     * 外观评分
     */
    @Override
    public String getFacade() {
        return facade;
    }

    /**
     * 性能评分
     */
    @Override
    public String getNature() {
        return nature;
    }

    /**
     * 服务评分
     */
    @Override
    public String getService() {
        return service;
    }

    /**
     * 详情
     *
     * @param projectDetailFragmentBean
     */
    @Override
    public void getBeans(ProjectDetailFragmentBean projectDetailFragmentBean) {
        // Name and price come from the bean passed in, for example "¥ 199". The evaluation flag
        // and the parameter list are read from the bean stored on the application instead.
        tv_project_detailfragment_projectName.setText(projectDetailFragmentBean.getProductName());
        tv_project_detailfragment_sellPrice.setText("¥ " + projectDetailFragmentBean.getSellPrice());
        tv_project_detailfragment_productIntroduce.setVisibility(View.GONE);
        tv_project_detailfragment_productIntroduce.setText(projectDetailFragmentBean.getProductIntroduce());
        // Hides the evaluation button when the stored flag is "yes", so the rating popup can only
        // be opened while the flag is not "yes".
        if ("yes".equals(application.getProjectDetailFragmentBean().getIsEvaluation())) {
            tv_product_productinformationfragment_appraise.setVisibility(View.GONE);
        } else {
            tv_product_productinformationfragment_appraise.setVisibility(View.VISIBLE);
        }
        ProjectDetailFragmentBean beans = application.getProjectDetailFragmentBean();
        if (beans != null) {
            params = beans.getParams();
        }
        productInformationFragmentAdapter.setList(params);
    }

    /**
     * get数据
     *
     * @param appraiseBean
     */
    @Override
    public void getResult(AppraiseBean appraiseBean) {
        double facade = appraiseBean.getFacade();
        double nature = appraiseBean.getNature();
        double quality = appraiseBean.getQuality();
        double service = appraiseBean.getService();
        // The averages arrive as doubles and are narrowed to float for RatingBar, so 4.25 shows as
        // 4.25 but extra precision is dropped.
        rb1.setRating((float) facade);
        rb2.setRating((float) nature);
        rb3.setRating((float) quality);
        rb4.setRating((float) service);
    }

    /**
     * get数据图文介绍问答
     *
     * @param caseBeen
     */
    @Override
    public void getCaseBen(List<CaseBean> caseBeen) {
        this.caseBeen = caseBeen;
        // The no-content view shows only when the first page is empty. For example, page1 1 with 0
        // rows shows it and clears the adapter, while page1 3 with 0 rows hides it and appends
        // nothing.
        if (page1 == 1 && caseBeen.size() == 0) {
            ll_no_content.setVisibility(View.VISIBLE);
        } else {
            ll_no_content.setVisibility(View.GONE);
        }
        if (page1 == 1) {
            projectCaseFragmentAdapter.setList(caseBeen);
        } else {
            projectCaseFragmentAdapter.addList(caseBeen);
            ll_no_content.setVisibility(View.GONE);
        }
    }

    /**
     * get数据视频种植
     *
     * @param videoPlantingBeen
     */
    @Override
    public void getVideoBean(List<VideoPlantingBean> videoPlantingBeen) {
        this.videoPlantingBeen = videoPlantingBeen;
        // Same rule as getCaseBen, driven by page: an empty first page shows the no-content view,
        // and later pages always hide it and append.
        if (page == 1 && videoPlantingBeen.size() == 0) {
            ll_no_content.setVisibility(View.VISIBLE);
        } else {
            ll_no_content.setVisibility(View.GONE);
        }
        if (page == 1) {
            projectVideoFragmentAdapter.setList(videoPlantingBeen);
        } else {
            projectVideoFragmentAdapter.addList(videoPlantingBeen);
            ll_no_content.setVisibility(View.GONE);
        }
    }

    /**
     * get数据下载部分
     *
     * @param downBeen
     */
    @Override
    public void getDownBean(List<DownBean> downBeen) {
        this.downBeen = downBeen;
        // Same rule as the other lists, driven by page2. An empty page 1 passes an empty list to
        // setList, which clears the download rows.
        if (page2 == 1 && downBeen.size() == 0) {
            ll_no_content.setVisibility(View.VISIBLE);
        } else {
            ll_no_content.setVisibility(View.GONE);
        }
        if (page2 == 1) {
            productDownFragmentAdapter.setList(downBeen);
        } else {
            productDownFragmentAdapter.addList(downBeen);
            ll_no_content.setVisibility(View.GONE);
        }
    }

    /**
     * get数据
     *
     * @param bannerBean2List
     */
    @Override
    public void getBannerList(List<BannerBean2> bannerBean2List) {
        // A single image hides the dot row. Any other count, including 0, shows it.
        if (bannerBean2List.size() == 1) {
            ll_banner.setVisibility(View.GONE);
        } else {
            ll_banner.setVisibility(View.VISIBLE);
        }
        listBanner = bannerBean2List;//轮播图数据
        // All settings must be set before bannerUtils.info builds the pager. The dot colours are
        // main for unselected and blue for selected, and the dot size is 15.
        bannerUtils.setActivity(getActivity());
        bannerUtils.setViewPager(vp_banner);//轮播图容器
        bannerUtils.setDianGroup(ll_banner);//点的容器
        bannerUtils.setTextView(tv_banner);
        bannerUtils.setList(listBanner);
        bannerUtils.setColorFalse(getResources().getColor(R.color.main));//默认颜色
        bannerUtils.setColorTrue(getResources().getColor(R.color.blue));//选中的颜色
        bannerUtils.setDianSize(15);//点的大小
        bannerUtils.setDefaultImg(R.drawable.project);//默认图片
        // Banner taps are handled inside BannerView, so the item listener set below is left empty.
        bannerUtils.setBaseBannerView(new BannerView());
        bannerUtils.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        bannerUtils.info();
    }

    /**
     * 判断是否可以看视频
     *
     * @param canWatchQuestionBean
     * @param position
     */
    @Override
    public void getCanWatchBean(CanWatchQuestionBean canWatchQuestionBean, final int position) {
        // isPass "1" allows viewing: a cost of "0" opens the video set at once, and any other cost
        // first asks for confirmation showing that cost. isPass "2" shows the server message. Any
        // other value does nothing.
        switch (canWatchQuestionBean.getIsPass()) {
            case "1":
                if ("0".equals(canWatchQuestionBean.getIntegral())) {
                    Intent intent = new Intent(getActivity(), VideoPlantingParticularsUI.class);
                    intent.putExtra("subjectId", projectVideoFragmentAdapter.getItem(position).getSubjectId());
                    intent.putExtra("userId", projectVideoFragmentAdapter.getItem(position).getUserId());
                    intent.putExtra("img", projectVideoFragmentAdapter.getItem(position).getSubjectImg());
                    getActivity().startActivity(intent);
                } else {
                    // Anchored to the fragment's root view rather than the tapped row.
                    final PopDwonHint popDwonHint = new PopDwonHint(view, getActivity());
                    popDwonHint.tv_pop_dwoncount.setText("第一次查看该视频集需要花费" + canWatchQuestionBean.getIntegral() + "个积分哦！");
                    popDwonHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_pop_dwonhint_cancel:
                                    popDwonHint.dismiss();
                                    break;
                                case R.id.tv_pop_dwonhint_submit:
                                    Intent intent = new Intent(getActivity(), VideoPlantingParticularsUI.class);
                                    intent.putExtra("subjectId", projectVideoFragmentAdapter.getItem(position).getSubjectId());
                                    intent.putExtra("userId", projectVideoFragmentAdapter.getItem(position).getUserId());
                                    intent.putExtra("img", projectVideoFragmentAdapter.getItem(position).getSubjectImg());
                                    getActivity().startActivity(intent);
                                    popDwonHint.dismiss();
                                    break;
                            }
                        }
                    });
                    popDwonHint.showAsDropDown();
                }
                break;
            case "2":
                makeText(canWatchQuestionBean.getMessage());
                break;
        }
    }

    @Override
    public void getVipDownBean(List<VipDownBean.VideosBean> videos) {

    }



    /**
     * Each page is a center-cropped ImageView filled by ImageLoader from listBanner at that
     * position.
     */
    private class BannerView extends BaseBannerView {
        @Override
        protected View getView(final int position) {
            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects every banner image URL, so the pager opened by imageBrower can
                    // swipe through all of them, starting at the tapped one.
                    ArrayList<String> strings = new ArrayList<>();
                    for (int i = 0; i < listBanner.size(); i++) {
                        strings.add(listBanner.get(i).getBannerBeanImage());
                    }
                    imageBrower(position, strings);
                }
            });
            ImageLoader.getInstance().displayImage(listBanner.get(position).getBannerBeanImage(), iv);
            return iv;
        }
    }

    @Override
    public String getType() {
        // Returns null to DownLoadFragmentFace; the business id reaches DownLoadFragmentP through
        // the saveDownload argument instead.
        return null;
    }

    @Override
    public String getdstate() {
        return null;
    }

    @Override
    public String getdownloadId() {
        return null;
    }

    @Override
    public void getDownWord(DownWordBean downWordBean) {
         // Stores the link from the reply and goes straight to the download page logic.
         wordUrl = downWordBean.getDownloadLink();
        getwordurl();
    }

    @Override
    public String gettype() {
        return null;
    }

    @Override
    public String getid() {
        return null;
    }

    /**
     * The latest download link from getDownWord. getwordurl shows a message instead of navigating
     * when it is empty or null.
     */
    String wordUrl;
    //跳转到下载页面
    public void getwordurl() {
        //判断
        if(!TextUtils.isEmpty(wordUrl)){
            boolean b = fileIsExists();
            if (!b) {
                Intent intent = new Intent(getActivity(), MyDownUI.class);
                // For a file not yet on disk, the flag is set to "1" and every detail of the
                // tapped row is passed so MyDownUI can start the download. The type extra is "3"
                // and the flag extra is "2".
                MyApplication.getInstance().setDownflag("1");
                intent.putExtra("downloadLink", wordUrl);
                intent.putExtra("type","3");
                intent.putExtra("mb", mb);
                intent.putExtra("name", fileName);
                intent.putExtra("businessId",businessId);
                intent.putExtra("integral",integral);
                intent.putExtra("flag","2");
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), MyDownUI.class);
                // For a file already on disk, the flag is set to "3" and only the type extra is
                // sent.
                MyApplication.getInstance().setDownflag("3");
                intent.putExtra("type","3");
                startActivity(intent);
            }
        }else{
            makeText("此文档路径不存在，无法下载");
        }

    }

    String mb;
    String fileName;
    String businessId;
    String integral;
    String alert;

    public void initdown() {
        productDownFragmentAdapter = new ProductDownFragmentAdapter<DownBean>(new ProductDownFragmentAdapter.DownFace() {
            @Override
            public void toDown(int position) {
                fileName = productDownFragmentAdapter.getItem(position).getSoftwareName();
                // mb is only set when the item has a size. Otherwise it is cleared. A non-numeric
                // size makes Double.parseDouble throw
                // NumberFormatException.
                mb = null;
                if(!TextUtils.isEmpty(productDownFragmentAdapter.getItem(position).getMb())){
                    // The size text is formatted by DataCleanManager.getFormatSize, and the result
                    // is kept as the display string mb.
                    double mb1 = Double.parseDouble(productDownFragmentAdapter.getItem(position).getMb());
                    String formatSize = DataCleanManager.getFormatSize(mb1);
                    mb = formatSize;
                    Log.e("sfhjhfd",mb1+"     "+mb);
                }
                // The tool id becomes businessId, which is the only value sent to saveDownload.
                businessId = String.valueOf(productDownFragmentAdapter.getItem(position).getToolId());
                integral = productDownFragmentAdapter.getItem(position).getExpendIntegral();
                alert = productDownFragmentAdapter.getItem(position).getAlert();
                com.lidroid.mutils.utils.Log.e("shdghhj",alert+"   "+integral);
                // A confirm popup appears only when alert is "1" and the cost is not "0". For
                // example, alert "1" with cost "10" asks first, while alert "1" with cost "0", or
                // any other alert, downloads at once.
                if("1".equals(alert)){
                    if(!"0".equals(integral)){
                         // Anchored to the shared list view, since this callback receives no view.
                         final PopDwonHint popDwonHint=new PopDwonHint(mlv_project_detailfragment_case, getActivity());
                        popDwonHint.tv_pop_dwoncount.setText("下载需要花费"+integral+"个积分哦！");
                        popDwonHint.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch(v.getId()){
                                    case R.id.tv_pop_dwonhint_cancel:
                                        popDwonHint.dismiss();
                                        break;
                                    case R.id.tv_pop_dwonhint_submit:
                                        // Uses the field businessId at click time. Tapping another
                                        // row before confirming changes which id is sent.
                                        downLoadFragmentP.saveDownload(businessId);
                                        popDwonHint.dismiss();
                                        break;
                                }
                            }
                        });
                        popDwonHint.showAsDropDown();
                    }else{
                        downLoadFragmentP.saveDownload(businessId);
                    }
                }else{
                    downLoadFragmentP.saveDownload(businessId);
                }
            }
        });
    }

    //判断本地文件是否存在是否下载完成
    public boolean fileIsExists() {
        // Any exception while checking the file is swallowed, and the method reports false, so the
        // download path is taken.
        boolean flag = false;
        try {
            File f = new File(downLoadPath + fileName);
            if (f.exists()) {
                flag = true;
            }
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * Opens ImagePagerActivity with the full URL list under "image_urls" and the start index under
     * "image_index".
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        getActivity().startActivity(intent);
    }

}

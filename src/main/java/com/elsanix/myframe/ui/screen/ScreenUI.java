/*
 * Runs a search screen whose behaviour depends on the "type" string passed in the starting intent.
 * Typing a query, tapping a saved history entry or tapping a tag all follow the same steps: hide
 * the default panel, reset paging to page 1 and ask the ScreenP presenter for the search that
 * matches the type. Results come back through the ScreenFace callbacks in this class. For a
 * single-kind search, page 1 replaces the adapter contents and later pages are appended. Type "1"
 * instead fills six result sections, each with its own adapter and a "see more" link. Queries are
 * saved to SharedPreferences as up to five entries, and downloads and paid videos can show a
 * points-confirmation popup before the request is sent or the detail screen opens.
 */
package com.elsanix.myframe.ui.screen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.views.MyListView;
import com.lidroid.mutils.views.MyScrollView;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ApplicationToolFragmentAdapter;
import com.elsanix.myframe.adapter.ApplicationToolFragmentAdapter2;
import com.elsanix.myframe.adapter.InteractiveAskQuestiondapter;
import com.elsanix.myframe.adapter.InteractiveAskQuestiondapter2;
import com.elsanix.myframe.adapter.ProductSeekAdapter;
import com.elsanix.myframe.adapter.ProductSeekAdapter2;
import com.elsanix.myframe.adapter.ProgramFragmentAdapter;
import com.elsanix.myframe.adapter.ProgramFragmentAdapter2;
import com.elsanix.myframe.adapter.ScreenHistorAdapter;
import com.elsanix.myframe.adapter.TagBaseAdapter;
import com.elsanix.myframe.adapter.VideoPlantingSeekAdapter;
import com.elsanix.myframe.adapter.VideoPlantingSeekAdapter2;
import com.elsanix.myframe.adapter.VideoPlaySeekAdapter;
import com.elsanix.myframe.adapter.VideoPlaySeekAdapter2;
import com.elsanix.myframe.beans.CanWatchQuestionBean;
import com.elsanix.myframe.beans.DownBean;
import com.elsanix.myframe.beans.DownWordBean;
import com.elsanix.myframe.beans.LabelBean;
import com.elsanix.myframe.beans.ProductSeekBean;
import com.elsanix.myframe.beans.ProgramFragmentBean;
import com.elsanix.myframe.beans.QuestionBean;
import com.elsanix.myframe.beans.ScreenBean;
import com.elsanix.myframe.beans.VideoPlantingBean;
import com.elsanix.myframe.beans.VideoPlayBean;
import com.elsanix.myframe.pop.PopDwonHint;
import com.elsanix.myframe.pop.PopQuestion;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.Interaction.QuestionUI;
import com.elsanix.myframe.ui.Interaction.VideoPlantingParticularsUI;
import com.elsanix.myframe.ui.Interaction.VideoPlayParticularsUI;
import com.elsanix.myframe.ui.resource.ProgramDetailsUI;
import com.elsanix.myframe.ui.resource.ProjectDetailUI;
import com.elsanix.myframe.ui.vip.MyDownUI;
import com.elsanix.myframe.utils.DataCleanManager;
import com.elsanix.myframe.utils.KeyboardUtils;
import com.elsanix.myframe.views.TagCloudLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页 -- 筛选页面
 */
@ContentView(R.layout.screen)
public class ScreenUI extends BaseUI implements ScreenP.ScreenFace, XListView.IXListViewListener {

    /**
     * Created in prepareData with this activity passed as its ScreenFace. Every request this
     * screen makes (labels, searches, paging, video checks, downloads) goes through this one
     * instance.
     */
    private ScreenP screenP;
    /**
     * Tag cloud filled by setLabel. Tapping a tag runs a search using that tag's text.
     */
    @ViewInject(R.id.screen_container)
    private TagCloudLayout screen_container;
    /**
     * Shows the saved search history through screenHistorAdapter, which wraps the same list object
     * held in the list field.
     */
    @ViewInject(R.id.screen_myListView)
    private MyListView screen_myListView;
    /**
     * Clicking this view clears the saved history; see tv_screen_historyScreen.
     */
    @ViewInject(R.id.tv_screen_historyScreen)
    private TextView tv_screen_historyScreen;
    /**
     * Default panel shown before any search. Every search path sets it to GONE.
     */
    @ViewInject(R.id.ll_default_seek_ui)
    private LinearLayout ll_default_seek_ui;
    /**
     * Scroll view that holds the six type "1" result sections. getIndexSearchBeans shows it when
     * there is at least one result and hides it otherwise; the single-kind search paths hide it.
     */
    @ViewInject(R.id.msv_main_default_seek_ui)
    private MyScrollView msv_main_default_seek_ui;
    /**
     * Panel that holds the paged XListView used by types "2" to "7". The result callbacks hide it
     * again when the adapter ends up empty.
     */
    @ViewInject(R.id.ll_product_seek_ui)
    private LinearLayout ll_product_seek_ui;
    /**
     * Paged result list. Its adapter and row-click handler are chosen once in prepareData from
     * type, and its load-more callback is onLoad.
     */
    @ViewInject(R.id.xlv_product_seek_ui)
    private XListView xlv_product_seek_ui;
    /**
     * "No result" panel, shown by whichever result callback finds nothing to display.
     */
    @ViewInject(R.id.ll_seek_no_result)
    private LinearLayout ll_seek_no_result;
    /**
     * Heading above the paged list, set to a label for the current type on each search. The type
     * "2" paths leave it unchanged.
     */
    @ViewInject(R.id.tv_seek_ui_title)
    private TextView tv_seek_ui_title;
    /**
     * Opened in prepareData on the private "ScreenHistory" file. It holds "list_size" plus one
     * "list" + index key per saved query.
     */
    SharedPreferences sp = null;
    /**
     * Single editor shared by the save-history and clear-history paths. Each path commits before
     * it returns.
     */
    private SharedPreferences.Editor editor;
    /**
     * Products section of the type "1" results, bound to productSeekAdapter2 in
     * getIndexSearchBeans.
     */
    @ViewInject(R.id.ll_product_MyListView)
    private MyListView ll_product_MyListView;
    /**
     * Plan-category section of the type "1" results.
     */
    @ViewInject(R.id.ll_scheme_MyListView)
    private MyListView ll_scheme_MyListView;
    /**
     * Question section of the type "1" results.
     */
    @ViewInject(R.id.ll_interaction_MyListView)
    private MyListView ll_interaction_MyListView;
    /**
     * Video-subject section of the type "1" results.
     */
    @ViewInject(R.id.ll_video_MyListView)
    private MyListView ll_video_MyListView;
    /**
     * Live section of the type "1" results.
     */
    @ViewInject(R.id.ll_live_MyListView)
    private MyListView ll_live_MyListView;
    /**
     * Tools section of the type "1" results. It has no row-click handler; downloads start from the
     * adapter's DownFace callback.
     */
    @ViewInject(R.id.ll_download_MyListView)
    private MyListView ll_download_MyListView;
    /**
     * Each *_item / *_no_item pair below is switched by getIndexSearchBeans so that exactly one of
     * the two is visible, depending on whether that section's list is empty.
     */
    @ViewInject(R.id.ll_product_item)
    private LinearLayout ll_product_item;
    @ViewInject(R.id.ll_product_no_item)
    private LinearLayout ll_product_no_item;
    @ViewInject(R.id.ll_scheme_item)
    private LinearLayout ll_scheme_item;
    @ViewInject(R.id.ll_scheme_no_item)
    private LinearLayout ll_scheme_no_item;
    @ViewInject(R.id.ll_interaction_item)
    private LinearLayout ll_interaction_item;
    @ViewInject(R.id.ll_interaction_no_item)
    private LinearLayout ll_interaction_no_item;
    @ViewInject(R.id.ll_video_item)
    private LinearLayout ll_video_item;
    @ViewInject(R.id.ll_serve_no_item)
    private LinearLayout ll_serve_no_item;
    @ViewInject(R.id.ll_serve_item)
    private LinearLayout ll_serve_item;
    @ViewInject(R.id.ll_video_no_item)
    private LinearLayout ll_video_no_item;
    @ViewInject(R.id.ll_live_item)
    private LinearLayout ll_live_item;
    @ViewInject(R.id.ll_live_no_item)
    private LinearLayout ll_live_no_item;
    @ViewInject(R.id.ll_download_item)
    private LinearLayout ll_download_item;
    @ViewInject(R.id.ll_download_no_item)
    private LinearLayout ll_download_no_item;
    @ViewInject(R.id.ll_serve_MyListView)
    private MyListView ll_serve_MyListView;
    /**
     * rl_watch_more to rl_watch_more6 are the "see more" rows for the six sections. Each is
     * visible only when its section returned more than two entries.
     */
    @ViewInject(R.id.rl_watch_more)
    private RelativeLayout rl_watch_more;
    @ViewInject(R.id.rl_watch_more2)
    private RelativeLayout rl_watch_more2;
    @ViewInject(R.id.rl_watch_more3)
    private RelativeLayout rl_watch_more3;
    @ViewInject(R.id.rl_watch_more4)
    private RelativeLayout rl_watch_more4;
    @ViewInject(R.id.rl_watch_more5)
    private RelativeLayout rl_watch_more5;
    @ViewInject(R.id.rl_watch_more6)
    private RelativeLayout rl_watch_more6;
    /**
     * Tag titles. Created in setControlBasis and appended to by setLabel, so the titles from every
     * setLabel call build up here.
     */
    private List<String> myList;
    /**
     * Tag-cloud adapter over myList. The tag click handler reads the tapped text from it by
     * position.
     */
    private TagBaseAdapter mAdapter;
    @ViewInject(R.id.rl_watch_more7)
    private RelativeLayout rl_watch_more7;
    /**
     * The plain adapters feed the paged list for one type each, and only the one matching type is
     * created. The "2" variants feed the type "1" sections and are rebuilt on every index result.
     */
    private ProductSeekAdapter<ProductSeekBean> productSeekAdapter;
    private ProductSeekAdapter2<ScreenBean.ProductsBean> productSeekAdapter2;
    private ProgramFragmentAdapter<ProgramFragmentBean> programFragmentAdapter;
    private ProgramFragmentAdapter2<ScreenBean.PlanCategorysBean> programFragmentAdapter2;
    private InteractiveAskQuestiondapter<QuestionBean.QuestionListBean> interactiveAskQuestiondapter;
    private InteractiveAskQuestiondapter2<ScreenBean.QuestionsBean> interactiveAskQuestiondapter2;
    private VideoPlantingSeekAdapter<VideoPlantingBean> videoPlantingSeekAdapter;
    private VideoPlantingSeekAdapter2<ScreenBean.SubjectsBean> videoPlantingSeekAdapter2;
    private VideoPlaySeekAdapter<VideoPlayBean> videoPlaySeekAdapter;
    private VideoPlaySeekAdapter2<ScreenBean.LivesBean> videoPlaySeekAdapter2;
    private ApplicationToolFragmentAdapter<DownBean> applicationToolFragmentAdapter;
    private ScreenHistorAdapter<String> screenHistorAdapter;

    /**
     * In-memory search history, newest first. It can grow past five entries during a session, but
     * only the first five are written to preferences.
     */
    private ArrayList<String> list;
    @ViewInject(R.id.ed_resource_searchEditText)
    private EditText ed_resource_searchEditText;//搜索框
    /**
     * Must be present in the intent: prepareData, every search handler and onLoad call type.equals
     * on it directly.
     */
    private String type;//筛选类型(1:首页(全部搜索)2：产品3：问答4:方案5:视频6:直播7:下载)
    /**
     * Set to 1 in prepareData and to 100 by the search paths (the type "1" history and tag paths
     * do not set it). onLoad asks for another page only when it equals 100.
     */
    private int x;
    /**
     * 1-based page number. New searches reset it to 1, and onLoad sets it to the page the list
     * asks for. The result callbacks read it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Also passed as the "title" extra to ScreenWatchMoreUI by the see-more handlers.
     */
    String searchName; //搜索框value对应的名字
    private ApplicationToolFragmentAdapter2<ScreenBean.ToolsBean> applicationToolFragmentAdapter2;
    private String integral;// 下载器材积分
    public String downLoadPath;// 下载路径
    String fileName;
    private String alert;//判断提示弹框是否显示
    private String businessId;
    private String mb;// 文档大小
    /**
     * Same id as businessId. This copy is sent to screenP.saveDownload.
     */
    public String toolId;
    /**
     * Set by getDownWord from the server response and read by getwordUrl.
     */
    private String wordUrl;// 下载文档信息路径

    /**
     * Hardware back just closes the screen; no state is saved here.
     */
    @Override
    protected void back() {
        finish();
    }

    /**
     * Reads the search type and builds the download directory under the external storage root.
     */
    @Override
    protected void setControlBasis() {
        type = getIntent().getStringExtra("type");
        System.out.println("=="+type);
        //积分下载路径
        myList = new ArrayList<>();
        // If no storage is mounted, getSDPath returns "". The path then starts directly at
        // "/android/..." from the file-system root, which is what fileIsExists will test against.
        downLoadPath = getSDPath() + "/android/data/com.elsanix.insease/cache/download/";
    }

    /**
     * Returns the external storage directory as a string only when its state is MEDIA_MOUNTED, and
     * the empty string in every other state.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory(); //获取根目录
        }
        return sdDir == null ? "" : sdDir.toString();
    }

    /**
     * Sets up the presenter, restores the history, wires the paged list for the current type and
     * installs the three search triggers: keyboard action, history tap and tag tap.
     */
    @Override
    protected void prepareData() {
        screenP = new ScreenP(this, getActivity());
        // Requests the tag labels; they arrive later through setLabel.
        screenP.getLabel();
        x = 1;

        /**
         *读取搜索历史
         */
        sp = getSharedPreferences("ScreenHistory", Context.MODE_PRIVATE);
        editor = sp.edit();
        SharedPreferences settings = sp;
        // A stored size of 0 or a missing size both give an empty list. For example, list_size 3
        // reads keys list0, list1 and list2 in order, so the newest query comes first.
        if (settings.getInt("list_size", 0) != 0) {
            list = new ArrayList<>();
            list.clear();
            int size = settings.getInt("list_size", 0);
            for (int i = 0; i < size; i++) {
                // A key missing inside that range is read as a null entry, because null is the
                // default passed here.
                list.add(settings.getString("list" + i, null));
            }
        } else {
            list = new ArrayList<>();
        }
        // The adapter gets the same list object, so later edits to list followed by
        // notifyDataSetChanged show up in the history view.
        screenHistorAdapter = new ScreenHistorAdapter<>();
        screenHistorAdapter.setList(list);

        screen_myListView.setAdapter(screenHistorAdapter);
        // Registers onLoad for load-more. onLoad itself decides whether a request is made, based
        // on type and x.
        xlv_product_seek_ui.setXListViewListener(this);
        // Picks the paged adapter and row click for the type. Type "1" installs neither, because
        // its results go to the six section lists instead.
        if (type.equals("2")) {//产品
            productSeekAdapter = new ProductSeekAdapter<>();
            xlv_product_seek_ui.setAdapter(productSeekAdapter);
            xlv_product_seek_ui.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(ScreenUI.this, ProjectDetailUI.class);
                    // Rows are looked up through the long id the list reports, not through
                    // position.
                    intent.putExtra("productId", productSeekAdapter.getItem(id).getProductId());
                    intent.putExtra("isCollect", productSeekAdapter.getItem(id).getIsCollect());
                    startActivity(intent);
                }
            });
        } else if (type.equals("3")) {//问答
            interactiveAskQuestiondapter = new InteractiveAskQuestiondapter<>();
            xlv_product_seek_ui.setAdapter(interactiveAskQuestiondapter);
            xlv_product_seek_ui.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The warning popup appears first only when all four checks pass: the question
                    // type is "2", the app's expert flag is "2", oneself is "2" and alert is
                    // "yes". Confirming the popup opens the same QuestionUI with the same four
                    // extras that the direct branch sends.
                    if ("2".equals(interactiveAskQuestiondapter.getItem(id).getType()) && "2".equals(application.getExpert()) && "2".equals(interactiveAskQuestiondapter.getItem(id).getOneself()) && "yes".equals(interactiveAskQuestiondapter.getItem(id).getAlert())) {
                        PopQuestion popQuestion = new PopQuestion(xlv_product_seek_ui, getActivity());
                        popQuestion.showAsDropDown();
                        popQuestion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), QuestionUI.class);
                                intent.putExtra("userId", interactiveAskQuestiondapter.getItem(id).getUserId());
                                intent.putExtra("id", interactiveAskQuestiondapter.getItem(id).getQuestionId());
                                intent.putExtra("type", interactiveAskQuestiondapter.getItem(id).getType());
                                intent.putExtra("myself", interactiveAskQuestiondapter.getItem(id).getOneself());
                                startActivity(intent);
                            }
                        });
                    } else {
                        Intent intent = new Intent(getActivity(), QuestionUI.class);
                        intent.putExtra("userId", interactiveAskQuestiondapter.getItem(id).getUserId());
                        intent.putExtra("id", interactiveAskQuestiondapter.getItem(id).getQuestionId());
                        intent.putExtra("type", interactiveAskQuestiondapter.getItem(id).getType());
                        intent.putExtra("myself", interactiveAskQuestiondapter.getItem(id).getOneself());
                        startActivity(intent);
                    }
                }
            });
        } else if (type.equals("4")) {//方案
            programFragmentAdapter = new ProgramFragmentAdapter<>();
            xlv_product_seek_ui.setAdapter(programFragmentAdapter);
            xlv_product_seek_ui.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), ProgramDetailsUI.class);
                    // categoryId is added only when it is non-null. The title extra is always
                    // sent.
                    if (programFragmentAdapter.getItem((int) id).getCategoryId() != null) {
                        intent.putExtra("categoryId", programFragmentAdapter.getItem((int) id).getCategoryId());
                    }
                    intent.putExtra("title", programFragmentAdapter.getItem((int) id).getSchemeName());
                    getActivity().startActivity(intent);
                }
            });
        } else if (type.equals("5")) {//视频
            videoPlantingSeekAdapter = new VideoPlantingSeekAdapter<>();
            xlv_product_seek_ui.setAdapter(videoPlantingSeekAdapter);
            xlv_product_seek_ui.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Does not open the video directly. It asks the presenter to check the points
                    // first, with 1 as the caller marker, and the answer arrives in
                    // getCanWatchBean with this row index. The type "1" video section passes 2
                    // instead.
                    screenP.checkVideoIntegral(1, videoPlantingSeekAdapter.getItem(id).getSubjectId(), (int) id);
                }
            });
        } else if (type.equals("6")) {//直播
            videoPlaySeekAdapter = new VideoPlaySeekAdapter<>();
            xlv_product_seek_ui.setAdapter(videoPlaySeekAdapter);
            xlv_product_seek_ui.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), VideoPlayParticularsUI.class);
                    intent.putExtra("liveId", videoPlaySeekAdapter.getItem(id).getLiveId());
                    getActivity().startActivity(intent);
                }
            });
        } else if (type.equals("7")) {//下载
            applicationToolFragmentAdapter = new ApplicationToolFragmentAdapter<>(new ApplicationToolFragmentAdapter.DownFace() {
                @Override
                public void toDown(final int position) {
                    DownBean tool = applicationToolFragmentAdapter.getItem(position);
                    ScreenUI.this.toDown(String.valueOf(tool.getToolId()), tool.getExpendIntegral(), tool.getAlert(), tool.getSoftwareName(), tool.getMb());
                }
            });
            xlv_product_seek_ui.setAdapter(applicationToolFragmentAdapter);

        } else if (type.equals("1")) {//全部搜索
        }
        // Runs on any editor action. Each type branch sets x to 100, shows the right panel and
        // title, resets page to 1 and sends the matching request. The query is then saved to
        // history regardless of type.
        ed_resource_searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (type.equals("2")) {
                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    searchName = ed_resource_searchEditText.getText().toString().trim();
                    x = 100;
                    page = 1;
                    // searchCondition takes ten strings. Only the seventh (the search text) and
                    // the tenth (the page number as a string) are filled; the rest are empty.
                    screenP.searchCondition("", "", "", "", "", "", searchName, "", "", String.valueOf(page));
                } else if (type.equals("1")) {
                    x = 100;
                    ll_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.GONE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    searchName = ed_resource_searchEditText.getText().toString().trim();
                    screenP.getIndexSearch(ed_resource_searchEditText.getText().toString().trim());
                } else if (type.equals("3")) {
                    x = 100;
                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    tv_seek_ui_title.setText("互动");
                    searchName = ed_resource_searchEditText.getText().toString().trim();
                    page = 1;
                    screenP.showQuestionList(searchName, page);
                } else if (type.equals("4")) {
                    x = 100;
                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    searchName = ed_resource_searchEditText.getText().toString().trim();
                    tv_seek_ui_title.setText("知识");
                    page = 1;
                    screenP.getPlanCategory(searchName, page);
                } else if (type.equals("5")) {
                    x = 100;
                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    searchName = ed_resource_searchEditText.getText().toString().trim();
                    tv_seek_ui_title.setText("视频");
                    page = 1;
                    screenP.videoList(searchName, page);
                } else if (type.equals("6")) {
                    x = 100;

                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    searchName = ed_resource_searchEditText.getText().toString().trim();
                    tv_seek_ui_title.setText("直播");
                    page = 1;
                    screenP.liveList(searchName, page);
                } else if (type.equals("7")) {
                    x = 100;
                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    searchName = ed_resource_searchEditText.getText().toString().trim();
                    tv_seek_ui_title.setText("下载");
                    page = 1;
                    screenP.getDownload(searchName, page);
                }
                /**
                 *保存数据
                 */
                if (!list.contains(ed_resource_searchEditText.getText().toString().trim())) {
                    list.add(0, ed_resource_searchEditText.getText().toString().trim() + "");
                }
                // At most five entries are written. For example, with seven entries in list,
                // list_size becomes 5 and list0 to list4 hold the five newest. Stale higher keys
                // stay in the file but are never read, because reading stops at list_size.
                if (list.size() < 5) {
                    editor.putInt("list_size", list.size());
                    for (int i = 0; i < list.size(); i++) {
                        editor.putString("list" + i, list.get(i));
                    }
                    editor.commit();
                } else {
                    editor.putInt("list_size", 5);
                    for (int i = 0; i < 5; i++) {
                        editor.putString("list" + i, list.get(i));
                    }
                    editor.commit();
                }
                // Hides the keyboard. Returning true consumes the editor action.
                KeyboardUtils.hideKeyboard(ScreenUI.this);
                return true;
            }
        });

        // Same per-type search as the keyboard path, but it first copies the tapped history text
        // into the search field. It does not save history again. The type "1" branch leaves x
        // unchanged.
        screen_myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type.equals("2")) {
                    x = 100;
                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    ed_resource_searchEditText.setText((screenHistorAdapter.getItem(id)).toString());
                    // The history text is used as stored, without trimming, for the request. The
                    // later branches re-read it from the field and trim it.
                    searchName = (screenHistorAdapter.getItem(id)).toString();
                    page = 1;
                    screenP.searchCondition("", "", "", "", "", "", searchName, "", "", String.valueOf(page));
                } else if (type.equals("1")) {
                    ll_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.GONE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    searchName = (screenHistorAdapter.getItem(id)).toString();
                    ed_resource_searchEditText.setText((screenHistorAdapter.getItem(id)).toString());
                    screenP.getIndexSearch(ed_resource_searchEditText.getText().toString().trim());
                } else if (type.equals("3")) {
                    x = 100;
                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    tv_seek_ui_title.setText("互动");
                    ed_resource_searchEditText.setText((screenHistorAdapter.getItem(id)).toString());
                    searchName = ed_resource_searchEditText.getText().toString().trim();
                    page = 1;
                    screenP.showQuestionList(searchName, page);
                } else if (type.equals("4")) {
                    x = 100;
                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    ed_resource_searchEditText.setText((screenHistorAdapter.getItem(id)).toString());
                    searchName = ed_resource_searchEditText.getText().toString().trim();
                    tv_seek_ui_title.setText("知识");
                    page = 1;
                    screenP.getPlanCategory(searchName, page);
                } else if (type.equals("5")) {
                    x = 100;
                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    ed_resource_searchEditText.setText((screenHistorAdapter.getItem(id)).toString());
                    searchName = ed_resource_searchEditText.getText().toString().trim();
                    tv_seek_ui_title.setText("视频");
                    page = 1;
                    screenP.videoList(searchName, page);
                } else if (type.equals("6")) {
                    x = 100;
                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    ed_resource_searchEditText.setText((screenHistorAdapter.getItem(id)).toString());
                    searchName = ed_resource_searchEditText.getText().toString().trim();
                    tv_seek_ui_title.setText("直播");
                    page = 1;
                    screenP.liveList(searchName, page);
                } else if (type.equals("7")) {
                    x = 100;
                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    ed_resource_searchEditText.setText((screenHistorAdapter.getItem(id)).toString());
                    searchName = ed_resource_searchEditText.getText().toString().trim();
                    tv_seek_ui_title.setText("下载");
                    page = 1;
                    screenP.getDownload(searchName, page);
                }
            }
        });

        // Same per-type search, using the tapped tag's text. Only the type "2" branch also copies
        // the text into the search field.
        screen_container.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {

                if (type.equals("2")) {
                    x = 100;
                    System.out.println("" + mAdapter.getItem(position).toString());
                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    searchName = mAdapter.getItem(position).toString();
                    page = 1;
                    screenP.searchCondition("", "", "", "", "", "", searchName, "", "", String.valueOf(page));
                    ed_resource_searchEditText.setText(mAdapter.getItem(position).toString());
                } else if (type.equals("1")) {
                    ll_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.GONE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    searchName = mAdapter.getItem(position).toString();
                    screenP.getIndexSearch(searchName);
                } else if (type.equals("3")) {
                    x = 100;
                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    tv_seek_ui_title.setText("互动");
                    searchName = mAdapter.getItem(position).toString();
                    page = 1;
                    screenP.showQuestionList(searchName, page);
                } else if (type.equals("4")) {
                    x = 100;
                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    searchName = mAdapter.getItem(position).toString();
                    tv_seek_ui_title.setText("知识");
                    page = 1;
                    screenP.getPlanCategory(searchName, page);
                } else if (type.equals("5")) {
                    x = 100;
                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    searchName = mAdapter.getItem(position).toString();
                    tv_seek_ui_title.setText("视频");
                    page = 1;
                    screenP.videoList(searchName, page);
                } else if (type.equals("6")) {
                    x = 100;
                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    searchName = mAdapter.getItem(position).toString();
                    tv_seek_ui_title.setText("直播");
                    page = 1;
                    screenP.liveList(searchName, page);
                } else if (type.equals("7")) {
                    x = 100;
                    ll_default_seek_ui.setVisibility(View.GONE);
                    msv_main_default_seek_ui.setVisibility(View.GONE);
                    ll_product_seek_ui.setVisibility(View.VISIBLE);
                    ll_seek_no_result.setVisibility(View.GONE);
                    searchName = mAdapter.getItem(position).toString();
                    tv_seek_ui_title.setText("下载");
                    page = 1;
                    screenP.getDownload(searchName, page);
                }
            }
        });
    }

    /**
     * 判断文件是否存在
     *
     * @return 存在true 不存在 false
     */
    private boolean fileIsExists() {
        boolean exists = false;
        try {
            File f = new File(downLoadPath + fileName);
            if (!f.exists()) {
                exists = false;
            } else {
                exists = true;
            }
        } catch (Exception e) {
            return false;
        }
        return exists;
    }

    /**
     * Toolbar back button; it behaves the same as back().
     */
    @OnClick(R.id.toback)
    public void toback(View view) {
        finish();
    }

    /**
     * Only list_size is reset to 0. The old list keys stay in the file, but prepareData reads none
     * of them while the size is 0. The in-memory list is cleared and the history view refreshed.
     */
    @OnClick(R.id.tv_screen_historyScreen)
    public void tv_screen_historyScreen(View view) {
        //清除历史搜索
        editor.putInt("list_size", 0);
        editor.commit();
        list.clear();
        screenHistorAdapter.notifyDataSetChanged();
    }

    /**
     * 下载器材：alert 为 "1" 且积分不为 "0" 时先提示所需积分，确定后请求下载
     */
    private void toDown(String id, String points, String prompt, String name, String size) {
        businessId = id;
        integral = points;
        fileName = name;
        if (!TextUtils.isEmpty(size)) {
            double mb1 = Double.parseDouble(size);
            String formatSize = DataCleanManager.getFormatSize(mb1);
            mb = formatSize;
        }

        alert = prompt;
        toolId = id;
        // For example, alert "1" with integral "20" shows the popup quoting 20 points, and only
        // its submit button calls saveDownload. Alert "1" with integral "0", or any other alert
        // value, calls saveDownload right away.
        if ("1".equals(alert)) {
            if (!"0".equals(integral)) {
                // The popup is anchored to the history list view and shown only after its click
                // handler is set.
                final PopDwonHint popDwonHint = new PopDwonHint(screen_myListView, getActivity());
                popDwonHint.tv_pop_dwoncount.setText("下载需要花费" + integral + "个积分哦！");
                popDwonHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_pop_dwonhint_cancel:
                                popDwonHint.dismiss();
                                break;
                            case R.id.tv_pop_dwonhint_submit:
                                screenP.saveDownload(String.valueOf(toolId));
                                popDwonHint.dismiss();
                                break;
                        }

                    }
                });
                popDwonHint.showAsDropDown();
            } else {
                screenP.saveDownload(String.valueOf(toolId));
            }
        } else {
            screenP.saveDownload(String.valueOf(toolId));
        }
    }

    /**
     * No extra network setup; requests are started from prepareData and the user actions.
     */
    @Override
    protected void netWork() {

    }

    @Override
    public void onLoadOver() {

    }

    /**
     * Appends each label title to myList and sets a fresh TagBaseAdapter after every title, so the
     * adapter left in place covers every title so far. An empty labelBean sets no adapter and
     * leaves mAdapter unchanged.
     */
    @Override
    public void setLabel(List<LabelBean> labelBean) {
        for (int i = 0; i < labelBean.size(); i++) {
            myList.add(labelBean.get(i).getTitle());
            mAdapter = new TagBaseAdapter(this, myList);
            screen_container.setAdapter(mAdapter);
        }
    }

    /**
     * On page 1 the list is replaced; on later pages the new items are appended. The no-result
     * panel is shown only when the adapter's total is zero. For example, an empty page 2 after ten
     * rows leaves those ten rows showing.
     */
    @Override
    public void getProductSeekBean(List<ProductSeekBean> productSeekBean) {
        if (page == 1) {
            productSeekAdapter.setList(productSeekBean);
        } else {
            productSeekAdapter.addList(productSeekBean);
        }
        if (productSeekAdapter.getCount() == 0) {
            ll_seek_no_result.setVisibility(View.VISIBLE);
            ll_product_seek_ui.setVisibility(View.GONE);
        }
    }

    /**
     * Same replace-or-append rule, applied to the question list taken from inside the returned
     * bean.
     */
    @Override
    public void getQuestionBean(QuestionBean questionBean) {
        if (page == 1) {
            interactiveAskQuestiondapter.setList(questionBean.getQuestionList());
        } else {
            interactiveAskQuestiondapter.addList(questionBean.getQuestionList());
        }
        if (interactiveAskQuestiondapter.getCount() == 0) {
            ll_seek_no_result.setVisibility(View.VISIBLE);
            ll_product_seek_ui.setVisibility(View.GONE);
        }
    }

    /**
     * Same replace-or-append rule for video subjects. Row indexes here are the ones later passed
     * to checkVideoIntegral.
     */
    @Override
    public void getVideoPlantingBeans(List<VideoPlantingBean> videoPlantingBean) {
        if (page == 1) {
            videoPlantingSeekAdapter.setList(videoPlantingBean);
        } else {
            videoPlantingSeekAdapter.addList(videoPlantingBean);
        }
        if (videoPlantingSeekAdapter.getCount() == 0) {
            ll_seek_no_result.setVisibility(View.VISIBLE);
            ll_product_seek_ui.setVisibility(View.GONE);
        }
    }

    /**
     * Same replace-or-append rule for live entries.
     */
    @Override
    public void getVideoPlayBeans(List<VideoPlayBean> videoPlayBean) {
        if (page == 1) {
            videoPlaySeekAdapter.setList(videoPlayBean);
        } else {
            videoPlaySeekAdapter.addList(videoPlayBean);
        }
        if (videoPlaySeekAdapter.getCount() == 0) {
            ll_seek_no_result.setVisibility(View.VISIBLE);
            ll_product_seek_ui.setVisibility(View.GONE);
        }
    }

    /**
     * Same replace-or-append rule for download tools. The DownFace callback reads from this
     * adapter by position.
     */
    @Override
    public void getDownBean(List<DownBean> downBeen) {
        if (page == 1) {
            applicationToolFragmentAdapter.setList(downBeen);
        } else {
            applicationToolFragmentAdapter.addList(downBeen);
        }
        if (applicationToolFragmentAdapter.getCount() == 0) {
            ll_seek_no_result.setVisibility(View.VISIBLE);
            ll_product_seek_ui.setVisibility(View.GONE);
        }
    }

    /**
     * Same replace-or-append rule for plan categories.
     */
    @Override
    public void getBeans(List<ProgramFragmentBean> programFragmentBeen) {
        if (page == 1) {
            programFragmentAdapter.setList(programFragmentBeen);
        } else {
            programFragmentAdapter.addList(programFragmentBeen);
        }
        if (programFragmentAdapter.getCount() == 0) {
            ll_seek_no_result.setVisibility(View.VISIBLE);
            ll_product_seek_ui.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the type "1" result view. The no-result panel appears only when all six lists are
     * empty. Each section then shows either its list or its empty row, and each shows its see-more
     * row only when it has more than two entries: three products show rl_watch_more, two hide it.
     */
    @Override
    public void getIndexSearchBeans(ScreenBean screenBean) {
        if (screenBean.getProducts().size() == 0 && screenBean.getPlanCategorys().size() == 0 && screenBean.getQuestions().size() == 0 && screenBean.getSubjects().size() == 0 && screenBean.getLives().size() == 0 && screenBean.getTools().size() == 0) {
            ll_seek_no_result.setVisibility(View.VISIBLE);
            msv_main_default_seek_ui.setVisibility(View.GONE);
        } else {
            ll_seek_no_result.setVisibility(View.GONE);
            msv_main_default_seek_ui.setVisibility(View.VISIBLE);
        }
        if (screenBean.getProducts().size() == 0) {
            ll_product_item.setVisibility(View.GONE);
            ll_product_no_item.setVisibility(View.VISIBLE);
        } else {
            ll_product_item.setVisibility(View.VISIBLE);
            ll_product_no_item.setVisibility(View.GONE);
        }
        if (screenBean.getPlanCategorys().size() == 0) {
            ll_scheme_item.setVisibility(View.GONE);
            ll_scheme_no_item.setVisibility(View.VISIBLE);
        } else {
            ll_scheme_item.setVisibility(View.VISIBLE);
            ll_scheme_no_item.setVisibility(View.GONE);
        }
        if (screenBean.getQuestions().size() == 0) {
            ll_interaction_item.setVisibility(View.GONE);
            ll_interaction_no_item.setVisibility(View.VISIBLE);
        } else {
            ll_interaction_item.setVisibility(View.VISIBLE);
            ll_interaction_no_item.setVisibility(View.GONE);
        }
        if (screenBean.getSubjects().size() == 0) {
            ll_video_item.setVisibility(View.GONE);
            ll_video_no_item.setVisibility(View.VISIBLE);
        } else {
            ll_video_item.setVisibility(View.VISIBLE);
            ll_video_no_item.setVisibility(View.GONE);
        }
        if (screenBean.getLives().size() == 0) {
            ll_live_item.setVisibility(View.GONE);
            ll_live_no_item.setVisibility(View.VISIBLE);
        } else {
            ll_live_item.setVisibility(View.VISIBLE);
            ll_live_no_item.setVisibility(View.GONE);
        }
        if (screenBean.getTools().size() == 0) {
            ll_download_item.setVisibility(View.GONE);
            ll_download_no_item.setVisibility(View.VISIBLE);
        } else {
            ll_download_item.setVisibility(View.VISIBLE);
            ll_download_no_item.setVisibility(View.GONE);
        }

        if (screenBean.getProducts().size() > 2) {
            rl_watch_more.setVisibility(View.VISIBLE);
        } else {
            rl_watch_more.setVisibility(View.GONE);
        }
        if (screenBean.getPlanCategorys().size() > 2) {
            rl_watch_more2.setVisibility(View.VISIBLE);
        } else {
            rl_watch_more2.setVisibility(View.GONE);
        }
        if (screenBean.getQuestions().size() > 2) {
            rl_watch_more3.setVisibility(View.VISIBLE);
        } else {
            rl_watch_more3.setVisibility(View.GONE);
        }
        if (screenBean.getSubjects().size() > 2) {
            rl_watch_more4.setVisibility(View.VISIBLE);
        } else {
            rl_watch_more4.setVisibility(View.GONE);
        }
        if (screenBean.getLives().size() > 2) {
            rl_watch_more5.setVisibility(View.VISIBLE);
        } else {
            rl_watch_more5.setVisibility(View.GONE);
        }
        if (screenBean.getTools().size() > 2) {
            rl_watch_more6.setVisibility(View.VISIBLE);
        } else {
            rl_watch_more6.setVisibility(View.GONE);
        }
        // All six section adapters are created again and their click handlers reattached on every
        // index result, so each search starts from fresh adapters.
        productSeekAdapter2 = new ProductSeekAdapter2<>();
        programFragmentAdapter2 = new ProgramFragmentAdapter2<>();
        interactiveAskQuestiondapter2 = new InteractiveAskQuestiondapter2<>();
        videoPlantingSeekAdapter2 = new VideoPlantingSeekAdapter2<>();
        videoPlaySeekAdapter2 = new VideoPlaySeekAdapter2<>();
        applicationToolFragmentAdapter2 = new ApplicationToolFragmentAdapter2<>(new ApplicationToolFragmentAdapter2.DownFace() {
            @Override
            public void toDown(final int position) {
                ScreenBean.ToolsBean tool = applicationToolFragmentAdapter2.getItem(position);
                // Here the tool id is passed through as a string as it is, unlike the paged
                // download path, which converts it with String.valueOf.
                ScreenUI.this.toDown(tool.getToolId(), tool.getExpendIntegral(), tool.getAlert(), tool.getSoftwareName(), tool.getMb());
            }
        });

        productSeekAdapter2.setList(screenBean.getProducts());
        programFragmentAdapter2.setList(screenBean.getPlanCategorys());
        interactiveAskQuestiondapter2.setList(screenBean.getQuestions());
        videoPlantingSeekAdapter2.setList(screenBean.getSubjects());
        videoPlaySeekAdapter2.setList(screenBean.getLives());
        applicationToolFragmentAdapter2.setList(screenBean.getTools());
        ll_product_MyListView.setAdapter(productSeekAdapter2);
        ll_product_MyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ScreenUI.this, ProjectDetailUI.class);
                intent.putExtra("productId", productSeekAdapter2.getItem(id).getProductId());
                intent.putExtra("isCollect", productSeekAdapter2.getItem(id).getIsCollect());
                ScreenUI.this.startActivity(intent);
            }
        });
        ll_scheme_MyListView.setAdapter(programFragmentAdapter2);
        ll_scheme_MyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProgramDetailsUI.class);
                if (programFragmentAdapter2.getItem((int) id).getCategoryId() != null) {
                    intent.putExtra("categoryId", programFragmentAdapter2.getItem((int) id).getCategoryId());
                }
                intent.putExtra("title", programFragmentAdapter2.getItem((int) id).getSchemeName());
                getActivity().startActivity(intent);
            }
        });
        ll_interaction_MyListView.setAdapter(interactiveAskQuestiondapter2);
        ll_interaction_MyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same four-condition popup rule as the paged question list, but the item is read
                // from the section adapter.
                if ("2".equals(interactiveAskQuestiondapter2.getItem(id).getType()) && "2".equals(application.getExpert()) && "2".equals(interactiveAskQuestiondapter2.getItem(id).getOneself()) && "yes".equals(interactiveAskQuestiondapter2.getItem(id).getAlert())) {
                    // The popup is anchored to the paged list view, even though the click came
                    // from the section list.
                    PopQuestion popQuestion = new PopQuestion(xlv_product_seek_ui, getActivity());
                    popQuestion.showAsDropDown();
                    popQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), QuestionUI.class);
                            intent.putExtra("userId", interactiveAskQuestiondapter2.getItem(id).getUserId());
                            intent.putExtra("id", interactiveAskQuestiondapter2.getItem(id).getQuestionId());
                            intent.putExtra("type", interactiveAskQuestiondapter2.getItem(id).getType());
                            intent.putExtra("myself", interactiveAskQuestiondapter2.getItem(id).getOneself());
                            startActivity(intent);

                        }
                    });
                } else {
                    Intent intent = new Intent(getActivity(), QuestionUI.class);
                    intent.putExtra("userId", interactiveAskQuestiondapter2.getItem(id).getUserId());
                    intent.putExtra("id", interactiveAskQuestiondapter2.getItem(id).getQuestionId());
                    intent.putExtra("type", interactiveAskQuestiondapter2.getItem(id).getType());
                    intent.putExtra("myself", interactiveAskQuestiondapter2.getItem(id).getOneself());
                    startActivity(intent);
                }
            }
        });
        ll_video_MyListView.setAdapter(videoPlantingSeekAdapter2);
        ll_video_MyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes 2 as the caller marker, with the row index inside the video section.
                screenP.checkVideoIntegral(2, videoPlantingSeekAdapter2.getItem(id).getSubjectId(), (int) id);
            }
        });
        ll_live_MyListView.setAdapter(videoPlaySeekAdapter2);
        ll_live_MyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), VideoPlayParticularsUI.class);
                intent.putExtra("liveId", videoPlaySeekAdapter2.getItem(id).getLiveId());
                getActivity().startActivity(intent);
            }
        });
        // No row-click listener is set for tools; downloads start from the adapter's DownFace
        // callback.
        ll_download_MyListView.setAdapter(applicationToolFragmentAdapter2);
    }

    /**
     * Handles the points check for a paged-list video row i, which is read from
     * videoPlantingSeekAdapter. With isPass "1": integral "0" opens the video details at once, and
     * any other value shows a cost popup whose submit opens them. With isPass "2" the server
     * message is shown. Any other isPass does nothing.
     */
    @Override
    public void getCanWatchBean(CanWatchQuestionBean canWatchBean, int i) {
        switch (canWatchBean.getIsPass()) {
            case "1"://成功
                if ("0".equals(canWatchBean.getIntegral())) {
                    Intent intent = new Intent(getActivity(), VideoPlantingParticularsUI.class);
                    intent.putExtra("subjectId", videoPlantingSeekAdapter.getItem(i).getSubjectId());
                    intent.putExtra("userId", videoPlantingSeekAdapter.getItem(i).getUserId());
                    intent.putExtra("img", videoPlantingSeekAdapter.getItem(i).getSubjectImg());
                    getActivity().startActivity(intent);
                } else {
                    final PopDwonHint popDwonHint = new PopDwonHint(screen_myListView, getActivity());
                    popDwonHint.tv_pop_dwoncount.setText("第一次查看该视频集需要花费" + canWatchBean.getIntegral() + "个积分哦！");
                    popDwonHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_pop_dwonhint_cancel:
                                    popDwonHint.dismiss();
                                    break;
                                case R.id.tv_pop_dwonhint_submit:
                                    Intent intent = new Intent(getActivity(), VideoPlantingParticularsUI.class);
                                    intent.putExtra("subjectId", videoPlantingSeekAdapter.getItem(i).getSubjectId());
                                    intent.putExtra("userId", videoPlantingSeekAdapter.getItem(i).getUserId());
                                    intent.putExtra("img", videoPlantingSeekAdapter.getItem(i).getSubjectImg());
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
                makeText(canWatchBean.getMessage());
                break;
        }
    }

    /**
     * Same decision as getCanWatchBean, but the row i is read from the type "1" video section
     * adapter.
     */
    @Override
    public void getCanWatchBean2(CanWatchQuestionBean canWatchBean, int i) {
        switch (canWatchBean.getIsPass()) {
            case "1"://成功
                if ("0".equals(canWatchBean.getIntegral())) {
                    Intent intent = new Intent(getActivity(), VideoPlantingParticularsUI.class);
                    intent.putExtra("subjectId", videoPlantingSeekAdapter2.getItem(i).getSubjectId());
                    intent.putExtra("userId", videoPlantingSeekAdapter2.getItem(i).getUserId());
                    intent.putExtra("img", videoPlantingSeekAdapter2.getItem(i).getSubjectImg());
                    getActivity().startActivity(intent);
                } else {
                    final PopDwonHint popDwonHint = new PopDwonHint(screen_myListView, getActivity());
                    popDwonHint.tv_pop_dwoncount.setText("第一次查看该视频集需要花费" + canWatchBean.getIntegral() + "个积分哦！");
                    popDwonHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_pop_dwonhint_cancel:
                                    popDwonHint.dismiss();
                                    break;
                                case R.id.tv_pop_dwonhint_submit:
                                    Intent intent = new Intent(getActivity(), VideoPlantingParticularsUI.class);
                                    intent.putExtra("subjectId", videoPlantingSeekAdapter2.getItem(i).getSubjectId());
                                    intent.putExtra("userId", videoPlantingSeekAdapter2.getItem(i).getUserId());
                                    intent.putExtra("img", videoPlantingSeekAdapter2.getItem(i).getSubjectImg());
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
                makeText(canWatchBean.getMessage());
                break;
        }
    }

    /**
     * Stores the returned download link and goes straight on to the existence check and launch in
     * getwordUrl.
     */
    @Override
    public void getDownWord(DownWordBean downWordBean) {
        wordUrl = downWordBean.getDownloadLink();
        getwordUrl();
    }

    public void getwordUrl() {
        Log.e("路径", wordUrl + "");
        if (!TextUtils.isEmpty(wordUrl)) {
            boolean fileExit = fileIsExists();
            Log.e("fileExit", fileExit + "");
            if (!fileExit) {
                Intent intent = new Intent(getActivity(), MyDownUI.class);
                MyApplication.getInstance().setDownflag("1");
                intent.putExtra("downloadLink", wordUrl); //必然是没下载的 所以必传  下载器材的网址
                intent.putExtra("type", 3 + ""); //下载器材的type
                intent.putExtra("mb", mb);
                intent.putExtra("name", fileName);
                intent.putExtra("businessId", businessId); //下载器材的id
                intent.putExtra("integral", integral);//下载器材的积分
                intent.putExtra("flag", "2");
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), MyDownUI.class);
                intent.putExtra("flag", "3");
                intent.putExtra("type", 3 + "");
                intent.putExtra("mb", mb);
                intent.putExtra("name", fileName);
                intent.putExtra("downloadLink", wordUrl);
                intent.putExtra("businessId", businessId);
                intent.putExtra("integral", integral);
                startActivity(intent);
            }
        } else {
            makeText("此文档路径不存在，无法下载");
        }
    }

    /**
     * Stores the requested page, then repeats the current type's request for searchName only when
     * x is 100. Type "1" never pages here. For example, type "5" with x 100 and i 3 calls
     * videoList(searchName, 3), and getVideoPlantingBeans then appends because page is not 1.
     */
    @Override
    public void onLoad(int i) {
        page = i;
        if (type.equals("2") && x == 100) {
            screenP.searchCondition("", "", "", "", "", "", searchName, "", "", String.valueOf(page));
        } else if (type.equals("4") && x == 100) {
            screenP.getPlanCategory(searchName, page);
        } else if (type.equals("3") && x == 100) {
            screenP.showQuestionList(searchName, page);
        } else if (type.equals("5") && x == 100) {
            screenP.videoList(searchName, page);
        } else if (type.equals("6") && x == 100) {
            screenP.liveList(searchName, page);
        } else if (type.equals("7") && x == 100) {
            screenP.getDownload(searchName, page);
        }
    }

    /**
     * The see-more handlers open ScreenWatchMoreUI with a section number and the current
     * searchName as its title. These numbers follow the section order in getIndexSearchBeans (1
     * products, 2 plan categories, 3 questions, 4 subjects, 5 lives, 6 tools), not this screen's
     * own type codes, where "2" means products.
     */
    @OnClick(R.id.rl_watch_more)
    public void rl_watch_more(View view) {
        Intent intent = new Intent(this, ScreenWatchMoreUI.class);
        intent.putExtra("type", "1");
        intent.putExtra("title", searchName);
        startActivity(intent);

    }

    /**
     * Section 2 is the plan-category list.
     */
    @OnClick(R.id.rl_watch_more2)
    public void rl_watch_more2(View view) {
        Intent intent = new Intent(this, ScreenWatchMoreUI.class);
        intent.putExtra("type", "2");
        intent.putExtra("title", searchName);
        startActivity(intent);
    }

    /**
     * Section 3 is the question list.
     */
    @OnClick(R.id.rl_watch_more3)
    public void rl_watch_more3(View view) {
        Intent intent = new Intent(this, ScreenWatchMoreUI.class);
        intent.putExtra("type", "3");
        intent.putExtra("title", searchName);
        startActivity(intent);
    }

    /**
     * Section 4 is the video-subject list.
     */
    @OnClick(R.id.rl_watch_more4)
    public void rl_watch_more4(View view) {
        Intent intent = new Intent(this, ScreenWatchMoreUI.class);
        intent.putExtra("type", "4");
        intent.putExtra("title", searchName);
        startActivity(intent);
    }

    /**
     * Section 5 is the live list.
     */
    @OnClick(R.id.rl_watch_more5)
    public void rl_watch_more5(View view) {
        Intent intent = new Intent(this, ScreenWatchMoreUI.class);
        intent.putExtra("type", "5");
        intent.putExtra("title", searchName);
        startActivity(intent);
    }

    /**
     * Section 6 is the tools list.
     */
    @OnClick(R.id.rl_watch_more6)
    public void rl_watch_more6(View view) {
        Intent intent = new Intent(this, ScreenWatchMoreUI.class);
        intent.putExtra("type", "6");
        intent.putExtra("title", searchName);
        startActivity(intent);
    }

}

/*
 * Activity for one signed-up live session. It plays the stream in mContainerLayout and shows the
 * session details, a summary of the ratings and a list of comments; the user can also rate the
 * session in a popup and post comments. setControlBasis builds the presenter, the adapter and an
 * empty LivePlayParticularsBean. prepareData then starts three loads, whose replies arrive in
 * getResult, getVideoCommentBeans and getBeans. The popup's rating bars write four rating strings
 * that the presenter reads back through the getters. Watching uses one WatchLive, built on first
 * use and shared by initWatch, getBeans and onStop. iv_all and back switch between full-screen
 * landscape and portrait, tracked by isFull.
 */
package com.elsanix.myframe.ui.vip;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.MyEnrollDirectDetailsAdapter;
import com.elsanix.myframe.beans.AppraiseBean;
import com.elsanix.myframe.beans.LivePlayParticularsBean;
import com.elsanix.myframe.beans.VideoCommentBean;
import com.elsanix.myframe.pop.PopAppraise;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.Utility;
import com.vhall.business.VhallSDK;
import com.vhall.business.WatchLive;
import com.vhall.business.widget.ContainerLayout;
import com.vhall.uilibs.watch.WatchContract;
import com.vhall.uilibs.watch.WatchLiveFragment;

import java.util.List;

/**
 * 报名直播详情（通用）UI
 */
@ContentView(R.layout.myenroll_directdetails_layout2)
public class MyEnrollDirectDetailsUI extends BaseUI implements MyEnrollDirectDetailsP.MyEnrollDirectDetailsFace {

    @ViewInject(R.id.tv_live_start_time)
    private TextView tv_live_start_time;
    @ViewInject(R.id.et_comment_content)
    private EditText et_comment_content;
    @ViewInject(R.id.ll_reply)
    private LinearLayout ll_reply;
    @ViewInject(R.id.rl_container)
    private ContainerLayout mContainerLayout;
    @ViewInject(R.id.tv_live_user_name)
    private TextView tv_live_user_name;
    @ViewInject(R.id.tv_live_text_content)
    private TextView tv_live_text_content;
    @ViewInject(R.id.tv_myenroll_directdetails_headview_appraise)
    private TextView tv_myenroll_directdetails_headview_appraise;
    @ViewInject(R.id.xl_myenrolldirectdetails)
    private ListView xl_myenrolldirectdetails;
    @ViewInject(R.id.rb_ratingBar1)
    private RatingBar rb_ratingBar1;
    @ViewInject(R.id.rb_ratingBar2)
    private RatingBar rb_ratingBar2;
    @ViewInject(R.id.rb_ratingBar3)
    private RatingBar rb_ratingBar3;
    @ViewInject(R.id.rb_ratingBar4)
    private RatingBar rb_ratingBar4;
    @ViewInject(R.id.rl_title)
    private RelativeLayout rl_title;
    @ViewInject(R.id.rl_live)
    private RelativeLayout rl_live;
    @ViewInject(R.id.iv_all)
    private ImageView iv_all;
    @ViewInject(R.id.iv_image)
    private ImageView iv_image;
    @ViewInject(R.id.tv_live_name)
    private TextView tv_live_name;
    /**
     * Default display, read once in setControlBasis and used to size rl_live whenever full screen
     * is switched on or off.
     */
    private Display display;

    private MyEnrollDirectDetailsP myEnrollDirectDetailsP;
    private MyEnrollDirectDetailsAdapter myEnrollDirectDetailsAdapter;
    /**
     * True while the full-screen landscape layout is shown; iv_all flips it, and back sets it
     * false again.
     */
    private boolean isFull = false;
    /**
     * The four rating strings stay empty until the user moves the matching popup bar. An empty
     * string is what both the popup submit check and the presenter treat as not yet rated.
     */
    private String quality = ""; //内容评价
    private String facade = "";  //方式评价
    private String nature = "";  //讲师评价
    private String service = ""; //效果评价

    @Override
    protected void back() {
        // In full screen, back restores the portrait layout and does not leave the screen: the
        // title and reply bar come back and rl_live is resized.
        if (isFull) {
            // 切换为竖屏
            isFull = !isFull;
            rl_title.setVisibility(View.VISIBLE);
            ll_reply.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Math.min picks the portrait width whatever the display reports at this moment. For
            // example, on a 1080x1920 screen still reported as 1920x1080, the width is 1080 and
            // the height is the dm360 dimension.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Math.min(display.getWidth(), display.getHeight()), (int) getResources().getDimension(R.dimen.dm360));
            rl_live.setLayoutParams(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the screen starts watching again with the same
        // WatchLive. Until liveDetails answers, the activity id comes from the empty bean
        // made in setControlBasis.
        initWatch();
    }

    /**
     * Replaced by getBeans once liveDetails answers; initWatch reads its activity id whenever it
     * runs.
     */
    private LivePlayParticularsBean livePlayParticularsBean;  //直播详情

    /**
     * Read from the "liveId" intent extra. It is both the id passed to liveDetails and the video
     * id the presenter uses for evaluations and comments.
     */
    private String liveId; //直播ID

    @Override
    protected void setControlBasis() {
        // The full-screen button stays hidden until WatchCallback.onStateChanged first fires.
        iv_all.setVisibility(View.INVISIBLE);
        // The SDK is set up with the app's key and secret; initWatch later reaches it through
        // VhallSDK.getInstance().
        VhallSDK.init(this, "YOUR_VHALL_APP_KEY", "YOUR_VHALL_APP_SECRET");
        // Keeps the field non-null for any initWatch call made before getBeans replaces it.
        livePlayParticularsBean = new LivePlayParticularsBean();
        liveId = getIntent().getStringExtra("liveId");
        setTitle("直播详情");
        // This activity is passed in as the view, so the presenter's replies come back into the
        // Face methods below.
        myEnrollDirectDetailsP = new MyEnrollDirectDetailsP(this, getActivity());
        myEnrollDirectDetailsAdapter = new MyEnrollDirectDetailsAdapter();
        xl_myenrolldirectdetails.setAdapter(myEnrollDirectDetailsAdapter);
        display = this.getWindowManager().getDefaultDisplay();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void prepareData() {
        // The three requests do not depend on each other; their replies can arrive in any order,
        // and each fills its own part of the screen.
        myEnrollDirectDetailsP.getProductEvaluate();
        myEnrollDirectDetailsP.videoComment();
        myEnrollDirectDetailsP.liveDetails(liveId);

        // Each tap builds a new popup and attaches new listeners. The rating fields are not reset,
        // so values chosen in an earlier popup still count when a later one is submitted.
        tv_myenroll_directdetails_headview_appraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PopAppraise popAppraise = new PopAppraise(tv_myenroll_directdetails_headview_appraise, getActivity());
                popAppraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.iv_pop_appraise_close:
                                popAppraise.dismiss();
                                break;
                            case R.id.tv_pop_appraise_submit:
                                // The same four fields as in the presenter are checked, but in a
                                // different order, so the first message shown can differ. Only
                                // when all four are set does saveEvaluate run and the popup close.
                                if (TextUtils.isEmpty(facade)) {
                                    makeText("请您对方式评价");
                                } else if (TextUtils.isEmpty(nature)) {
                                    makeText("请您对讲师评价");
                                } else if (TextUtils.isEmpty(quality)) {
                                    makeText("请您对内容评价");
                                } else if (TextUtils.isEmpty(service)) {
                                    makeText("请您对效果评价");
                                } else {
                                    myEnrollDirectDetailsP.saveEvaluate();
                                    popAppraise.dismiss();
                                }
                                break;
                        }
                    }
                });
                popAppraise.tv_pop_appraise_text1("内容");
                popAppraise.tv_pop_appraise_text2("方式");
                popAppraise.tv_pop_appraise_text3("讲师");
                popAppraise.tv_pop_appraise_text4("效果");
                // Only changes made by the user are stored, and the rating is kept as its String
                // form; for example 3.5f becomes "3.5", which is what the presenter sends. Bar 1,
                // labelled 内容, writes quality.
                popAppraise.ratin_pop_appraise_1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        if (fromUser) {
                            System.out.println("分数" + "ratin_pop_appraise_1" + "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + rating);
                            quality = String.valueOf(rating);
                        }
                    }
                });
                // Bar 2, labelled 方式, writes facade.
                popAppraise.ratin_pop_appraise_2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        if (fromUser) {
                            System.out.println("分数" + "ratin_pop_appraise_2" + "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + rating);
                            facade = String.valueOf(rating);
                        }
                    }
                });
                // Bar 3, labelled 讲师, writes nature.
                popAppraise.ratin_pop_appraise_3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        if (fromUser) {
                            System.out.println("分数" + "ratin_pop_appraise_3" + "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + rating);
                            nature = String.valueOf(rating);
                        }
                    }
                });
                // Bar 4, labelled 效果, writes service.
                popAppraise.ratin_pop_appraise_4.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        if (fromUser) {
                            System.out.println("分数" + "ratin_pop_appraise_4" + "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + rating);
                            service = String.valueOf(rating);
                        }
                    }
                });
                popAppraise.showAsDropDown();
            }
        });

        iv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFull is flipped first, so the branch below follows the new state.
                isFull = !isFull;
                if (isFull) {
                    //手动切换为横屏
                    rl_title.setVisibility(View.GONE);
                    ll_reply.setVisibility(View.GONE);
                    // Width and height are swapped because the orientation request below does not
                    // rotate the screen at once. For example, a 1080x1920 portrait display gives
                    // rl_live 1920 wide by 1080 tall.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(display.getHeight(), display.getWidth());
                    rl_live.setLayoutParams(lp);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    //手动切换为竖屏
                    rl_title.setVisibility(View.VISIBLE);
                    ll_reply.setVisibility(View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Math.min(display.getWidth(), display.getHeight()), (int) getResources().getDimension(R.dimen.dm360));
                    rl_live.setLayoutParams(lp);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        });
    }

    /**
     * Receives playback events from the WatchLive built in getWatchLive; only state changes are
     * acted on.
     */
    private class WatchCallback implements WatchLive.WatchEventCallback {
        @Override
        public void uploadSpeed(String speed) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }

        @Override
        public void onStateChanged(int state) {
            // Any state change, whatever its value, makes the full-screen button visible.
            iv_all.setVisibility(View.VISIBLE);
            // 播放开始后隐藏封面图
            if (state == 20251) {
                iv_image.setVisibility(View.GONE);
            }
        }
    }

    private WatchLive watchLive;
    private WatchContract.LiveView liveView;
    WatchLiveFragment watchLiveFragment;
    WatchContract.WatchView watchView;
    public boolean isWatching = false;
    int[] scaleTypes = {0, 1, 2, 3, 4};
    int currentPos = 0;

    public WatchLive getWatchLive() {
        // Builds the WatchLive on the first call, with a 5000 buffer delay, and stores it in
        // watchLive. The initWatch callback, getBeans and onStop all use that field.
        if (watchLive == null) {
            WatchLive.Builder builder = new WatchLive.Builder()
                    .context(getActivity())
                    .containerLayout(mContainerLayout)
                    .bufferDelay(5000)
                    .callback(new WatchCallback());
            watchLive = builder.build();
        }
        return watchLive;
    }

    /**
     * Registers the viewer with the SDK for the current bean's activity id, using the user's
     * nickname and an address built from application.getC(), and passes the shared WatchLive.
     * Playback starts only in the success callback; the error callback does nothing.
     */
    public void initWatch() {
        VhallSDK.getInstance().initWatch(livePlayParticularsBean.getActivityId(), application.getUserBean().getNickname(), application.getC() + "@163.com", "", "", getWatchLive(), new VhallSDK.RequestCallback() {
            @Override
            public void onSuccess() {
                // Starts whatever watchLive holds when the callback runs, which is the single
                // instance built.
                watchLive.start();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void netWork() {

    }

    @Override
    public void onLoadOver() {

    }

    @Override
    public void noPingLin() {
        // Called by the presenter after an evaluation is saved, so the rating popup can no longer
        // be opened from this screen.
        tv_myenroll_directdetails_headview_appraise.setVisibility(View.GONE);
    }

    @Override
    public String getVideoId() {
        // The live id also serves as the video id for evaluation and comment requests.
        return liveId;
    }

    @Override
    public String getQuality() {
        return quality;
    }

    @Override
    public String getFacade() {
        return facade;
    }

    @Override
    public String getNature() {
        return nature;
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public void getResult(AppraiseBean appraiseBean) {
        // The server's four values fill the summary bars in the same order as the popup bars:
        // quality, facade, nature, service.
        rb_ratingBar1.setRating((float) appraiseBean.getQuality());
        rb_ratingBar2.setRating((float) appraiseBean.getFacade());
        rb_ratingBar3.setRating((float) appraiseBean.getNature());
        rb_ratingBar4.setRating((float) appraiseBean.getService());
    }

    @Override
    public void getVideoCommentBeans(List<VideoCommentBean> videoCommentBean) {
        // Once the adapter has the new list, Utility sets the list view's height from its
        // children.
        myEnrollDirectDetailsAdapter.setList(videoCommentBean);
        Utility.setListViewHeightBasedOnChildren(xl_myenrolldirectdetails);
    }

    @Override
    public void getBeans(LivePlayParticularsBean livePlayParticularsBean) {
        // The field is replaced first, so the initWatch call below, and any later one from
        // onResume, uses the activity id from the reply.
        this.livePlayParticularsBean= livePlayParticularsBean;
        // An isComment of "1" hides the evaluate entry; any other value, null included, shows it.
        if ("1".equals(livePlayParticularsBean.getIsComment())) {
            tv_myenroll_directdetails_headview_appraise.setVisibility(View.GONE);
        } else {
            tv_myenroll_directdetails_headview_appraise.setVisibility(View.VISIBLE);
        }
        // Both getWatchLive() calls here return the same WatchLive held in the field.
        if (getWatchLive().isAvaliable()) {
            // A WatchLive that is already usable is started directly; otherwise it is registered
            // again with the activity id just received.
            getWatchLive().start();
        } else {
            initWatch();
        }
        // The cover image goes into iv_image, which WatchCallback hides on one particular state.
        Glide.with(getActivity())
                .load(livePlayParticularsBean.getLiveImg())
                .placeholder(R.drawable.video)
                .error(R.drawable.video)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.1f)
                .into(iv_image);
        tv_live_name.setText(livePlayParticularsBean.getLiveTitle());
        tv_live_user_name.setText(livePlayParticularsBean.getLecturer());
        tv_live_start_time.setText("课程时间:" + livePlayParticularsBean.getCourseTime());
        tv_live_text_content.setText(livePlayParticularsBean.getLiveIntro());
    }

    @Override
    public String content() {
        // The text is trimmed before it is returned, which is what makes the presenter's empty
        // check reject input made only of spaces.
        return et_comment_content.getText().toString().trim();
    }

    @OnClick(R.id.iv_comment_send)
    public void iv_comment_send(View view) {
        // saveSubjectEval reads content() synchronously before the request is sent, so it gets the
        // typed text before the next line clears the field.
        myEnrollDirectDetailsP.saveSubjectEval();
        et_comment_content.setText("");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the shared WatchLive; when the screen resumes, onResume starts watching again
        // through initWatch.
        watchLive.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Detail screen for one live stream: it shows the stream's text, sign-up counts, times and an
 * image banner, lets the user sign up, and shares a link to the stream. setControlBasis resolves
 * the liveId, asks VideoPlayParticularsP for details and builds the share link. The presenter then
 * calls getBeans and getBanner, which fill the views and cache the title, intro, liveType and
 * integral that the share and sign-up handlers read later. A successful sign-up comes back through
 * liveApplySuccess, which switches the button to its signed-up state.
 */
package com.elsanix.myframe.ui.Interaction;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.banner.BaseBannerView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VideoPlayParticularsBean;
import com.elsanix.myframe.pop.PopDwonHint;
import com.elsanix.myframe.pop.PopQuestion;
import com.elsanix.myframe.pop.PopShare;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.ShareUtils;
import com.elsanix.myframe.utils.TimeUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

@ContentView(R.layout.video_play_particulars)
public class VideoPlayParticularsUI extends BaseUI implements VideoPlayParticularsP.VideoPlauParticularsFace, ShareUtils.ShareResult {

    @ViewInject(R.id.vp_banner)
    private ViewPager vp_banner;
    @ViewInject(R.id.ll_banner)
    private LinearLayout ll_banner;
    @ViewInject(R.id.tv_apply_play)
    private TextView tv_apply_play;//报名按钮
    @ViewInject(R.id.rl_particulars_headline)
    private RelativeLayout rl_particulars_headline;
    @ViewInject(R.id.tv_people_num)
    private TextView tv_people_num;
    @ViewInject(R.id.tv_can_people_num)
    private TextView tv_can_people_num;
    @ViewInject(R.id.tv_play_title)
    private TextView tv_play_title;
    @ViewInject(R.id.tv_specialist_name)
    private TextView tv_specialist_name;
    @ViewInject(R.id.tv_play_content)
    private TextView tv_play_content;
    @ViewInject(R.id.tv_applyTime_endTime)
    private TextView tv_applyTime_endTime;//报名时间
    @ViewInject(R.id.tv_courseTime)
    private TextView tv_courseTime;//课程时间
    private VideoPlayParticularsP videoPlayParticularsP;
    /**
     * Replaced by the loaded bean in getBeans; applyPlay reads its counts to decide whether the
     * stream is full.
     */
    private VideoPlayParticularsBean videoPlantingParticularsBean;
    private String liveId;
    private String liveIntro;//直播简介
    private String liveTitle;//直播标题
    /**
     * Drives the image pager and its dot indicator; created in prepareData and configured in
     * getBanner.
     */
    private BannerUtils<VideoPlayParticularsBean.DetailsImgBean> bannerUtils;
    /**
     * Detail images kept for BannerView.getView, which looks up each page's image by position
     * here.
     */
    private List<VideoPlayParticularsBean.DetailsImgBean> list;
    /**
     * Server flag copied from the details: "1" means not signed up and "2" means signed up;
     * liveApplySuccess sets it to "2".
     */
    private String liveType;
    /**
     * Points cost shown in the sign-up confirmation text.
     */
    private String integral;
    /**
     * Link sent to every share target; rebuilt in setControlBasis once liveId is known.
     */
    private String shareUrl = "";
    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        liveId = getIntent().getStringExtra("liveId");
        //分享时有用
        Intent i_getvalue = getIntent();
        String action = i_getvalue.getAction();
        // A launch through an ACTION_VIEW intent, such as opening a shared link, overrides the
        // extra with the URI's name query parameter when a URI is present.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = i_getvalue.getData();
            if (uri != null) {
                liveId = uri.getQueryParameter("name");
            }
        }
        setTitle("直播详情");
        ShareUtils.getInstance().init();
        videoPlayParticularsP = new VideoPlayParticularsP(this,getActivity());
        // Details are requested with the liveId resolved above; results arrive later in getBeans
        // and getBanner.
        videoPlayParticularsP.liveDetails(liveId);
        // The link is the host address resource, then the share path resource, then a query
        // carrying c from the application and the liveId; for liveId 42 it ends in &liveId=42.
        shareUrl = application.getResources().getString(R.string.service_host_address)
                .concat(application.getString(R.string.liveShare).concat("?c=" + application.getC().concat("&liveId=" + liveId)));
        rightVisible("", R.drawable.share);
    }

    @Override
    protected void prepareData() {
        // Placeholder so applyPlay has a bean to read if tapped before getBeans replaces it.
        videoPlantingParticularsBean = new VideoPlayParticularsBean();
        bannerUtils = new BannerUtils<>();
    }

    @Override
    protected void netWork() {

    }

    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.ib_right)
    public void share(View view){
        final PopShare popShare = new PopShare(view,getActivity());
        popShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    // Tapping the popup's background area only closes it.
                    case R.id.ll_pop_share:
                        popShare.dismiss();
                        break;
                    case R.id.tv_share_wechat:
                        // Each platform option shares the cached title and intro with shareUrl and
                        // this screen as the result listener, then closes the popup; before
                        // getBeans runs the title and intro are still unset.
                        ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN, liveTitle, liveIntro, "", shareUrl, VideoPlayParticularsUI.this);
                        popShare.dismiss();
                        break;
                    case R.id.tv_share_wechat_friend:
                        ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, liveTitle, liveIntro, "", shareUrl, VideoPlayParticularsUI.this);
                        popShare.dismiss();
                        break;
                    case R.id.tv_share_qq:
                        ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.QQ, liveTitle, liveIntro, "", shareUrl, VideoPlayParticularsUI.this);
                        popShare.dismiss();
                        break;
                    case R.id.tv_share_weibo:
                        ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.SINA, liveTitle, liveIntro, "", shareUrl, VideoPlayParticularsUI.this);
                        popShare.dismiss();
                        break;
                }
            }
        });
        popShare.showAsDropDown();
    }
    @OnClick(R.id.tv_apply_play)//报名按钮
    public void applyPlay(View view){
        //判断可报名人数是否等于已报名人数，是不能进行报名行为
        if (String.valueOf(videoPlantingParticularsBean.getLiveCount()).equals(videoPlantingParticularsBean.getApplyNo())){
            makeText("直播人数已满，不能报名！");
        }else {
            //1 未报名 2 已报名
            if ("1".equals(liveType)){//消耗积分
                // Anchored to the header layout; its click listener calls liveApply for the
                // current liveId, and the button changes only when liveApplySuccess reports back.
                final PopQuestion popQuestion = new PopQuestion(rl_particulars_headline, getActivity());
                popQuestion.setText("报名需要消耗"+integral+"积分");
                popQuestion.setText2("确定报名吗?");
                popQuestion.showAsDropDown();
                popQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoPlayParticularsP.liveApply(liveId);
                    }
                });
            }else if ("2".equals(liveType)){//已报名
                // The cancel option is hidden so the hint has a single confirm button that
                // dismisses it; a liveType other than "1" or "2", including one still unset before
                // details load, shows nothing.
                final PopDwonHint popDwonHint =  new PopDwonHint(rl_particulars_headline, getActivity());
                popDwonHint.tv_pop_dwoncount.setText("您已报名，请在我的报名中查看");
                popDwonHint.tv_pop_dwonhint_cancel.setVisibility(View.GONE);
                popDwonHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId()==R.id.tv_pop_dwonhint_submit){
                            popDwonHint.dismiss();
                        }
                    }
                });
                popDwonHint.showAsDropDown();
            }
        }
    }

    @Override
    public void getBeans(VideoPlayParticularsBean videoPlantingParticularsBean) {
        // Stored so applyPlay reads the loaded counts instead of the placeholder from prepareData.
        this.videoPlantingParticularsBean = videoPlantingParticularsBean;
        tv_people_num.setText("已报名："+videoPlantingParticularsBean.getLiveCount()+"人");
        tv_can_people_num.setText("可报名："+videoPlantingParticularsBean.getApplyNo()+"人");
        // Title and intro are cached for the share handler as well as displayed.
        liveTitle = videoPlantingParticularsBean.getLiveTitle();
        tv_play_title.setText(liveTitle);
        tv_specialist_name.setText(videoPlantingParticularsBean.getLecturer());
        liveIntro = videoPlantingParticularsBean.getLiveIntro();
        tv_play_content.setText(liveIntro);
        tv_applyTime_endTime.setText("报名时间： "+TimeUtils.toTime(videoPlantingParticularsBean.getApplyTime())+"至"
                +TimeUtils.toTime(videoPlantingParticularsBean.getAbortTime()));//报名时间
        tv_courseTime.setText("课程时间： "+videoPlantingParticularsBean.getCourseTime());//课程时间
        // liveType and integral drive applyPlay's branch and its confirmation text.
        liveType = videoPlantingParticularsBean.getLiveType();
        integral = videoPlantingParticularsBean.getIntegral();
        //1 未报名 2 已报名
        if ("2".equals(liveType)){
            // A stream already signed up gets the grey signed-up look, the same as after
            // liveApplySuccess.
            tv_apply_play.setText("已报名");
            tv_apply_play.setBackgroundColor(Color.parseColor("#999999"));
        }
    }
    @Override
    public void getBanner(List<VideoPlayParticularsBean.DetailsImgBean> list) {
        this.list = list;
        bannerUtils.setActivity(getActivity());
        // With exactly one image the dot indicator is hidden, since there is nothing to page
        // between.
        if (list.size()==1){
            ll_banner.setVisibility(View.GONE);
        }else {
            ll_banner.setVisibility(View.VISIBLE);
        }
        bannerUtils.setViewPager(vp_banner);
        bannerUtils.setDianGroup(ll_banner);
        bannerUtils.setColorTrue(Color.parseColor("#ff0000"));
        bannerUtils.setColorFalse(Color.parseColor("#ffffff"));
        bannerUtils.setColorFalse(getResources().getColor(R.color.main));
        bannerUtils.setColorTrue(getResources().getColor(R.color.blue));
        bannerUtils.setDianSize(15);
        // The list given to setList is the same one stored in this.list, which BannerView reads;
        // info() comes after all the settings above.
        bannerUtils.setList(list);

        bannerUtils.setDefaultImg(R.drawable.banner);
        bannerUtils.setBaseBannerView(new BannerView());
        bannerUtils.info();
    }

    @Override
    public void liveApplySuccess() {
        // Setting liveType to "2" makes a later tap show the already-signed-up hint instead of
        // asking to apply again.
        liveType = "2";
        makeText("报名成功，请在个人中心-我的报名中查看报名结果");
        tv_apply_play.setText("已报名");
        tv_apply_play.setBackgroundColor(Color.parseColor("#999999"));
    }
    /**
     * Supplies the page view for each banner position from the stored detail images.
     */
    private  class BannerView extends BaseBannerView {
        @Override
        protected View getView(final int position) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide caches both the original and the transformed image on disk and first shows a
            // thumbnail at a tenth of the size.
            Glide.with(getActivity()).load(list.get(position).getBannerBeanImage()).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return imageView;
        }
    }


    @Override
    public void success(SHARE_MEDIA platform) {

    }

    @Override
    public void fail(SHARE_MEDIA platform) {

    }

    @Override
    public void cancel(SHARE_MEDIA platform) {

    }
}

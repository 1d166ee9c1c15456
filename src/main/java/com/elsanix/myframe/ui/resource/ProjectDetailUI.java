/*
 * Shows one product's detail screen: three fragments in a ViewPager (detail, image detail,
 * comments), a RadioGroup of tabs above them, and collect and share buttons in the header. The
 * product id comes from the launching intent. It is copied into each fragment's arguments and
 * handed to ProjectDetailP through getProductId. The presenter is given this screen as its
 * ProjectDetailFace, so getBean and setIsCollect are how its results come back. getBean stores the
 * collect flag, name and introduction that the collect and share handlers read later. Tab taps and
 * page swipes each update the other control and move the underline drawable to the selected tab.
 */
package com.elsanix.myframe.ui.resource;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ResourcePagerAdapter;
import com.elsanix.myframe.beans.ProjectDetailFragmentBean;
import com.elsanix.myframe.pop.PopShare;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.resource.projectDetailFragment.ProjectCommentFragment;
import com.elsanix.myframe.ui.resource.projectDetailFragment.ProjectDetailFragment;
import com.elsanix.myframe.ui.resource.projectDetailFragment.ProjectDetailImegeviewdeteteilFragment;
import com.elsanix.myframe.utils.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情界面
 */
@ContentView(R.layout.projectdetail)
public class ProjectDetailUI extends BaseUI implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, ProjectDetailP.ProjectDetailFace
        , ShareUtils.ShareResult {
    @ViewInject(R.id.rb_projectdetail_projectdeteteil)
    private RadioButton rb_projectdetail_projectdeteteil;
    @ViewInject(R.id.rb_projectdetail_imegeviewdeteteil)
    private RadioButton rb_projectdetail_imegeviewdeteteil;
    @ViewInject(R.id.rb_projectdetail_comment)
    private RadioButton rb_projectdetail_comment;
    @ViewInject(R.id.rg_projectdetail_screen)
    private RadioGroup rg_projectdetail_screen;
    @ViewInject(R.id.vp_projectdetail_viewPager)
    private ViewPager vp_projectdetail_viewPager;
    /**
     * Pages in ViewPager order: index 0 is the detail, 1 the image detail and 2 the comments.
     * onCheckedChanged and onPageSelected both hard-code these indices.
     */
    private List<Fragment> fragments;
    private ProjectDetailP projectDetailP;
    /**
     * Resolved in setControlBasis from the intent, then read by getProductId and copied into every
     * fragment's arguments.
     */
    private String productId;
    @ViewInject(R.id.iv_projectdetail_collect)
    private ImageView iv_projectdetail_collect;
    /**
     * Collect state as reported by getBean or setIsCollect. Only the exact value "no" counts as
     * not collected, and it stays null until one of them runs.
     */
    private String isCollect;
    /**
     * Share title and text, filled by getBean; both are null until then.
     */
    private String productName;
    private String productDetails;
    /**
     * Link attached to every share, rebuilt in setControlBasis once productId is known.
     */
    private String shareUrl = "";

    /**
     * Same effect as the header back button: closes the screen.
     */
    @Override
    protected void back() {
        finish();
    }

    /**
     * Builds the presenter and the pages. It must run before prepareData, which calls
     * projectDetailP.
     */
    @Override
    protected void setControlBasis() {
        fragments = new ArrayList<Fragment>();
        // A plain launch supplies the id as the "productId" extra.
        productId = getIntent().getStringExtra("productId");

        Intent i_getvalue = getIntent();
        String action = i_getvalue.getAction();

        // When opened by a VIEW intent, the id comes from the link's "name" query parameter and
        // replaces the extra. If the link lacks that parameter, getQueryParameter returns null and
        // productId becomes null.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = i_getvalue.getData();
            if (uri != null) {
                productId = uri.getQueryParameter("name");
            }
        }


        // Concatenates the host, the share path and the query. For productId 42 the tail is "?c="
        // plus application.getC(), then "&productId=42&type=1". It must follow the id lookup above
        // because the id is fixed into the string here.
        shareUrl = getResources().getString(R.string.service_host_address)
                .concat(getResources().getString(R.string.getShare))
                .concat("?c=" + application.getC())
                .concat("&productId=" + productId)
                .concat("&type=" + "1");

        // The presenter receives this screen as its face, so it can call getProductId and the
        // result callbacks further down.
        projectDetailP = new ProjectDetailP(this, getActivity());
        ProjectDetailFragment projectDetailFragment = new ProjectDetailFragment();
        ProjectCommentFragment projectCommentFragment = new ProjectCommentFragment();
        ProjectDetailImegeviewdeteteilFragment projectDetailImegeviewdeteteilFragment = new ProjectDetailImegeviewdeteteilFragment();
        // One Bundle holding the id is shared by all three fragments.
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        projectDetailFragment.setArguments(bundle);
        projectDetailImegeviewdeteteilFragment.setArguments(bundle);
        projectCommentFragment.setArguments(bundle);
        // The adding order fixes the page indices the tab and page handlers rely on.
        fragments.add(projectDetailFragment);
        fragments.add(projectDetailImegeviewdeteteilFragment);
        fragments.add(projectCommentFragment);
        vp_projectdetail_viewPager.setAdapter(new ResourcePagerAdapter(getSupportFragmentManager(), fragments));
        // Starts on the detail page, and the underline setup below marks its tab to match.
        vp_projectdetail_viewPager.setCurrentItem(0);
        // setCompoundDrawables draws nothing unless bounds are set, so each drawable gets its
        // minimum size. view_lines goes under the selected tab and view_lines2 under the other
        // two.
        Drawable drawable = getResources().getDrawable(R.drawable.view_lines);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable2 = getResources().getDrawable(R.drawable.view_lines2);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        rb_projectdetail_projectdeteteil.setCompoundDrawables(null, null, null, drawable);
        rb_projectdetail_imegeviewdeteteil.setCompoundDrawables(null, null, null, drawable2);
        rb_projectdetail_comment.setCompoundDrawables(null, null, null, drawable2);
    }

    /**
     * Hooks both listeners, starts the detail request through the presenter and initialises the
     * share helper.
     */
    @Override
    protected void prepareData() {
        rg_projectdetail_screen.setOnCheckedChangeListener(this);
        vp_projectdetail_viewPager.setOnPageChangeListener(this);
        projectDetailP.getProductDetail();
        ShareUtils.getInstance().init();
    }

    /**
     * Nothing is requested here; the detail load is started in prepareData.
     */
    @Override
    protected void netWork() {
    }

    @OnClick(R.id.iv_projectdetail_back)
    public void iv_projectdetail_back(View v) {
        finish();
    }

    /**
     * 判断项目是否被收藏
     *
     * @param v
     */
    @OnClick(R.id.iv_projectdetail_collect)
    public void iv_projectdetail_collect(View v) {
        // Only "no" sends a collect request. Any other value, including null before getBean has
        // run, shows the already-collected message instead.
        if ("no".equals(isCollect)) {
            projectDetailP.addCollect();
        } else {
            makeText("您已收藏过");
        }
    }

    /**
     * 调用分享模块的popwindow
     *
     * @param v
     */
    @OnClick(R.id.iv_projectdetail_share)
    public void iv_projectdetail_share(View v) {
        // A new popup is built on every tap, anchored at the tapped view, and the listener below
        // closes it after each choice.
        final PopShare popShare = new PopShare(v,getActivity());
        popShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Tapping this container only closes the popup.
                    case R.id.ll_pop_share:
                        popShare.dismiss();
                        break;
                    case R.id.tv_share_wechat:
                        // Every platform case sends the same name, introduction and link with an
                        // empty fourth argument. It passes this screen as the ShareResult, so the
                        // outcome arrives in success, fail or cancel.
                        ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN, productName,
                                productDetails, "", shareUrl, ProjectDetailUI.this);
                        popShare.dismiss();
                        break;
                    case R.id.tv_share_wechat_friend:
                        ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE,
                                productName, productDetails, "", shareUrl, ProjectDetailUI.this);
                        popShare.dismiss();
                        break;
                    case R.id.tv_share_qq:
                        ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.QQ,
                                productName, productDetails, "", shareUrl, ProjectDetailUI.this);
                        popShare.dismiss();
                        break;
                    case R.id.tv_share_weibo:
                        ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.SINA,
                                productName, productDetails, "", shareUrl, ProjectDetailUI.this);
                        popShare.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        popShare.showAsDropDown();
    }


    /**
     * A tab tap moves the pager to the matching index and redraws the underlines: view_lines under
     * the checked tab and view_lines2 under the other two. Unknown ids change nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_projectdetail_projectdeteteil:
                vp_projectdetail_viewPager.setCurrentItem(0);
                Drawable drawable = getResources().getDrawable(R.drawable.view_lines);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                Drawable drawable2 = getResources().getDrawable(R.drawable.view_lines2);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                rb_projectdetail_projectdeteteil.setCompoundDrawables(null, null, null, drawable);
                rb_projectdetail_imegeviewdeteteil.setCompoundDrawables(null, null, null, drawable2);
                rb_projectdetail_comment.setCompoundDrawables(null, null, null, drawable2);
                break;
            case R.id.rb_projectdetail_imegeviewdeteteil:
                vp_projectdetail_viewPager.setCurrentItem(1);
                Drawable drawable3 = getResources().getDrawable(R.drawable.view_lines);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                Drawable drawable4 = getResources().getDrawable(R.drawable.view_lines2);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                rb_projectdetail_imegeviewdeteteil.setCompoundDrawables(null, null, null, drawable3);
                rb_projectdetail_projectdeteteil.setCompoundDrawables(null, null, null, drawable4);
                rb_projectdetail_comment.setCompoundDrawables(null, null, null, drawable4);
                break;
            case R.id.rb_projectdetail_comment:
                vp_projectdetail_viewPager.setCurrentItem(2);
                Drawable drawable5 = getResources().getDrawable(R.drawable.view_lines);
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                Drawable drawable6 = getResources().getDrawable(R.drawable.view_lines2);
                drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
                rb_projectdetail_comment.setCompoundDrawables(null, null, null, drawable5);
                rb_projectdetail_imegeviewdeteteil.setCompoundDrawables(null, null, null, drawable6);
                rb_projectdetail_projectdeteteil.setCompoundDrawables(null, null, null, drawable6);
                break;
            default:
                break;
        }
    }

    /**
     * Scroll progress is not used; only the settled page in onPageSelected matters.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * A swipe checks the matching tab, and RadioGroup.check in turn fires onCheckedChanged. Both
     * handlers map 0, 1 and 2 to the same tabs and underlines, so they must be changed together.
     */
    @Override
    public void onPageSelected(int arg0) {
        switch (arg0) {
            case 0:
                rg_projectdetail_screen.check(R.id.rb_projectdetail_projectdeteteil);
                Drawable drawable = getResources().getDrawable(R.drawable.view_lines);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                Drawable drawable2 = getResources().getDrawable(R.drawable.view_lines2);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                rb_projectdetail_projectdeteteil.setCompoundDrawables(null, null, null, drawable);
                rb_projectdetail_imegeviewdeteteil.setCompoundDrawables(null, null, null, drawable2);
                rb_projectdetail_comment.setCompoundDrawables(null, null, null, drawable2);
                break;
            case 1:
                rg_projectdetail_screen.check(R.id.rb_projectdetail_imegeviewdeteteil);
                Drawable drawable3 = getResources().getDrawable(R.drawable.view_lines);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                Drawable drawable4 = getResources().getDrawable(R.drawable.view_lines2);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                rb_projectdetail_imegeviewdeteteil.setCompoundDrawables(null, null, null, drawable3);
                rb_projectdetail_projectdeteteil.setCompoundDrawables(null, null, null, drawable4);
                rb_projectdetail_comment.setCompoundDrawables(null, null, null, drawable4);
                break;
            case 2:
                rg_projectdetail_screen.check(R.id.rb_projectdetail_comment);
                Drawable drawable5 = getResources().getDrawable(R.drawable.view_lines);
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                Drawable drawable6 = getResources().getDrawable(R.drawable.view_lines2);
                drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
                rb_projectdetail_comment.setCompoundDrawables(null, null, null, drawable5);
                rb_projectdetail_imegeviewdeteteil.setCompoundDrawables(null, null, null, drawable6);
                rb_projectdetail_projectdeteteil.setCompoundDrawables(null, null, null, drawable6);
                break;
            default:
                break;
        }
    }

    /**
     * Nothing to do when loading finishes.
     */
    @Override
    public void onLoadOver() {
    }

    /**
     * Lets the presenter read the id resolved in setControlBasis.
     */
    @Override
    public String getProductId() {
        return productId;
    }

    /**
     * Stores the value and shows the collected icon whatever the value is. A later collect tap
     * sends a request only if the stored value is "no".
     */
    @Override
    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
        iv_projectdetail_collect.setImageResource(R.drawable.collect);
    }

    /**
     * Stores the three fields the collect and share handlers need, then picks the icon: no_collect
     * for "no", and collect for anything else, null included.
     */
    @Override
    public void getBean(ProjectDetailFragmentBean projectDetailFragmentBean) {
        isCollect = projectDetailFragmentBean.getIsCollect();
        productName = projectDetailFragmentBean.getProductName();
        productDetails = projectDetailFragmentBean.getProductIntroduce();
        if ("no".equals(isCollect)) {
            iv_projectdetail_collect.setImageResource(R.drawable.no_collect);
        } else {
            iv_projectdetail_collect.setImageResource(R.drawable.collect);
        }
    }


    /**
     * The three share callbacks each show a short toast with the platform value as text, followed
     * by a success, failure or cancel note.
     */
    @Override
    public void success(SHARE_MEDIA platform) {
        Toast.makeText(getActivity(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void fail(SHARE_MEDIA platform) {
        Toast.makeText(getActivity(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void cancel(SHARE_MEDIA platform) {
        Toast.makeText(getActivity(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
    }
}

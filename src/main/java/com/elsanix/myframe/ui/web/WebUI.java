/*
 * Shows a web page in a WebView driven by a WebP presenter, and can offer the page for sharing on
 * social platforms. setControlBasis reads every input from the launching Intent and works out the
 * title, the share link and a plain-text description. prepareData then creates and binds the
 * presenter, and it shows the share button only when type is "share". Tapping that button opens a
 * PopShare menu; each platform entry hands the derived values to ShareUtils, and this activity
 * receives the success, failure and cancel results and shows them as toasts. Activity results go
 * on to the presenter, and the share SDK is released in onDestroy.
 */
package com.elsanix.myframe.ui.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.pop.PopShare;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.ShareUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

@ContentView(R.layout.ui_web)
@SuppressLint("SetJavaScriptEnabled")
public class WebUI extends BaseUI implements WebP.WebFace, ShareUtils.ShareResult {

    @ViewInject(R.id.wv_web)
    private WebView wv_web;
    private Intent intent;
    private WebP presenter;
    private String url, type;
    private String shareUrl, description;
    /**
     * info and title start as a single space, but setControlBasis overwrites both with Intent
     * extras, and those can be null.
     */
    private String info = " ";
    private String title = " ";
    private String bannerId;
    private String imageText;
    private String from;
    private String genre;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        isDestroy = false;
        intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        // When the "info" extra is missing or empty, the "imageText" extra is used in its place.
        if (TextUtils.isEmpty(intent.getStringExtra("info"))) {
            info = intent.getStringExtra("imageText");
        } else {
            info = intent.getStringExtra("info");
        }
        type = intent.getStringExtra("type");
        bannerId = intent.getStringExtra("bannerId");
        imageText = intent.getStringExtra("imageText");
        from = intent.getStringExtra("from");
        genre = intent.getStringExtra("genre");
        setTitle(title);
        // "live" builds the share link from the service host, the banner-share path, "?c=" with
        // the application's c value, and "&liveId=" with bannerId; "programDetailsUI" reuses the
        // page URL with "&type=2" added; any other source, null included, builds the host link
        // with "&bannerId=" instead.
        if ("live".equals(from)) {
            shareUrl = application.getResources().getString(R.string.service_host_address)
                    .concat(application.getString(R.string.getBannerShare).concat("?c=") + application.getC()
                            .concat("&liveId=" + bannerId));
        } else if ("programDetailsUI".equals(from)) {
            shareUrl = url + "&type=2";
        } else {
            shareUrl = application.getResources().getString(R.string.service_host_address)
                    .concat(application.getString(R.string.getBannerShare).concat("?c=") + application.getC()
                            .concat("&bannerId=" + bannerId));
        }
        // description stays null when info is empty; HTML that contains an image tag gives an
        // empty description, and any other HTML is reduced to its plain text.
        if (!TextUtils.isEmpty(info)) {
            if (info.contains("<img")) {
                description = "";
            } else {
                description = Html.fromHtml(info).toString();
            }
        }
        // The share helper is initialised here, before any share() call can use it.
        ShareUtils.getInstance().init();
    }

    @Override
    protected void prepareData() {
        presenter = new WebP(this, getActivity());
        // The presenter is created and bound here, after setControlBasis has read the Intent.
        presenter.bind(wv_web);
        if ("share".equals(type)) {
            // Puts the share icon in the right-hand title slot; its tv_right click is handled by
            // share().
            rightVisible("", R.drawable.share);
        }
    }

    @Override
    protected void netWork() {

    }

    @OnClick(R.id.tv_right)
    public void share(View view) {
        // The menu is anchored to the view that was tapped.
        final PopShare popShare = new PopShare(view, getActivity());
        popShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each platform entry shares the same title, description and link with an empty
                // image argument, then closes the menu; tapping the menu's background only closes
                // it.
                switch (v.getId()) {
                    case R.id.ll_pop_share:
                        popShare.dismiss();
                        break;
                    case R.id.tv_share_wechat:
                        ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN, title, description, "",
                                shareUrl, WebUI.this);
                        popShare.dismiss();
                        break;
                    case R.id.tv_share_wechat_friend:
                        ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, title, description, "",
                                shareUrl, WebUI.this);
                        popShare.dismiss();
                        break;
                    case R.id.tv_share_qq:
                        ShareUtils.getInstance()
                                .share(getActivity(), SHARE_MEDIA.QQ, title, description, "", shareUrl, WebUI.this);
                        popShare.dismiss();
                        break;
                    case R.id.tv_share_weibo:
                        ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.SINA, title, description, "",
                                shareUrl, WebUI.this);
                        popShare.dismiss();
                        break;

                }
            }
        });
        popShare.showAsDropDown();
    }

    @Override
    public void onLoadOver() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every activity result goes to the presenter.
        presenter.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void success(SHARE_MEDIA share_media) {
        // The toast puts the platform constant's name in front of a Chinese message meaning
        // "shared successfully"; fail and cancel below do the same with "share failed" and "share
        // cancelled".
        Toast.makeText(getActivity(), share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void fail(SHARE_MEDIA share_media) {
        Toast.makeText(getActivity(), share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void cancel(SHARE_MEDIA share_media) {
        Toast.makeText(getActivity(), share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources for this activity once the base class has finished
        // its own teardown.
        UMShareAPI.get(this).release();
    }
}

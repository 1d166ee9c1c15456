/*
 * Presenter for a web screen. bind sets up a WebView and fills it from the hosting activity's
 * launch intent, and onActivityResult passes results on to the UMeng share SDK. The constructor
 * stores the activity with setActivity, so both methods depend on that call.
 */
package com.elsanix.myframe.ui.web;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elsanix.myframe.ui.PresenterBase;
import com.umeng.socialize.UMShareAPI;

/**
 * 网页界面的操作：打开 url 指向的页面，或显示 info 中的 HTML
 */
public class WebP extends PresenterBase {
    private WebFace face;

    public WebP(WebFace face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void bind(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        Intent intent = getActivity().getIntent();
        String url = intent.getStringExtra("url");
        // A non-empty "url" extra takes priority. Only without it is the page built from "info",
        // or from "imageText" when info is empty.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            String info = intent.getStringExtra("info");
            if (TextUtils.isEmpty(info)) {
                info = intent.getStringExtra("imageText");
            }
            // When both extras are missing, "" is passed, which loads an empty HTML page.
            webView.loadDataWithBaseURL(null, info == null ? "" : info, "text/html", "UTF-8", null);
        }
    }

    /**
     * 分享平台返回的结果交给分享组件
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    public interface WebFace {
    }
}

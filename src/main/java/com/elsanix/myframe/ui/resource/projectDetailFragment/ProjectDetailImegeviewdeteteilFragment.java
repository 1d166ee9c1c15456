/*
 * Shows a product's picture-and-text page in a WebView; prepareData builds the address from two
 * string resources, the application's c value, the productId argument and type=1.
 */
package com.elsanix.myframe.ui.resource.projectDetailFragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.BaseFragment;

/**
 * 资源下项目详情里的图文详情界面：产品的图文介绍页（getImgText，type=1）
 */
public class ProjectDetailImegeviewdeteteilFragment extends BaseFragment {
    @ViewInject(R.id.wv_project_imegeviewdeteteil)
    private WebView wv_project_imegeviewdeteteil;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.project_imegeviewdeteteil_fragment, container, false);
    }

    @Override
    protected void setControlBasis() {
        // A plain WebViewClient keeps links that are tapped loading inside this WebView instead of
        // handing them to another app.
        wv_project_imegeviewdeteteil.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void prepareData() {
        // The address is host plus the getImgText path plus "?c=…&productId=…&type=1"; the
        // arguments must carry productId.
        String url = getResources().getString(R.string.service_host_address)
                .concat(getResources().getString(R.string.getImgText))
                .concat("?c=" + application.getC() + "&productId=" + getArguments().getString("productId") + "&type=1");
        wv_project_imegeviewdeteteil.loadUrl(url);
    }
}

// Stand-in for the mutils library: builds the page view of one banner item.
package com.lidroid.mutils.banner;

import android.view.View;

public abstract class BaseBannerView {

    /**
     * The view of the item at that index of the banner's list.
     */
    protected abstract View getView(int position);
}

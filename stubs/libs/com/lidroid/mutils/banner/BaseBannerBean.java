// Stand-in for the mutils library: what a banner item offers the banner (image URL, id, title).
package com.lidroid.mutils.banner;

public abstract class BaseBannerBean {

    public abstract String getBannerBeanImage();

    public abstract String getBannerBeanID();

    public abstract String getBannerBeanTitle();
}

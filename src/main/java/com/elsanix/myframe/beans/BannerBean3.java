/*
 * Keeps the same banner fields as BannerBean plus genre, and maps brannerImg, bannerId and title
 * to the base class's image, ID and title getters in the same way. genre, url and info are read
 * only through their own getters.
 */
package com.elsanix.myframe.beans;

import com.lidroid.mutils.banner.BaseBannerBean;

public class BannerBean3 extends BaseBannerBean {
    private String brannerImg;
    private String url;
    private String info;
    private String title;
    private String bannerId;
    /**
     * The one field beyond BannerBean's; none of the banner overrides below read it.
     */
    private String genre;

    public String getBrannerImg() {
        return brannerImg;
    }

    public void setBrannerImg(String brannerImg) {
        this.brannerImg = brannerImg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    @Override
    public String getBannerBeanImage() {
        return brannerImg;
    }

    @Override
    public String getBannerBeanID() {
        // Returns the bannerId string as stored, which is null if it was never set.
        return bannerId;
    }

    @Override
    public String getBannerBeanTitle() {
        return title;
    }
}

/*
 * Holds one live session's details as String fields plus a list of DetailsImgBean images. Each
 * image extends the library's BaseBannerBean and answers its three banner accessors from this
 * bean: the image comes from imgurl, while ID and title always return null, so only the image
 * accessor ever carries data.
 */
package com.elsanix.myframe.beans;

import com.lidroid.mutils.banner.BaseBannerBean;
import java.util.List;

public class VideoPlayParticularsBean {
    private String liveCount;
    private String applyNo;
    private String liveTitle;
    private String lecturer;
    private String liveIntro;
    private String applyTime;
    private String abortTime;
    private String courseTime;
    private String liveType;
    /**
     * integral, like every other scalar field here, is a String with no format enforced by this
     * class.
     */
    private String integral;
    /**
     * Null until set; getDetailsImg returns this same list rather than a copy.
     */
    private List<DetailsImgBean> detailsImg;

    public String getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(String liveCount) {
        this.liveCount = liveCount;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getLiveIntro() {
        return liveIntro;
    }

    public void setLiveIntro(String liveIntro) {
        this.liveIntro = liveIntro;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getAbortTime() {
        return abortTime;
    }

    public void setAbortTime(String abortTime) {
        this.abortTime = abortTime;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public List<DetailsImgBean> getDetailsImg() {
        return detailsImg;
    }

    public void setDetailsImg(List<DetailsImgBean> detailsImg) {
        this.detailsImg = detailsImg;
    }

    /**
     * Static nested, so it needs no outer instance; its only state is imgurl.
     */
    public static class DetailsImgBean extends BaseBannerBean {
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        /**
         * Reads imgurl on every call, so a later setImgurl changes what it returns, and a null
         * imgurl yields null.
         */
        @Override
        public String getBannerBeanImage() {
            return imgurl;
        }

        /**
         * Always null, because this subclass keeps no ID of its own to report.
         */
        @Override
        public String getBannerBeanID() {
            return null;
        }

        /**
         * Always null, since no title field exists here.
         */
        @Override
        public String getBannerBeanTitle() {
            return null;
        }
    }
}

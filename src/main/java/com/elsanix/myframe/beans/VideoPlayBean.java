/*
 * Plain holder for one int state and eighteen String fields, each with a getter and setter and no
 * other logic. Values pass through unchanged: setters neither check nor copy, and unset strings
 * read as null. Times, amounts and ids are all text, so any parsing, comparison or validation
 * happens in calling code.
 */
package com.elsanix.myframe.beans;

public class VideoPlayBean {

    /**
     * The only primitive field, so it reads 0 rather than null when never set. Callers cannot tell
     * an unset state from an explicit 0.
     */
    private int liveState;
    /**
     * This time and applyTime, courseTime, startTime and endTime are text. Nothing here checks
     * that they parse or that the start comes before the end.
     */
    private String abortTime;
    private String applyNo;
    private String applyTime;
    private String courseTime;
    private String detailsImg;
    private String endTime;
    private String industryId;
    /**
     * Kept as a string, so arithmetic on it needs parsing first, and null must be handled.
     */
    private String integral;
    private String isDel;
    private String lecturer;
    private String liveCategoryId;
    private String liveId;
    private String liveImg;
    private String liveIntro;
    private String liveTitle;
    private String productId;
    private String startTime;
    /**
     * Stored as given, with no check of its format or of whether it is null.
     */
    private String url;

    public int getLiveState() {
        return liveState;
    }

    /**
     * Accepts any int; no range check limits it to a fixed set of states.
     */
    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public String getAbortTime() {
        return abortTime;
    }

    public void setAbortTime(String abortTime) {
        this.abortTime = abortTime;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public String getDetailsImg() {
        return detailsImg;
    }

    public void setDetailsImg(String detailsImg) {
        this.detailsImg = detailsImg;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getLiveCategoryId() {
        return liveCategoryId;
    }

    public void setLiveCategoryId(String liveCategoryId) {
        this.liveCategoryId = liveCategoryId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public String getLiveIntro() {
        return liveIntro;
    }

    public void setLiveIntro(String liveIntro) {
        this.liveIntro = liveIntro;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Plain holder of twenty-two String fields and one List, each with a getter and setter, and no
 * other behavior. Nothing is validated or converted: setters store what they get, getters return
 * the same reference, and any unset field reads as null. Values that look numeric or boolean, such
 * as counts, ids and flags, stay strings. Callers parse them and must handle null or non-numeric
 * text themselves.
 */
package com.elsanix.myframe.beans;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so every instance starts with all fields null.
 */
public class VideoPlantingBean {

    private String expendIntegral;
    private String alert;
    private String audit;
    private String categoryId;
    /**
     * Stored as text with no format check. Sorting by this field compares strings, not points in
     * time.
     */
    private String createTime;
    private String headImg;
    private String industryId;
    /**
     * This flag and isShell are strings rather than booleans. Any test is a string comparison done
     * by callers, and null is possible.
     */
    private String isDel;
    private String isShell;
    private String nickname;
    /**
     * Held as text, like subscriptionCount. Arithmetic needs Integer.parseInt first, which throws
     * NumberFormatException on null or on text that is not digits.
     */
    private String playNumber;
    private String productId;
    private String qintegral;
    private String subjectId;
    private String subjectImg;
    private String subjectTitle;
    private String subjectUrl;
    private String subscriptionCount;
    private String uploadSource;
    private String userId;
    private String videoCateId;
    private String videoText;
    /**
     * The wildcard element type means callers can read elements only as Object and cannot add
     * anything but null. They must cast each element to whatever the list actually holds.
     */
    private List<?> videos;

    public String getExpendIntegral() {
        return expendIntegral;
    }

    public void setExpendIntegral(String expendIntegral) {
        this.expendIntegral = expendIntegral;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getIsShell() {
        return isShell;
    }

    public void setIsShell(String isShell) {
        this.isShell = isShell;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPlayNumber() {
        return playNumber;
    }

    public void setPlayNumber(String playNumber) {
        this.playNumber = playNumber;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getQintegral() {
        return qintegral;
    }

    public void setQintegral(String qintegral) {
        this.qintegral = qintegral;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectImg() {
        return subjectImg;
    }

    public void setSubjectImg(String subjectImg) {
        this.subjectImg = subjectImg;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public String getSubjectUrl() {
        return subjectUrl;
    }

    public void setSubjectUrl(String subjectUrl) {
        this.subjectUrl = subjectUrl;
    }

    public String getSubscriptionCount() {
        return subscriptionCount;
    }

    public void setSubscriptionCount(String subscriptionCount) {
        this.subscriptionCount = subscriptionCount;
    }

    public String getUploadSource() {
        return uploadSource;
    }

    public void setUploadSource(String uploadSource) {
        this.uploadSource = uploadSource;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoCateId() {
        return videoCateId;
    }

    public void setVideoCateId(String videoCateId) {
        this.videoCateId = videoCateId;
    }

    public String getVideoText() {
        return videoText;
    }

    public void setVideoText(String videoText) {
        this.videoText = videoText;
    }

    public List<?> getVideos() {
        return videos;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getVideos.
     */
    public void setVideos(List<?> videos) {
        this.videos = videos;
    }
}

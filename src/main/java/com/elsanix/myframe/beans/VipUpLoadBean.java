/*
 * Plain holder for twenty-seven String fields and one List, each with a getter and setter and no
 * other behavior. It shares many field names with VideoPlantingBean but is not related to it by
 * inheritance. It adds id, categoryName, industryName, opinion, updateTime and viedoName and lacks
 * expendIntegral, so converting between the two means copying field by field. Nothing is parsed or
 * validated: unset fields read as null, and counts, flags and times stay text for callers to
 * interpret.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class VipUpLoadBean {

    private String alert;
    private String audit;
    private String categoryId;
    private String categoryName;
    /**
     * Stored as text, like updateTime; nothing here keeps updateTime at or after this value.
     */
    private String createTime;
    private String headImg;
    /**
     * A String kept apart from categoryId, subjectId and userId. This class does not enforce
     * uniqueness or presence.
     */
    private String id;
    private String industryId;
    private String industryName;
    /**
     * This flag and isShell are strings, so callers compare text and must allow for null.
     */
    private String isDel;
    private String isShell;
    private String nickname;
    /**
     * Free text with no length or content check in this class.
     */
    private String opinion;
    /**
     * Held as text, like subscriptionCount. Integer.parseInt is needed before arithmetic and
     * throws on null or on text that is not digits.
     */
    private String playNumber;
    private String productId;
    private String qintegral;
    private String subjectId;
    private String subjectImg;
    private String subjectTitle;
    private String subjectUrl;
    private String subscriptionCount;
    private String updateTime;
    private String uploadSource;
    private String userId;
    private String videoCateId;
    private String videoText;
    /**
     * The accessors use this same spelling, getViedoName and setViedoName, so any code keyed on
     * property names must match it exactly.
     */
    private String viedoName;
    /**
     * Wildcard element type: elements can only be read as Object, and callers cast them to the
     * type the list actually holds.
     */
    private List<?> videos;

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

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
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

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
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

    public String getViedoName() {
        return viedoName;
    }

    public void setViedoName(String viedoName) {
        this.viedoName = viedoName;
    }

    public List<?> getVideos() {
        return videos;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are
     * visible through getVideos.
     */
    public void setVideos(List<?> videos) {
        this.videos = videos;
    }
}

/*
 * Holds twenty-eight string fields and one list of strings, each with a plain getter and setter
 * and no validation. Getters are grouped before setters, with the imgs pair placed last. Times,
 * flags and counts are all kept as text, so any date, number or yes/no use means parsing at the
 * call site.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class LivePlayParticularsBean {
	/**
	 * abortTime, applyTime, createTime, endTime, operaTime and startTime are strings. No parsing
	 * or ordering check happens here, so an endTime before startTime is stored as given.
	 */
	private String abortTime;
	private String activityId;
	private String applyNo;
	private String applyTime;
	private String categoryName;
	private String courseTime;
	private String createTime;
	private String detailsImg;
	private String endTime;
	/**
	 * imgs stays null until setImgs is called; callers that loop over it must check for null
	 * first.
	 */
	private List<String> imgs;
	private String industryId;
	private String industryName;
	/**
	 * integral is text, unlike the int and long number fields in other beans of this package.
	 */
	private String integral;
	/**
	 * isComment, isDel and isIssue are strings rather than booleans. Comparing them needs string
	 * equality with the expected value, and a null check comes first.
	 */
	private String isComment;
	private String isDel;
	private String isIssue;
	private String lecturer;
	private String liveCategoryId;
	private String liveCategoryName;
	private String liveId;
	private String liveImg;
	private String liveIntro;
	/**
	 * liveState and liveType are free strings; no allowed set of values is enforced here.
	 */
	private String liveState;
	private String liveTitle;
	private String liveType;
	private String operaTime;
	private String productId;
	private String startTime;
	private String url;

	/**
	 * Each getter returns the stored reference as it is, with no default substituted for null.
	 */
	public String getAbortTime() {
		return abortTime;
	}

	public String getActivityId() {
		return activityId;
	}

	public String getApplyNo() {
		return applyNo;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCourseTime() {
		return courseTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDetailsImg() {
		return detailsImg;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getIndustryId() {
		return industryId;
	}

	public String getIndustryName() {
		return industryName;
	}

	public String getIntegral() {
		return integral;
	}

	public String getIsComment() {
		return isComment;
	}

	public String getIsDel() {
		return isDel;
	}

	public String getIsIssue() {
		return isIssue;
	}

	public String getLecturer() {
		return lecturer;
	}

	public String getLiveCategoryId() {
		return liveCategoryId;
	}

	public String getLiveCategoryName() {
		return liveCategoryName;
	}

	public String getLiveId() {
		return liveId;
	}

	public String getLiveImg() {
		return liveImg;
	}

	public String getLiveIntro() {
		return liveIntro;
	}

	public String getLiveState() {
		return liveState;
	}

	public String getLiveTitle() {
		return liveTitle;
	}

	public String getLiveType() {
		return liveType;
	}

	public String getOperaTime() {
		return operaTime;
	}

	public String getProductId() {
		return productId;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getUrl() {
		return url;
	}

	public void setAbortTime(String abortTime) {
		this.abortTime = abortTime;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setApplyNo(String applyNo) {
		this.applyNo = applyNo;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCourseTime(String courseTime) {
		this.courseTime = courseTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDetailsImg(String detailsImg) {
		this.detailsImg = detailsImg;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public void setIsComment(String isComment) {
		this.isComment = isComment;
	}

	public void setIsDel(String isDel) {
		this.isDel = isDel;
	}

	public void setIsIssue(String isIssue) {
		this.isIssue = isIssue;
	}

	public void setLecturer(String lecturer) {
		this.lecturer = lecturer;
	}

	public void setLiveCategoryId(String liveCategoryId) {
		this.liveCategoryId = liveCategoryId;
	}

	public void setLiveCategoryName(String liveCategoryName) {
		this.liveCategoryName = liveCategoryName;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public void setLiveImg(String liveImg) {
		this.liveImg = liveImg;
	}

	public void setLiveIntro(String liveIntro) {
		this.liveIntro = liveIntro;
	}

	public void setLiveState(String liveState) {
		this.liveState = liveState;
	}

	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

	public void setLiveType(String liveType) {
		this.liveType = liveType;
	}

	public void setOperaTime(String operaTime) {
		this.operaTime = operaTime;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * The returned list is the stored reference itself, so a caller that adds or removes items
	 * changes this bean's contents.
	 */
	public List<String> getImgs() {
		return imgs;
	}

	/**
	 * The list reference is stored without a copy, so later changes made through the caller's list
	 * show up here as well.
	 */
	public void setImgs(List<String> imgs) {
		this.imgs = imgs;
	}

}

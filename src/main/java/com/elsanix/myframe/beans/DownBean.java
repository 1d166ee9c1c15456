/*
 * Holds the same seven fields as ApplicationToolFragmentBean plus isDel, productId, productToolId
 * and status, each with a plain getter and setter. Nothing here converts between the two classes,
 * so values must be copied field by field if both are used.
 */
package com.elsanix.myframe.beans;

public class DownBean {
	private String alert;
	private String downloadLink;
	private String expendIntegral;
	/**
	 * isDel is an int whose meaning is not checked here. Any value, including negatives, is stored
	 * as given, and it reads 0 when unset.
	 */
	private int isDel;
	private String mb;
	/**
	 * productId and productToolId are strings while toolId is an int, so comparing them needs an
	 * explicit conversion.
	 */
	private String productId;
	private String productToolId;
	private String softwareName;
	private int status;
	private int toolId;
	/**
	 * uploadTime is a raw long; this class neither formats it nor checks its unit.
	 */
	private long uploadTime;
	public String getAlert() {
		return alert;
	}
	public void setAlert(String alert) {
		this.alert = alert;
	}
	public String getDownloadLink() {
		return downloadLink;
	}
	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}
	public String getExpendIntegral() {
		return expendIntegral;
	}
	public void setExpendIntegral(String expendIntegral) {
		this.expendIntegral = expendIntegral;
	}
	public int getIsDel() {
		return isDel;
	}
	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}
	public String getMb() {
		return mb;
	}
	public void setMb(String mb) {
		this.mb = mb;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductToolId() {
		return productToolId;
	}
	public void setProductToolId(String productToolId) {
		this.productToolId = productToolId;
	}
	public String getSoftwareName() {
		return softwareName;
	}
	public void setSoftwareName(String softwareName) {
		this.softwareName = softwareName;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getToolId() {
		return toolId;
	}
	public void setToolId(int toolId) {
		this.toolId = toolId;
	}
	public long getUploadTime() {
		return uploadTime;
	}
	public void setUploadTime(long uploadTime) {
		this.uploadTime = uploadTime;
	}
	
}

/*
 * Plain mutable holder of seven values: five strings, one int and one long. Each value is read and
 * written through a matching getter and setter, with no checks and no conversion. Unset strings
 * read as null and unset numbers as 0.
 */
package com.elsanix.myframe.beans;

public class ApplicationToolFragmentBean {
	private String mb;
	private String downloadLink;
	private String expendIntegral;
	private String softwareName;
	private String alert;
	private int toolId;
	private long uploadTime;
	
	public String getMb() {
		return mb;
	}
	public void setMb(String mb) {
		this.mb = mb;
	}
	public String getDownloadLink() {
		return downloadLink;
	}
	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}
	/**
	 * expendIntegral is kept as text, so any numeric use must parse it and must cope with null or
	 * non-numeric content.
	 */
	public String getExpendIntegral() {
		return expendIntegral;
	}
	public void setExpendIntegral(String expendIntegral) {
		this.expendIntegral = expendIntegral;
	}
	public String getSoftwareName() {
		return softwareName;
	}
	public void setSoftwareName(String softwareName) {
		this.softwareName = softwareName;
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
	public String getAlert() {
		return alert;
	}
	public void setAlert(String alert) {
		this.alert = alert;
	}
	
	
	
}

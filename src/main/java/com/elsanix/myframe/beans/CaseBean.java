/*
 * Holds eight values, seven strings and one int id, behind plain getters and setters with no
 * validation. Strings read as null and id reads as 0 until they are set.
 */
package com.elsanix.myframe.beans;

public class CaseBean {
	/**
	 * expendIntegral is text here, as in ApplicationToolFragmentBean and DownBean, so any
	 * arithmetic needs parsing first.
	 */
	private String expendIntegral;
	private String alert;
	private int id;
	private String title;
	private String videosite;
	private String videotext;
	private String surfacePlot;
	/**
	 * type is a free string with no fixed set of allowed values checked in this class.
	 */
	private String type;
	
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
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getVideosite() {
		return videosite;
	}
	public void setVideosite(String videosite) {
		this.videosite = videosite;
	}
	public String getSurfacePlot() {
		return surfacePlot;
	}
	public void setSurfacePlot(String surfacePlot) {
		this.surfacePlot = surfacePlot;
	}
	public String getVideotext() {
		return videotext;
	}
	public void setVideotext(String videotext) {
		this.videotext = videotext;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
}

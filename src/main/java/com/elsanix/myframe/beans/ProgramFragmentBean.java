/*
 * Holds three strings, categoryId, schemeImg and schemeName, behind getters and setters with no
 * checks. categoryId is text here, unlike the int categoryId in PlanPropertyBean.ProperyListBean.
 */
package com.elsanix.myframe.beans;

public class ProgramFragmentBean {
	private String categoryId;
	private String schemeImg;
	private String schemeName;
	
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public String getSchemeImg() {
		return schemeImg;
	}
	public void setSchemeImg(String schemeImg) {
		this.schemeImg = schemeImg;
	}
	public String getSchemeName() {
		return schemeName;
	}
	public void setSchemeName(String schemeName) {
		this.schemeName = schemeName;
	}
	
}

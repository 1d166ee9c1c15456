/*
 * Holds four doubles and two strings behind plain getters and setters. No distance or scale is
 * computed here; each value is only what was last set, and numbers default to 0.0.
 */
package com.elsanix.myframe.beans;

/**
 * 计算投影距离
 */
public class CalculateProjectionDistanceBean {
	/**
	 * 最大投影距离
	 */
	private double maxDistance;
	
	/**
	 * 最小投影距离
	 */
	private double minDistance;
	
	/**
	 * 屏幕宽度
	 */
	private double screenWidth;
	
	/**
	 * 屏幕缩放比例
	 */
	private double screenScaleRef;
	
	/**
	 * minProject and maxProject are free text. No code here ties them to minDistance or
	 * maxDistance, so they can disagree with the numeric fields.
	 */
	private String minProject;
	private String maxProject;
	
	public double getMaxDistance() {
		return maxDistance;
	}

	/**
	 * Neither setter checks that maxDistance is at least minDistance, so callers must keep that
	 * order themselves if they rely on it.
	 */
	public void setMaxDistance(double maxDistance) {
		this.maxDistance = maxDistance;
	}

	public double getMinDistance() {
		return minDistance;
	}

	public void setMinDistance(double minDistance) {
		this.minDistance = minDistance;
	}

	public double getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(double screenWidth) {
		this.screenWidth = screenWidth;
	}

	public double getScreenScaleRef() {
		return screenScaleRef;
	}

	public void setScreenScaleRef(double screenScaleRef) {
		this.screenScaleRef = screenScaleRef;
	}

	public String getMinProject() {
		return minProject;
	}

	public void setMinProject(String minProject) {
		this.minProject = minProject;
	}

	public String getMaxProject() {
		return maxProject;
	}

	public void setMaxProject(String maxProject) {
		this.maxProject = maxProject;
	}

	
}

/*
 * Holds five doubles and two strings behind plain getters and setters. Nothing is calculated here:
 * each getter returns the last value set, or 0.0 and null before any set.
 */
package com.elsanix.myframe.beans;

/**
 * 计算屏幕尺寸
 */
public class CalculateScreenSizeBean {
	/**
	 *  最小屏幕尺寸
	 */
	private double minScreenSize;
	
	/**
	 * 最大屏幕尺寸
	 */
	private double maxScreenSize;

	/**
	 * 最小屏幕尺寸宽度
	 */
	private double minScreenWidth;
	
	/**
	 * 最大屏幕尺寸宽度
	 */
	private double maxScreenWidth;
	
	
	/**
	 * 屏幕缩放比例
	 */
	private double screenScaleRef;
	
	
	/**
	 * These two strings are separate from the numeric size and width fields, and nothing keeps
	 * them in step with those fields.
	 */
	private String minProject;
	private String maxProject;
	
	
	public double getMinScreenWidth() {
		return minScreenWidth;
	}

	/**
	 * No setter compares a minimum with its maximum, so, for example, minScreenWidth 80.0 with
	 * maxScreenWidth 50.0 is stored as given.
	 */
	public void setMinScreenWidth(double minScreenWidth) {
		this.minScreenWidth = minScreenWidth;
	}

	public double getMaxScreenWidth() {
		return maxScreenWidth;
	}

	public void setMaxScreenWidth(double maxScreenWidth) {
		this.maxScreenWidth = maxScreenWidth;
	}

	public double getScreenScaleRef() {
		return screenScaleRef;
	}

	public void setScreenScaleRef(double screenScaleRef) {
		this.screenScaleRef = screenScaleRef;
	}

	public double getMaxScreenSize() {
		return maxScreenSize;
	}

	public void setMaxScreenSize(double maxScreenSize) {
		this.maxScreenSize = maxScreenSize;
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

	/**
	 * This getter reads minScreenSize, the first declared field, even though it sits last among
	 * the accessors.
	 */
	public double getMinScreenSize() {
		return minScreenSize;
	}

	public void setMinScreenSize(double minScreenSize) {
		this.minScreenSize = minScreenSize;
	}

}

/*
 * Holds four independent double values behind getters and setters. Nothing here limits their range
 * or combines them into a total or average, and a value that was never set reads as 0.0.
 */
package com.elsanix.myframe.beans;

/**
 * 申请评价
 */
public class AppraiseBean {
	private double nature;
	private double facade;
	private double service;
	private double quality;
	
	public double getNature() {
		return nature;
	}

	public void setNature(double nature) {
		this.nature = nature;
	}

	public double getFacade() {
		return facade;
	}

	public void setFacade(double facade) {
		this.facade = facade;
	}

	public double getService() {
		return service;
	}

	public void setService(double service) {
		this.service = service;
	}

	public double getQuality() {
		return quality;
	}

	public void setQuality(double quality) {
		this.quality = quality;
	}

	
}

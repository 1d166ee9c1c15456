/*
 * Adapts one image string to the banner base type. The image getter returns brannerImg, the ID
 * getter always returns null and the title getter always returns an empty string, so only the
 * image carries data.
 */
package com.elsanix.myframe.beans;

import com.lidroid.mutils.banner.BaseBannerBean;

import java.io.Serializable;

public class BannerBean2 extends BaseBannerBean implements Serializable{
	private String brannerImg;

	public String getBrannerImg() {
		return brannerImg;
	}

	public void setBrannerImg(String brannerImg) {
		this.brannerImg = brannerImg;
	}

	@Override
	public String getBannerBeanImage() {
		return this.brannerImg;
	}

	@Override
	public String getBannerBeanID() {
		// Code that reads banners through the base type must accept a null ID from this class.
		return null;
	}

	@Override
	public String getBannerBeanTitle() {
		return "";
	}


}

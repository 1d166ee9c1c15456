/*
 * Holds four text values for one plan (planId, schemeName, imageText and planImg), each stored and
 * returned unchanged by a plain getter and setter with no checks, so any value never set reads
 * back as null.
 */
package com.elsanix.myframe.beans;

public class ProgramDetailsBean {
    private String planId;
    private String schemeName;
    private String imageText;
    private String planImg;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getImageText() {
        return imageText;
    }

    public void setImageText(String imageText) {
        this.imageText = imageText;
    }

    public String getPlanImg() {
        return planImg;
    }

    public void setPlanImg(String planImg) {
        this.planImg = planImg;
    }
}

/*
 * Holds one brand name string, which is null until setBrandName is called.
 */
package com.elsanix.myframe.beans;

public class ProjectorDistanceCalculateBean {
    private String brandName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}

/*
 * Holds one String, projectCount, with a plain getter and setter; it is null until set.
 */
package com.elsanix.myframe.beans;

public class VipServiceEnableCaseBean {
    private String projectCount;

    public String getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(String projectCount) {
        this.projectCount = projectCount;
    }
}

/*
 * Wraps a list of nested ToolsBean records, each holding a download link, a software name and a
 * size as a double, all reached through plain getters and setters.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class VipWordDownBean {

    /**
     * Null until setTools is called. getTools returns the stored list itself, so callers check for
     * null before iterating.
     */
    private List<ToolsBean> tools;

    public List<ToolsBean> getTools() {
        return tools;
    }

    public void setTools(List<ToolsBean> tools) {
        this.tools = tools;
    }

    public static class ToolsBean {

        private String downloadLink;
        private String softwareName;
        /**
         * A double, unlike the String mb of ToolsVideoBean.
         */
        private double MB;

        public String getDownloadLink() {
            return downloadLink;
        }

        public void setDownloadLink(String downloadLink) {
            this.downloadLink = downloadLink;
        }

        public String getSoftwareName() {
            return softwareName;
        }

        public void setSoftwareName(String softwareName) {
            this.softwareName = softwareName;
        }

        public double getMB() {
            return MB;
        }

        public void setMB(double MB) {
            this.MB = MB;
        }
    }
}

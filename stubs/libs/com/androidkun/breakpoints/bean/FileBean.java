// Stand-in for the breakpoints download library: the file being downloaded (name on disk, source URL).
package com.androidkun.breakpoints.bean;

public class FileBean {
    private String fileName;
    private String url;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

// Stand-in for the breakpoints download library: which download failed and why (carried by EventMessage type 7).
package com.androidkun.breakpoints.event;

public class DownloadData {
    private String url;
    private String msg;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

// Stand-in for the breakpoints download library: one download thread's byte range and progress.
package com.androidkun.breakpoints.bean;

public class ThreadBean {
    private String url;
    private int start;
    private int end;
    private int finished;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }
}

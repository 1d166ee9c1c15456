/*
 * One record: an int applyId, the liveId, liveTitle, liveImg and liveIntro strings, and two int
 * codes, type and liveState.
 */
package com.elsanix.myframe.beans;

public class MyEnrollBean {
    private int applyId;
    private String liveId;
    private String liveTitle;
    private String liveImg;
    private String liveIntro;
    /**
     * An int code whose values are not defined here; it is 0 when never set.
     */
    private int type;
    /**
     * Like type, an int code that is 0 when never set.
     */
    private int liveState;

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public String getLiveIntro() {
        return liveIntro;
    }

    public void setLiveIntro(String liveIntro) {
        this.liveIntro = liveIntro;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }
}

/*
 * Carries an int internalNum, a forceUpdate value and a link; forceUpdate is a String rather than
 * a boolean, so no fixed set of values is enforced here.
 */
package com.elsanix.myframe.beans;

public class UpdateVersionBean {
    private int internalNum;
    private String forceUpdate;
    private String link;

    public int getInternalNum() {
        return internalNum;
    }

    public void setInternalNum(int internalNum) {
        this.internalNum = internalNum;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

/*
 * Adds a headImg and four solve-prefixed fields to the three it inherits from VipSeekHelpBean.
 * Those parent fields are private there, so this class reaches them only through the inherited
 * getters and setters.
 */
package com.elsanix.myframe.beans;

/**
 * A solved help request: the open one plus who solved it.
 */
public class VipSeekHelpSolveFragmentBean extends VipSeekHelpBean {
    /**
     * headImg is separate from solveHeadImg; setting one leaves the other unchanged.
     */
    private String headImg;
    private String solveNickname;
    private String solvePhone;
    private String solveHeadImg;
    /**
     * solveId is a String like the other fields here, so no numeric form is enforced.
     */
    private String solveId;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getSolveNickname() {
        return solveNickname;
    }

    public void setSolveNickname(String solveNickname) {
        this.solveNickname = solveNickname;
    }

    public String getSolvePhone() {
        return solvePhone;
    }

    public void setSolvePhone(String solvePhone) {
        this.solvePhone = solvePhone;
    }

    public String getSolveHeadImg() {
        return solveHeadImg;
    }

    public void setSolveHeadImg(String solveHeadImg) {
        this.solveHeadImg = solveHeadImg;
    }

    public String getSolveId() {
        return solveId;
    }

    public void setSolveId(String solveId) {
        this.solveId = solveId;
    }
}

/*
 * Holds a help request's questionId, createTime and content as Strings.
 * VipSeekHelpSolveFragmentBean extends it, so these three fields and their accessors are inherited
 * there, and any change here reaches that subclass.
 */
package com.elsanix.myframe.beans;

public class VipSeekHelpBean {
    private String questionId;
    private String createTime;
    private String content;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

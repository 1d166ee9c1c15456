/*
 * Holds one question's questionId, type, userId, createTime, content and headImg as Strings with
 * plain accessors. VipQuizNoSolveFragmentBean extends it without adding anything, so every field
 * and accessor here is shared by both, and a field added here appears in that subclass too.
 */
package com.elsanix.myframe.beans;

public class VipQuizSolveFragmentBean {
    private String questionId;
    /**
     * type is free text, and no range or value set is checked here.
     */
    private String type;
    private String userId;
    private String createTime;
    private String content;
    private String headImg;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}

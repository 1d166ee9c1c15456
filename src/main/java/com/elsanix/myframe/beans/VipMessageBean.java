/*
 * Holds one message's fields, all as Strings: ids, type and read state, time, title and content,
 * the sender's headImg and nickname, and further links such as questionId and helpUserId. Values
 * are stored as given and none is parsed, so flags like isRead and all ids stay text that callers
 * must compare as strings.
 */
package com.elsanix.myframe.beans;

public class VipMessageBean {
    private String messageId;
    private String type;
    /**
     * isRead is a String, so checking it is a string comparison, and the caller must handle a null
     * value.
     */
    private String isRead;
    private String createTime;
    private String title;
    private String content;
    private String headImg;
    private String nickname;
    /**
     * questionId and helpUserId are independent; setting one never clears or fills the other.
     */
    private String questionId;
    private String phone;
    private String expert;
    private String helpUserId;
    /**
     * isType sits beside type as a second free-text field, and the class relates neither one to
     * the other.
     */
    private String isType;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getExpert() {
        return expert;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

    public String getHelpUserId() {
        return helpUserId;
    }

    public void setHelpUserId(String helpUserId) {
        this.helpUserId = helpUserId;
    }

    public String getIsType() {
        return isType;
    }

    public void setIsType(String isType) {
        this.isType = isType;
    }
}

/*
 * A mix of string fields such as messageCount, type and solveType, plus a product list and a
 * question list. Both lists reuse existing shapes through empty nested subclasses, so each product
 * entry has ProductSeekBean's fields and each question entry has QuestionBean.QuestionListBean's
 * fields.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class HomeBean {
    /**
     * A count kept as a string; it must be parsed before any arithmetic.
     */
    private String messageCount;
    private String type;
    private String headImg;
    private String nickname;
    private String questionId;
    private String phone;
    private String byUserId;
    private String solveType;
    private List<ProductListBean> productList;
    private List<QuestionBean> question;

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getByUserId() {
        return byUserId;
    }

    public void setByUserId(String byUserId) {
        this.byUserId = byUserId;
    }

    public String getSolveType() {
        return solveType;
    }

    public void setSolveType(String solveType) {
        this.solveType = solveType;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionBean> question) {
        this.question = question;
    }

    /**
     * Adds nothing to ProductSeekBean; it gives the product list its own nested element type.
     */
    public static class ProductListBean extends ProductSeekBean {
    }

    /**
     * The full package name is needed because this nested QuestionBean hides the same-package
     * top-level QuestionBean inside HomeBean.
     */
    public static class QuestionBean extends com.elsanix.myframe.beans.QuestionBean.QuestionListBean {
    }
}

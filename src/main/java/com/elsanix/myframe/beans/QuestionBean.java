/*
 * Wraps a list of question entries, each a QuestionListBean of ten string fields with plain
 * accessors. ScreenBean.QuestionsBean extends QuestionListBean, so a field added or renamed here
 * also changes what that subclass carries.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class QuestionBean {
    /**
     * Null until setQuestionList runs, and the list passed in is kept by reference, not copied.
     */
    private List<QuestionListBean> questionList;

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * Being static, it is created without any QuestionBean instance, which
     * ScreenBean.QuestionsBean relies on when it extends this class.
     */
    public static class QuestionListBean {
        /**
         * Every field is a String, including ids and codes such as questionId, type and solveType,
         * so comparisons must use equals rather than ==.
         */
        private String questionId;
        private String type;
        private String userId;
        private String oneself;
        private String alert;
        private String headImg;
        private String nickname;
        private String content;
        private String solveType;
        /**
         * Kept as the raw string it was set with; no parsing or formatting happens here.
         */
        private String createTime;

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

        public String getOneself() {
            return oneself;
        }

        public void setOneself(String oneself) {
            this.oneself = oneself;
        }

        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSolveType() {
            return solveType;
        }

        public void setSolveType(String solveType) {
            this.solveType = solveType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}

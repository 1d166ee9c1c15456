/*
 * Holds one subscribed-to person's profile fields and a list of that person's subjects, each a
 * nested SubjectBean. Every field is a plain String or list set through its setter, with no
 * checks, defaults or derived values, so a fresh instance reads null everywhere until it is
 * populated.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class SubscribePeopleBean {
    private String headImg;
    private String nickname;
    private String subscriptionCount;
    /**
     * yesOrNo is kept as free text and nothing here limits it to particular values, so callers
     * comparing it must handle null and unexpected strings.
     */
    private String yesOrNo;
    /**
     * Null until set; an empty list and a null list stay distinct, since the class never replaces
     * one with the other.
     */
    private List<SubjectBean> subject;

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

    public String getSubscriptionCount() {
        return subscriptionCount;
    }

    public void setSubscriptionCount(String subscriptionCount) {
        this.subscriptionCount = subscriptionCount;
    }

    public String getYesOrNo() {
        return yesOrNo;
    }

    public void setYesOrNo(String yesOrNo) {
        this.yesOrNo = yesOrNo;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or clearing the result
     * changes this bean's contents.
     */
    public List<SubjectBean> getSubject() {
        return subject;
    }

    public void setSubject(List<SubjectBean> subject) {
        this.subject = subject;
    }

    /**
     * One subject entry with seven String fields and plain accessors; being static, it holds no
     * link back to the outer bean and can be built and read on its own.
     */
    public static class SubjectBean {
        private String isDelVideo;
        private String subjectId;
        private String userId;
        private String subjectImg;
        private String subjectTitle;
        private String videoText;
        private String createTime;

        public String getIsDelVideo() {
            return isDelVideo;
        }

        public void setIsDelVideo(String isDelVideo) {
            this.isDelVideo = isDelVideo;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSubjectImg() {
            return subjectImg;
        }

        public void setSubjectImg(String subjectImg) {
            this.subjectImg = subjectImg;
        }

        public String getSubjectTitle() {
            return subjectTitle;
        }

        public void setSubjectTitle(String subjectTitle) {
            this.subjectTitle = subjectTitle;
        }

        public String getVideoText() {
            return videoText;
        }

        public void setVideoText(String videoText) {
            this.videoText = videoText;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}

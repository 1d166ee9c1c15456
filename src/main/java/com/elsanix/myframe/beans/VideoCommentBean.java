/*
 * Holds one comment's replyId, author fields, text and time, plus a list of nested OpitionListBean
 * entries that each carry their own author, text and time. Both classes implement Serializable, so
 * the outer bean can be serialized together with its nested entries, provided the list
 * implementation it holds is itself serializable.
 */
package com.elsanix.myframe.beans;

import java.io.Serializable;
import java.util.List;

public class VideoCommentBean implements Serializable {
    private String replyId;
    private String headImg;
    private String nickname;
    private String content;
    private String commentTime;
    /**
     * Null until set; getOpitionList hands back this same list, so edits made through it change
     * the bean.
     */
    private List<OpitionListBean> opitionList;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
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

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public List<OpitionListBean> getOpitionList() {
        return opitionList;
    }

    public void setOpitionList(List<OpitionListBean> opitionList) {
        this.opitionList = opitionList;
    }

    /**
     * Static nested, so it holds no reference to an outer VideoCommentBean; it must itself be
     * Serializable for the outer bean's list to serialize.
     */
    public static class OpitionListBean implements Serializable {
        private String headImg;
        private String nickname;
        private String content;
        private String createTime;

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}

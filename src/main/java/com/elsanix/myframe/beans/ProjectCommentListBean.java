/*
 * Models a list of comments as a tree of mutable holders. The outer object keeps a list of
 * CommentListBean entries, and each entry carries its own text fields, a list of image holders and
 * a list of ListBean entries. Each ListBean in turn carries its own image list. Every accessor
 * stores or returns the field directly, so lists set here are shared with the caller rather than
 * copied, and unset lists read as null, not empty.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class ProjectCommentListBean {
    /**
     * Null until setCommentList is called, so a for-each over getCommentList() throws a
     * NullPointerException unless the caller checks first.
     */
    private List<CommentListBean> commentList;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * One top-level comment; its list field holds ListBean, the sibling class declared at the
     * outer level, not a class nested inside this one.
     */
    public static class CommentListBean {
        private String productId;
        private String prCommentId;
        private String nickname;
        private String headImg;
        private String content;
        private String createTime;
        /**
         * isCsd is an int here and defaults to 0, while ListBean keeps its own isCsd as a String,
         * so the two cannot be compared without conversion.
         */
        private int isCsd;
        /**
         * Defaults to false and changes only through setCommentOpen.
         */
        private boolean commentOpen;
        private List<ImagesListBean> imagesList;
        private List<ListBean> list;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getPrCommentId() {
            return prCommentId;
        }

        public void setPrCommentId(String prCommentId) {
            this.prCommentId = prCommentId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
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

        public int getIsCsd() {
            return isCsd;
        }

        public void setIsCsd(int isCsd) {
            this.isCsd = isCsd;
        }

        public boolean isCommentOpen() {
            return commentOpen;
        }

        public void setCommentOpen(boolean commentOpen) {
            this.commentOpen = commentOpen;
        }

        public List<ImagesListBean> getImagesList() {
            return imagesList;
        }

        public void setImagesList(List<ImagesListBean> imagesList) {
            this.imagesList = imagesList;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Image holder scoped to CommentListBean; ListBean declares its own ImagesListBean with
         * the same single imgurl field, and a list of one type cannot be assigned to the other's
         * field.
         */
        public static class ImagesListBean {
            private String imgurl;

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }
        }
    }

    /**
     * Entry in a comment's list field, holding two pairs side by side as strings: nickname with
     * bynickname, and isCsd with byisCsd.
     */
    public static class ListBean {
        private String nickname;
        private String bynickname;
        private String isCsd;
        private String byisCsd;
        private String createTime;
        private String content;
        /**
         * Refers to ListBean's own ImagesListBean declared below; CommentListBean.ImagesListBean
         * is a different type and is not in scope here.
         */
        private List<ImagesListBean> imagesList;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getBynickname() {
            return bynickname;
        }

        public void setBynickname(String bynickname) {
            this.bynickname = bynickname;
        }

        public String getIsCsd() {
            return isCsd;
        }

        public void setIsCsd(String isCsd) {
            this.isCsd = isCsd;
        }

        public String getByisCsd() {
            return byisCsd;
        }

        public void setByisCsd(String byisCsd) {
            this.byisCsd = byisCsd;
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

        public List<ImagesListBean> getImagesList() {
            return imagesList;
        }

        public void setImagesList(List<ImagesListBean> imagesList) {
            this.imagesList = imagesList;
        }

        /**
         * Declared separately from CommentListBean.ImagesListBean, so changing this class does not
         * change that one.
         */
        public static class ImagesListBean {
            private String imgurl;

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }
        }
    }
}

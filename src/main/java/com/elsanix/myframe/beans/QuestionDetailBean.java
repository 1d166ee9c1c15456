/*
 * Models one question and its replies as three levels of mutable holders. The top level holds the
 * question's own text fields and image list. Below it is a list of OpitionListBean answers, each
 * with its own images and a list of ReplyListBean follow-ups, and each follow-up has its own
 * images too. The three ImageListBean classes are separate nested types with the same single
 * imgurl field, one per level, so an image list from one level cannot be stored in another level's
 * field. All accessors store and return references directly, and lists read as null until set.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class QuestionDetailBean {
    /**
     * solveType and isComplain are strings. The same solveType name also appears on each
     * OpitionListBean, where it holds that answer's own value independently of this one.
     */
    private String solveType;
    private String isComplain;
    private String nickname;
    private String createTime;
    private String headImg;
    private String content;
    /**
     * Holds QuestionDetailBean.ImageListBean, the outer-level image type.
     */
    private List<ImageListBean> imageList;
    /**
     * Each element is one answer to the question, with that answer's replies nested inside it.
     */
    private List<OpitionListBean> opitionList;

    public String getSolveType() {
        return solveType;
    }

    public void setSolveType(String solveType) {
        this.solveType = solveType;
    }

    public String getIsComplain() {
        return isComplain;
    }

    public void setIsComplain(String isComplain) {
        this.isComplain = isComplain;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageListBean> imageList) {
        this.imageList = imageList;
    }

    public List<OpitionListBean> getOpitionList() {
        return opitionList;
    }

    public void setOpitionList(List<OpitionListBean> opitionList) {
        this.opitionList = opitionList;
    }

    /**
     * Outer-level image holder for the question's own imageList.
     */
    public static class ImageListBean {
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }

    /**
     * One answer, carrying replyId and questionId as strings; open defaults to false and changes
     * only through setOpen.
     */
    public static class OpitionListBean {
        private String replyId;
        private String questionId;
        private String solveType;
        private String content;
        private String nickname;
        private String headImg;
        private String createTime;
        private boolean open;
        /**
         * Resolves to OpitionListBean.ImageListBean declared below, not the outer ImageListBean,
         * because the nested class of that name in the nearest enclosing scope shadows the outer
         * one.
         */
        private List<ImageListBean> imageList;
        /**
         * Follow-ups to this answer; each is a ReplyListBean with its own image list.
         */
        private List<ReplyListBean> replyList;

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getSolveType() {
            return solveType;
        }

        public void setSolveType(String solveType) {
            this.solveType = solveType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBean> imageList) {
            this.imageList = imageList;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        /**
         * Image holder for an answer, separate from the outer-level and reply-level classes of the
         * same name.
         */
        public static class ImageListBean {
            private String imgurl;

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }
        }

        /**
         * A follow-up under an answer, holding type, content, nickname and createTime as strings,
         * plus its own images.
         */
        public static class ReplyListBean {
            private String type;
            private String content;
            private String nickname;
            private String createTime;
            /**
             * Resolves to ReplyListBean.ImageListBean, the innermost of the three same-named
             * types, so assigning an answer's image list here does not compile.
             */
            private List<ImageListBean> imageList;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public List<ImageListBean> getImageList() {
                return imageList;
            }

            public void setImageList(List<ImageListBean> imageList) {
                this.imageList = imageList;
            }

            /**
             * Innermost image holder; like the other two, it holds just imgurl, which is null
             * until set.
             */
            public static class ImageListBean {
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
}

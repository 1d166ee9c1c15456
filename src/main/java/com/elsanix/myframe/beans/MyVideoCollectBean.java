/*
 * Wraps a list of VideosBean entries, each keyed by its own collectId and pointing at a subjectId,
 * with the subject's image, title and video text as strings and an int isDelVideo code. The shape
 * parallels MyProjectCollectBean's entries, with subject fields in place of product fields.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class MyVideoCollectBean {
    /**
     * Null until set.
     */
    private List<VideosBean> videos;

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    public static class VideosBean {
        /**
         * Key of the entry itself, separate from subjectId, which names the subject it refers to.
         */
        private String collectId;
        private String subjectId;
        private String subjectImg;
        private String subjectTitle;
        private String videoText;
        /**
         * An int code, 0 when never set.
         */
        private int isDelVideo;

        public String getCollectId() {
            return collectId;
        }

        public void setCollectId(String collectId) {
            this.collectId = collectId;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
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

        public int getIsDelVideo() {
            return isDelVideo;
        }

        public void setIsDelVideo(int isDelVideo) {
            this.isDelVideo = isDelVideo;
        }
    }
}

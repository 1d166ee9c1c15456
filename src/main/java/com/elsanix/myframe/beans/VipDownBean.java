package com.elsanix.myframe.beans;

import java.util.List;

public class VipDownBean {
    private List<VideosBean> videos;

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    public static class VideosBean {
        private String subjectImg;
        private String subjectTitle;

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
    }
}

/*
 * Describes one video posting: the author's headImg and nickname, title, text, createTime,
 * isCollect, userId, and a list of VideosBean entries for its individual videos. All values are
 * Strings or that list, stored exactly as given with no parsing, so fields such as playNumber and
 * createTime hold text with no format enforced.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class VideoPlantingParticularsBean {
    private String headImg;
    private String nickname;
    private String videoTitle;
    private String videoText;
    private String createTime;
    /**
     * isCollect is a String, not a boolean; this class sets no rule for which strings mean what.
     */
    private String isCollect;
    private String userId;
    /**
     * A null list stays null, and getVideos returns the stored reference, so callers who change it
     * change this bean.
     */
    private List<VideosBean> videos;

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

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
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

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    /**
     * One video entry holding videoUrl, videoName, videoId and playNumber; being static, it is
     * built without an outer instance and carries no link back to its parent bean.
     */
    public static class VideosBean {
        private String videoUrl;
        private String videoName;
        private String videoId;
        private String playNumber;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getPlayNumber() {
            return playNumber;
        }

        public void setPlayNumber(String playNumber) {
            this.playNumber = playNumber;
        }
    }
}

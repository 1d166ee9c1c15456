/*
 * Wraps one list of VideosBean entries, each with five String fields set and read through plain
 * accessors with no validation.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class VipDownBean {
    /**
     * Null until setVideos is called; getVideos returns this same list, so removing an entry
     * through it removes it from the bean.
     */
    private List<VideosBean> videos;

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    /** A download of the user's; subjectTitle is the file's name. */
    public static class VideosBean {
        private String subjectImg;
        private String subjectTitle;
        /**
         * downloadId and businessId are separate fields; nothing here ties one to the other or
         * checks either for null.
         */
        private String downloadId;
        private String businessId;
        /**
         * mb is stored as text; this class neither parses it nor limits its form.
         */
        private String mb;

        public String getDownloadId() {
            return downloadId;
        }

        public void setDownloadId(String downloadId) {
            this.downloadId = downloadId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getMb() {
            return mb;
        }

        public void setMb(String mb) {
            this.mb = mb;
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
    }
}

/*
 * Wraps a list of SpeciaListBean entries, each a user record with id, online flag, grade,
 * username, head image and a list of profession names. Every field is a string or a list, so
 * isOnline and grade are kept as text; ProfessionsBean has the same single professionName field as
 * ExpertDetailBean.NameBean but is a separate class.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class ExpertListBean {
    /**
     * Null until set, so code that iterates it must check first.
     */
    private List<SpeciaListBean> speciaList;

    public List<SpeciaListBean> getSpeciaList() {
        return speciaList;
    }

    public void setSpeciaList(List<SpeciaListBean> speciaList) {
        this.speciaList = speciaList;
    }

    public static class SpeciaListBean {
        private String userId;
        /**
         * Kept as a string; its possible values are not defined here.
         */
        private String isOnline;
        private String grade;
        private String username;
        private String headImg;
        private List<ProfessionsBean> professions;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(String isOnline) {
            this.isOnline = isOnline;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public List<ProfessionsBean> getProfessions() {
            return professions;
        }

        public void setProfessions(List<ProfessionsBean> professions) {
            this.professions = professions;
        }

        /**
         * Only a professionName; a list of these gives the user's professions in order.
         */
        public static class ProfessionsBean {
            private String professionName;

            public String getProfessionName() {
                return professionName;
            }

            public void setProfessionName(String professionName) {
                this.professionName = professionName;
            }
        }
    }
}

/*
 * A profile record: grade, head image, nickname, username, email, profession, intro and term as
 * strings, plus a list of profession names. The name field is not one string but a list of
 * NameBean entries, each carrying only a professionName.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class ExpertDetailBean {
    /**
     * A list of NameBean entries, each carrying one professionName string; null until set.
     */
    private List<NameBean> name;
    private String grade;
    private String headImg;
    private String nickname;
    private String username;
    private String email;
    /**
     * A single profession string kept alongside the name list; nothing here keeps the two in step.
     */
    private String profession;
    private String intro;
    private String term;

    public List<NameBean> getName() {
        return name;
    }

    public void setName(List<NameBean> name) {
        this.name = name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    /**
     * Wraps one professionName so that the name list holds objects rather than bare strings.
     */
    public static class NameBean {
        private String professionName;

        public String getProfessionName() {
            return professionName;
        }

        public void setProfessionName(String professionName) {
            this.professionName = professionName;
        }
    }
}

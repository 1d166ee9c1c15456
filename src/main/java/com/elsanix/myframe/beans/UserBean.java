/*
 * Holds a user's nickname, headImg and c as Strings, and expert, type and userId as ints. The ints
 * start at 0 until set, so 0 cannot be told apart from a value never set.
 */
package com.elsanix.myframe.beans;

public class UserBean {
    private String c;
    private String nickname;
    private String headImg;
    /**
     * expert and type are plain ints with no range checked; this class gives no meaning to any
     * particular value.
     */
    private int expert;
    private int type;
    private int userId;

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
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

    public int getExpert() {
        return expert;
    }

    public void setExpert(int expert) {
        this.expert = expert;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}

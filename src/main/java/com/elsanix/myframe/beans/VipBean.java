/*
 * Holds a member's profile and counters as plain fields: ints for type, expert, isSign,
 * messageCount, sex and isAmend, and Strings for the rest. The int fields start at 0 and the
 * String fields at null until set, so a 0 may mean either never set or a real zero. None of the
 * setters validate their input or touch any other field.
 */
package com.elsanix.myframe.beans;

public class VipBean {
    private int type;
    private int expert;
    private int isSign;
    private String nickname;
    private String headImg;
    /**
     * totalIntegral is a String while messageCount is an int, so using them together needs the
     * String parsed first.
     */
    private String totalIntegral;
    private int messageCount;
    /**
     * age is text rather than a number, so no range is enforced and an empty or non-numeric string
     * is accepted as is.
     */
    private String age;
    private int sex;
    private String signature;
    private String hobby;
    private String profession;
    private String phone;
    /**
     * isAmend is an int with no limit on its value, and this class gives meaning to none of them.
     */
    private int isAmend;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getExpert() {
        return expert;
    }

    public void setExpert(int expert) {
        this.expert = expert;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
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

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsAmend() {
        return isAmend;
    }

    public void setIsAmend(int isAmend) {
        this.isAmend = isAmend;
    }
}

/*
 * Holds one subscription entry, made of subscriptionId, byuserId, headImg, nickname and
 * subscriptionCount, all Strings with plain accessors and no validation.
 */
package com.elsanix.myframe.beans;

public class VipSubscriptionBean {
    private String subscriptionId;
    /**
     * byuserId is kept apart from subscriptionId, and the class never derives one from the other.
     */
    private String byuserId;
    private String headImg;
    private String nickname;
    /**
     * subscriptionCount is text, so changing the count means parsing it and writing a new String
     * back through setSubscriptionCount.
     */
    private String subscriptionCount;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getByuserId() {
        return byuserId;
    }

    public void setByuserId(String byuserId) {
        this.byuserId = byuserId;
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

    public String getSubscriptionCount() {
        return subscriptionCount;
    }

    public void setSubscriptionCount(String subscriptionCount) {
        this.subscriptionCount = subscriptionCount;
    }
}

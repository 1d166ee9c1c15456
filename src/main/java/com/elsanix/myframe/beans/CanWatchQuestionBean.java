/*
 * Three string fields, isPass, integral and message, each with a getter and a setter; isPass and
 * integral are kept as text, not as a boolean or a number.
 */
package com.elsanix.myframe.beans;

public class CanWatchQuestionBean {
    private String isPass;
    private String integral;
    private String message;

    public String getIsPass() {
        return isPass;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

/*
 * A single title string with a getter and a setter.
 */
package com.elsanix.myframe.beans;

public class LabelBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

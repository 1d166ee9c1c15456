/*
 * Pairs a category id and name with a check flag. The id defaults to 0 and check to false until
 * their setters run, and nothing else changes them.
 */
package com.elsanix.myframe.beans;

public class ProjectTypeBean {
    private int categoryId;
    private String categoryName;
    private boolean check;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

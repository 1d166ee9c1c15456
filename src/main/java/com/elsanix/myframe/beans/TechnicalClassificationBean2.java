/*
 * Same id and name pair as TechnicalClassificationBean, plus a check flag that starts false and
 * changes only through setCheck.
 */
package com.elsanix.myframe.beans;

public class TechnicalClassificationBean2 {
    private int id;
    private String name;
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

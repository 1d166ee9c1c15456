/*
 * Holds a single product count as an int, which reads 0 until set.
 */
package com.elsanix.myframe.beans;

public class ProjectSelectNumBean {
    private int productCount;

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }
}

/*
 * Holds one product row (id, name, brand, model, image and a collection flag string) plus a
 * boolean check, which only setCheck changes.
 */
package com.elsanix.myframe.beans;

public class ProjectScreenResultBean {
    /**
     * productId is an int here and defaults to 0 when never set, while CommentListBean in this
     * package keeps productId as a String.
     */
    private int productId;
    private String productName;
    private String brandName;
    private String productModel;
    private String productImg;
    private String isCollect;
    /**
     * check defaults to false and is independent of isCollect; setting one never touches the
     * other.
     */
    private boolean check;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

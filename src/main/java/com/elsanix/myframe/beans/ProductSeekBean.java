/*
 * One product's id, name, brand, model and image as strings, plus an isCollect flag also kept as a
 * string. HomeBean.ProductListBean extends it with no additions, so home product entries have
 * exactly these fields.
 */
package com.elsanix.myframe.beans;

public class ProductSeekBean {
    private String productId;
    /**
     * A string, not a boolean; its values are not defined here, so compare it as text.
     */
    private String isCollect;
    private String productName;
    private String brandName;
    private String productModel;
    private String productImg;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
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
}

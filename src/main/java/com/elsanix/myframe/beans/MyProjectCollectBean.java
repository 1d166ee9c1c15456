/*
 * Wraps a list of product entries. Each ProductListBean carries a collectId separate from its
 * productId, the product's image, name, model and brand as strings, and an int isDelProduct code.
 * This ProductListBean is its own class, distinct from HomeBean.ProductListBean and from
 * ProductSeekBean.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class MyProjectCollectBean {
    /**
     * Null until set, so readers must handle a missing list.
     */
    private List<ProductListBean> productList;

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public static class ProductListBean {
        /**
         * Identifies the entry itself, while productId below identifies the product; the two are
         * separate keys.
         */
        private String collectId;
        private String productId;
        private String productImg;
        private String productName;
        private String productModel;
        private String brandName;
        /**
         * An int code rather than a boolean; it is 0 when never set.
         */
        private int isDelProduct;

        public String getCollectId() {
            return collectId;
        }

        public void setCollectId(String collectId) {
            this.collectId = collectId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductModel() {
            return productModel;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getIsDelProduct() {
            return isDelProduct;
        }

        public void setIsDelProduct(int isDelProduct) {
            this.isDelProduct = isDelProduct;
        }
    }
}

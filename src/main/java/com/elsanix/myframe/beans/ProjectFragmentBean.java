/*
 * Holds one category (id, name and type) together with a list of child ProductCategorysBean
 * entries, each with its own id, name and image. All members are plain fields with direct
 * accessors. The int ids default to 0, and the list stays null until it is set.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class ProjectFragmentBean {
    private int categoryId;
    private String categoryName;
    private String type;
    /**
     * The list reference is stored and returned as given, so changes a caller makes to that list
     * show up here.
     */
    private List<ProductCategorysBean> productCategorys;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ProductCategorysBean> getProductCategorys() {
        return productCategorys;
    }

    public void setProductCategorys(List<ProductCategorysBean> productCategorys) {
        this.productCategorys = productCategorys;
    }

    /**
     * The child reuses the parent's categoryId and categoryName field names but holds separate
     * values.
     */
    public static class ProductCategorysBean {
        private int categoryId;
        private String categoryName;
        private String categoryImg;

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

        public String getCategoryImg() {
            return categoryImg;
        }

        public void setCategoryImg(String categoryImg) {
            this.categoryImg = categoryImg;
        }
    }
}

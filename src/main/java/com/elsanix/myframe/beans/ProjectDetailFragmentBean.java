/*
 * Holds one product's detail: name, introduction, price and two flag strings, plus a list of
 * name/value parameter pairs and a list of banner image holders. The accessors store and return
 * values directly, so the lists are shared with the caller and read as null until set.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class ProjectDetailFragmentBean {
    private String isCollect;
    private String productName;
    private String productIntroduce;
    /**
     * sellPrice is a String, so any arithmetic needs parsing first, and a non-numeric value fails
     * at that parse rather than when it is set here.
     */
    private String sellPrice;
    private String isEvaluation;
    private List<ParamsBean> params;
    private List<ProductBannersBean> productBanners;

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

    public String getProductIntroduce() {
        return productIntroduce;
    }

    public void setProductIntroduce(String productIntroduce) {
        this.productIntroduce = productIntroduce;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getIsEvaluation() {
        return isEvaluation;
    }

    public void setIsEvaluation(String isEvaluation) {
        this.isEvaluation = isEvaluation;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    public List<ProductBannersBean> getProductBanners() {
        return productBanners;
    }

    public void setProductBanners(List<ProductBannersBean> productBanners) {
        this.productBanners = productBanners;
    }

    /**
     * One parameter pair: propery names the parameter and propertyValue holds its value, both kept
     * as text.
     */
    public static class ParamsBean {
        private String propery;
        private String propertyValue;

        public String getPropery() {
            return propery;
        }

        public void setPropery(String propery) {
            this.propery = propery;
        }

        public String getPropertyValue() {
            return propertyValue;
        }

        public void setPropertyValue(String propertyValue) {
            this.propertyValue = propertyValue;
        }
    }

    /**
     * Wraps a single banner image string; the product's banners are the list of these kept in
     * productBanners.
     */
    public static class ProductBannersBean {
        private String brannerImg;

        public String getBrannerImg() {
            return brannerImg;
        }

        public void setBrannerImg(String brannerImg) {
            this.brannerImg = brannerImg;
        }
    }
}

/*
 * Groups three filter lists: properties, productCategorys and brands. Each list element wraps its
 * own list of value holders, and each value holder carries an ischeck boolean beside its text, so
 * selection state lives on the individual value rather than on the list. The three value holder
 * types, ProValuesBeanXX, ProValuesBeanX and ProValuesBean, are distinct classes with different
 * fields, so code handling one list cannot reuse another list's type. All lists are stored and
 * returned as given, and they are null until set.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class ProjectSelectBean {
    /**
     * Each PropertiesBean describes one property and keeps its values in its own proValues list.
     */
    private List<PropertiesBean> properties;
    /**
     * Elements of productCategorys and of brands hold only a proValues list, with no name field of
     * their own.
     */
    private List<ProductCategorysBean> productCategorys;
    private List<BrandsBean> brands;

    public List<PropertiesBean> getProperties() {
        return properties;
    }

    public void setProperties(List<PropertiesBean> properties) {
        this.properties = properties;
    }

    public List<ProductCategorysBean> getProductCategorys() {
        return productCategorys;
    }

    public void setProductCategorys(List<ProductCategorysBean> productCategorys) {
        this.productCategorys = productCategorys;
    }

    public List<BrandsBean> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandsBean> brands) {
        this.brands = brands;
    }

    /**
     * One property entry: type and isScope are ints that default to 0 when never set, and
     * propertyName, remark and text are strings.
     */
    public static class PropertiesBean {
        private int type;
        private int isScope;
        private String remark;
        private String propertyName;
        private String text;
        /**
         * Uses ProValuesBeanXX, the only value type here with bigPrice and smallPrice fields.
         */
        private List<ProValuesBeanXX> proValues;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsScope() {
            return isScope;
        }

        public void setIsScope(int isScope) {
            this.isScope = isScope;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<ProValuesBeanXX> getProValues() {
            return proValues;
        }

        public void setProValues(List<ProValuesBeanXX> proValues) {
            this.proValues = proValues;
        }

        /**
         * One value of a property. bigPrice and smallPrice are stored as unrelated strings, so any
         * numeric meaning or ordering between them is left to the caller.
         */
        public static class ProValuesBeanXX {
            private String propertyValue;
            private String propertyName;
            private String remark;
            private String bigPrice;
            private String smallPrice;
            /**
             * Defaults to false; it is read through ischeck() and written through setIscheck, and
             * those two methods are the only access to it.
             */
            private boolean ischeck;

            public String getPropertyValue() {
                return propertyValue;
            }

            public void setPropertyValue(String propertyValue) {
                this.propertyValue = propertyValue;
            }

            public String getPropertyName() {
                return propertyName;
            }

            public void setPropertyName(String propertyName) {
                this.propertyName = propertyName;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getBigPrice() {
                return bigPrice;
            }

            public void setBigPrice(String bigPrice) {
                this.bigPrice = bigPrice;
            }

            public String getSmallPrice() {
                return smallPrice;
            }

            public void setSmallPrice(String smallPrice) {
                this.smallPrice = smallPrice;
            }

            public boolean ischeck() {
                return ischeck;
            }

            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }
        }
    }

    /**
     * A category group that holds nothing but its list of ProValuesBeanX values.
     */
    public static class ProductCategorysBean {
        private List<ProValuesBeanX> proValues;

        public List<ProValuesBeanX> getProValues() {
            return proValues;
        }

        public void setProValues(List<ProValuesBeanX> proValues) {
            this.proValues = proValues;
        }

        public static class ProValuesBeanX {
            /**
             * The only value holder in this class with a numeric id; it defaults to 0 when unset,
             * so a 0 cannot be told apart from a missing id.
             */
            private int propertyValueId;
            private String propertyValue;
            private String remark;
            private boolean ischeck;

            public int getPropertyValueId() {
                return propertyValueId;
            }

            public void setPropertyValueId(int propertyValueId) {
                this.propertyValueId = propertyValueId;
            }

            public String getPropertyValue() {
                return propertyValue;
            }

            public void setPropertyValue(String propertyValue) {
                this.propertyValue = propertyValue;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public boolean ischeck() {
                return ischeck;
            }

            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }
        }
    }

    /**
     * A brand group that, like ProductCategorysBean, holds only its proValues list.
     */
    public static class BrandsBean {
        private List<ProValuesBean> proValues;

        public List<ProValuesBean> getProValues() {
            return proValues;
        }

        public void setProValues(List<ProValuesBean> proValues) {
            this.proValues = proValues;
        }

        public static class ProValuesBean {
            private String propertyValue;
            private String remark;
            private String name;
            /**
             * sortLetters and name are independent strings, so setting name does not update
             * sortLetters.
             */
            private String sortLetters;
            /**
             * Same default and accessor pattern as the other two ischeck fields; each brand value
             * keeps its own flag.
             */
            private boolean ischeck;

            public String getPropertyValue() {
                return propertyValue;
            }

            public void setPropertyValue(String propertyValue) {
                this.propertyValue = propertyValue;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSortLetters() {
                return sortLetters;
            }

            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters;
            }

            public boolean ischeck() {
                return ischeck;
            }

            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }
        }
    }
}

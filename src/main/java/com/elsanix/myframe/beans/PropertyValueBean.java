/*
 * Pairs a property value with its id, both held as strings, whereas ProjectSelectBean's
 * ProValuesBeanX keeps propertyValueId as an int.
 */
package com.elsanix.myframe.beans;

public class PropertyValueBean {
    private String propertyValue;
    private String propertyValueId;

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    public String getPropertyValueId() {
        return propertyValueId;
    }

    public void setPropertyValueId(String propertyValueId) {
        this.propertyValueId = propertyValueId;
    }
}

/*
 * Holds a numeric type plus an optional product id, scope end, property name and list of strings,
 * so one class can carry several kinds of message. Each constructor fills a different subset of
 * fields and leaves the rest at their defaults (0 or null), so a reader must know which
 * constructor the sender used. Setters let any field be changed afterwards.
 */
package com.elsanix.myframe.ui.eventbus;

import java.util.List;

public class EventBusMessageBean {

    private int type;
    /**
     * 产品id
     */
    private String productid;
    private String scopeend;

    //属性
    private String propertyName;
    public String getScopeend() {
        return scopeend;
    }

    public void setScopeend(String scopeend) {
        this.scopeend = scopeend;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    /**
     * Leaves scopeend, propertyName and object null.
     */
    public EventBusMessageBean(int type, String productid) {
        this.type = type;
        this.productid = productid;
    }

    /**
     * The list reference is stored as given, so later changes by the caller show through
     * getObject. A literal null second argument matches both this and the (int, String)
     * constructor, so it needs a cast.
     */
    public EventBusMessageBean(int type, List<String> object) {
        this.type = type;
        this.object = object;
    }

    /**
     * No type is passed here, so type stays 0; the three-string constructor below does the same.
     */
    public EventBusMessageBean(String productid, String propertyName) {
        this.productid = productid;
        this.propertyName = propertyName;
    }

    public EventBusMessageBean(int type, String productid, String scopeend, String propertyName) {
        this.type = type;
        this.productid = productid;
        this.scopeend = scopeend;
        this.propertyName = propertyName;
    }

    public EventBusMessageBean(String productid, String scopeend, String propertyName) {
        this.productid = productid;
        this.scopeend = scopeend;
        this.propertyName = propertyName;
    }

    public EventBusMessageBean(int type, String productid, String propertyName) {
        this.type = type;
        this.productid = productid;
        this.propertyName = propertyName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getObject() {
        return object;
    }

    public void setObject(List<String> object) {
        this.object = object;
    }

    private List<String> object;

}

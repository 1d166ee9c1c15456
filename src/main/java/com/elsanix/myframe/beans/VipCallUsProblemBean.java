/*
 * Wraps one list of ListBean entries, each a secondId and name pair. getList returns the stored
 * list itself, which is null until setList is called.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class VipCallUsProblemBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String secondId;
        private String name;

        public String getSecondId() {
            return secondId;
        }

        public void setSecondId(String secondId) {
            this.secondId = secondId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

/*
 * Wraps one list of PListBean entries, each an int leaveTemplateId and a name. getPList returns
 * the stored list itself, which is null until setPList is called.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class VipCallUsServiceBean {
    private List<PListBean> pList;

    public List<PListBean> getPList() {
        return pList;
    }

    public void setPList(List<PListBean> pList) {
        this.pList = pList;
    }

    public static class PListBean {
        /**
         * Starts at 0 when never set, so 0 cannot be told apart from an id that was never set.
         */
        private int leaveTemplateId;
        private String name;

        public int getLeaveTemplateId() {
            return leaveTemplateId;
        }

        public void setLeaveTemplateId(int leaveTemplateId) {
            this.leaveTemplateId = leaveTemplateId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

/*
 * Two selectable lists, professions and industries, each entry carrying an id, a name and a check
 * flag. The flags live on the entries themselves, so toggling a choice means calling setIscheck on
 * the entry object inside the list. Both nested classes read the flag through ischeck().
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class GoodSkillBean {
    private List<ProfessionBean> profession;
    private List<IndustrysBean> industrys;

    public List<ProfessionBean> getProfession() {
        return profession;
    }

    public void setProfession(List<ProfessionBean> profession) {
        this.profession = profession;
    }

    public List<IndustrysBean> getIndustrys() {
        return industrys;
    }

    public void setIndustrys(List<IndustrysBean> industrys) {
        this.industrys = industrys;
    }

    public static class ProfessionBean {
        private String proId;
        private String professionName;
        /**
         * Starts false, as Java defaults boolean fields, so every profession is unchecked until
         * set.
         */
        private boolean ischeck;

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getProfessionName() {
            return professionName;
        }

        public void setProfessionName(String professionName) {
            this.professionName = professionName;
        }

        public boolean ischeck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }

    public static class IndustrysBean {
        private String induId;
        private String industrysName;
        /**
         * Independent of ProfessionBean's flag; checking an industry never touches the profession
         * list.
         */
        private boolean ischeck;

        public String getInduId() {
            return induId;
        }

        public void setInduId(String induId) {
            this.induId = induId;
        }

        public String getIndustrysName() {
            return industrysName;
        }

        public void setIndustrysName(String industrysName) {
            this.industrysName = industrysName;
        }

        public boolean ischeck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}

/*
 * Groups six result lists: products, plan categories, questions, subjects, lives and tools. Five
 * element types are empty subclasses that add nothing to their base class, so each of those
 * elements carries exactly what its base declares. Only ToolsBean defines fields of its own. Each
 * list is stored and returned by reference and is null until set.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class ScreenBean {
    private List<ProductsBean> products;
    private List<PlanCategorysBean> planCategorys;
    private List<QuestionsBean> questions;
    private List<SubjectsBean> subjects;
    private List<LivesBean> lives;
    private List<ToolsBean> tools;

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public List<PlanCategorysBean> getPlanCategorys() {
        return planCategorys;
    }

    public void setPlanCategorys(List<PlanCategorysBean> planCategorys) {
        this.planCategorys = planCategorys;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectsBean> subjects) {
        this.subjects = subjects;
    }

    public List<LivesBean> getLives() {
        return lives;
    }

    public void setLives(List<LivesBean> lives) {
        this.lives = lives;
    }

    public List<ToolsBean> getTools() {
        return tools;
    }

    public void setTools(List<ToolsBean> tools) {
        this.tools = tools;
    }

    /**
     * Empty subclass: every member comes from ProductSeekBean.
     */
    public static class ProductsBean extends ProductSeekBean {
    }

    public static class PlanCategorysBean extends ProgramFragmentBean {
    }

    /**
     * Inherits the ten string fields and accessors of QuestionBean.QuestionListBean, so a
     * QuestionsBean can be passed wherever a QuestionListBean is expected.
     */
    public static class QuestionsBean extends QuestionBean.QuestionListBean {
    }

    /**
     * Like the other empty subclasses, adds no members; all of its state comes from
     * VideoPlantingBean.
     */
    public static class SubjectsBean extends VideoPlantingBean {
    }

    public static class LivesBean extends VideoPlayBean {
    }

    /**
     * The one element type here with fields of its own: toolId, expendIntegral, softwareName, mb
     * and alert, all strings.
     */
    public static class ToolsBean {
        private String toolId;
        /**
         * expendIntegral and mb are text, so any numeric use needs parsing first.
         */
        private String expendIntegral;
        private String softwareName;
        private String mb;
        private String alert;

        public String getToolId() {
            return toolId;
        }

        public void setToolId(String toolId) {
            this.toolId = toolId;
        }

        public String getExpendIntegral() {
            return expendIntegral;
        }

        public void setExpendIntegral(String expendIntegral) {
            this.expendIntegral = expendIntegral;
        }

        public String getSoftwareName() {
            return softwareName;
        }

        public void setSoftwareName(String softwareName) {
            this.softwareName = softwareName;
        }

        public String getMb() {
            return mb;
        }

        public void setMb(String mb) {
            this.mb = mb;
        }

        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }
    }
}

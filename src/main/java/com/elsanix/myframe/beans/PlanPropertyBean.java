/*
 * Builds a two-level structure: a property string plus a list of nested entries. Each entry holds
 * ids, a name, a status, a creation time as a long and an ischeck flag. Every member is a plain
 * field with a getter and setter.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class PlanPropertyBean {
	private String property;
	/**
	 * Null until set; no code here creates an empty list by default.
	 */
	private List<ProperyListBean> properyList;

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public List<ProperyListBean> getProperyList() {
		return properyList;
	}

	public void setProperyList(List<ProperyListBean> properyList) {
		this.properyList = properyList;
	}

	/**
	 * A different class from ProjectScreenTwoOrThreeBean.ProperyListBean, despite the same simple
	 * name, so code that uses both must qualify the class name.
	 */
	public static class ProperyListBean {
		private int categoryId;
		private long createTime;
		private int parentId;
		private int planScreenVid;
		private String screenname;
		private int status;
		/**
		 * ischeck starts false and is the only field here that changes through a setter with no
		 * server-side counterpart shown; it is read through ischeck(), not a getX name.
		 */
		private boolean ischeck;

		public boolean ischeck() {
			return ischeck;
		}

		public void setIscheck(boolean ischeck) {
			this.ischeck = ischeck;
		}

		public int getCategoryId() {
			return categoryId;
		}

		public void setCategoryId(int categoryId) {
			this.categoryId = categoryId;
		}

		public long getCreateTime() {
			return createTime;
		}

		/**
		 * createTime is a long here, while the nested beans of ProjectScreenTwoOrThreeBean keep
		 * createTime as a String.
		 */
		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public int getParentId() {
			return parentId;
		}

		public void setParentId(int parentId) {
			this.parentId = parentId;
		}

		public int getPlanScreenVid() {
			return planScreenVid;
		}

		public void setPlanScreenVid(int planScreenVid) {
			this.planScreenVid = planScreenVid;
		}

		public String getScreenname() {
			return screenname;
		}

		public void setScreenname(String screenname) {
			this.screenname = screenname;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}

}

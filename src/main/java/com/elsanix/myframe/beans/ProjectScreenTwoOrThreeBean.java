/*
 * Models a three-level tree. The outer bean holds a name, an int type and a list of property
 * entries. Each entry holds its own flags, screenId, name and a list of value entries. Each value
 * holds ids, names, two price strings and its own ischeck flag. All levels are plain fields with
 * getters and setters, and no code here walks the tree or keeps the levels consistent.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class ProjectScreenTwoOrThreeBean {

	private String stairScreenName;
	private int type;
	/**
	 * Null until set; a caller that iterates it must check for null first.
	 */
	private List<ProperyListBean> properyList;

	public String getStairScreenName() {
		return stairScreenName;
	}

	public void setStairScreenName(String stairScreenName) {
		this.stairScreenName = stairScreenName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public List<ProperyListBean> getProperyList() {
		return properyList;
	}

	public void setProperyList(List<ProperyListBean> properyList) {
		this.properyList = properyList;
	}

	/**
	 * A different class from PlanPropertyBean.ProperyListBean, despite the same simple name, so
	 * imports must keep the two apart.
	 */
	public static class ProperyListBean {
		private String remark;
		private String text;
		/**
		 * isType, isScope and isProduct are ints, not booleans, so any int value is stored; they
		 * read 0 when unset.
		 */
		private int isType;
		private int isScope;
		private int isProduct;
		/**
		 * Each level has its own ischeck flag, and nothing here propagates a check from an entry
		 * to its values or back. A caller that selects an entry must set the value flags itself if
		 * they are meant to match.
		 */
		private boolean ischeck;
		
		/**
		 * screenId and propertyName also appear on each PropertyValuesBean, and no code keeps the
		 * two copies equal.
		 */
		private int screenId;
		private String propertyName;
		/**
		 * Holds the third level of the tree; null until set, and the setter stores the given list
		 * reference without copying it.
		 */
		private List<PropertyValuesBean> propertyValues;
		
		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public int getIsType() {
			return isType;
		}

		public void setIsType(int isType) {
			this.isType = isType;
		}

		public int getIsScope() {
			return isScope;
		}

		public void setIsScope(int isScope) {
			this.isScope = isScope;
		}

		public int getIsProduct() {
			return isProduct;
		}

		public void setIsProduct(int isProduct) {
			this.isProduct = isProduct;
		}

		/**
		 * Read the flag through ischeck(), since there is no getIscheck or isIscheck here.
		 */
		public boolean ischeck() {
			return ischeck;
		}

		public void setIscheck(boolean ischeck) {
			this.ischeck = ischeck;
		}

		public int getScreenId() {
			return screenId;
		}

		public void setScreenId(int screenId) {
			this.screenId = screenId;
		}

		public String getPropertyName() {
			return propertyName;
		}

		public void setPropertyName(String propertyName) {
			this.propertyName = propertyName;
		}

		public List<PropertyValuesBean> getPropertyValues() {
			return propertyValues;
		}

		public void setPropertyValues(List<PropertyValuesBean> propertyValues) {
			this.propertyValues = propertyValues;
		}

		/**
		 * One selectable value under a property entry. Its screenId and propertyName are stored
		 * separately from the parent's and are not checked against it.
		 */
		public static class PropertyValuesBean {
			private String remark;
			private String propertyName;
			private String sortLetters;
			private int screenId;
			private String name;
			private String createTime;
			private int screenValueId;
			private String valueName;
			/**
			 * bigPrice and smallPrice are strings. Nothing checks that they parse as numbers or
			 * that smallPrice is not above bigPrice, so, for example, "5" and "9" are stored as
			 * given.
			 */
			private String bigPrice;
			private String smallPrice;
			/**
			 * isScope duplicates the parent's isScope field name, but the two are independent
			 * ints.
			 */
			private int isScope;
			/**
			 * Starts false; toggled only through setIscheck.
			 */
			private boolean ischeck;
			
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

			public int getIsScope() {
				return isScope;
			}

			public void setIsScope(int isScope) {
				this.isScope = isScope;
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

			public String getPropertyName() {
				return propertyName;
			}

			public void setPropertyName(String propertyName) {
				this.propertyName = propertyName;
			}

			/**
			 * Same accessor naming as the parent entry: the flag is read through ischeck().
			 */
			public boolean ischeck() {
				return ischeck;
			}

			public void setIscheck(boolean ischeck) {
				this.ischeck = ischeck;
			}

			public String getCreateTime() {
				return createTime;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public int getScreenId() {
				return screenId;
			}

			public void setScreenId(int screenId) {
				this.screenId = screenId;
			}

			public int getScreenValueId() {
				return screenValueId;
			}

			public void setScreenValueId(int screenValueId) {
				this.screenValueId = screenValueId;
			}

			public String getValueName() {
				return valueName;
			}

			public void setValueName(String valueName) {
				this.valueName = valueName;
			}
		}
	}
}

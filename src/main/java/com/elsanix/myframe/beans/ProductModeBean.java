/*
 * Wraps one string, productModel, behind a getter and setter; it reads null until set.
 */
package com.elsanix.myframe.beans;

public class ProductModeBean{
	private String productModel;
	
	public String getProductModel() {
		return productModel;
	}

	public void setProductModel(String productModel) {
		this.productModel = productModel;
	}

}

package com.elsanix.myframe.beans;

/**
 * Reply of getProductCategory as ProjectFragmentP parses it; no field is read.
 */
public class ProductCategoryBean {
}

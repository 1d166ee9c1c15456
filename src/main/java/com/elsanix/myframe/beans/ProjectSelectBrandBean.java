package com.elsanix.myframe.beans;

/**
 * 品牌选择
 */
public class ProjectSelectBrandBean {}

package com.elsanix.myframe.beans;

/**
 * Element type of the adapters that show fixed rows (VipServiceEnableAuthAdapter, LeftListAdapter); no field is read.
 */
public class BaseBean {
}

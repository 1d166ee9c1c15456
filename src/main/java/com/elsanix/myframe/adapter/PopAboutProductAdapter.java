package com.elsanix.myframe.adapter;

import com.elsanix.myframe.beans.ProjectTypeBean;

/**
 * 产品类型弹出框的Adapter：与ComparsionBrandPopAdapter同为可勾选的类型格子
 */
public class PopAboutProductAdapter<T extends ProjectTypeBean> extends ComparsionBrandPopAdapter<T> {
}

/*
 * Choice list whose rows show each GuideBeans element's name, keeping the parent's highlighting.
 */
package com.elsanix.myframe.adapter;

import com.elsanix.myframe.beans.GuideBeans;

/**
 * 选择弹出层（PopScalNumber3）的列表：每行一个名称，选中的一行高亮
 */
public class PopScalNumberAdapter3<T extends GuideBeans> extends PopScalNumberAdapter<T> {

    @Override
    protected String text(T bean) {
        return bean.getName();
    }
}

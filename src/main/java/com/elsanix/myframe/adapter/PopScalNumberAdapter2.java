/*
 * Choice list whose rows show each VideoBean's getName() instead of its String.valueOf form.
 */
package com.elsanix.myframe.adapter;

import com.elsanix.myframe.beans.VideoBean;

/**
 * 选择弹出层（PopScalNumber2）的列表：每行一个名称，选中的一行高亮
 */
public class PopScalNumberAdapter2<T extends VideoBean> extends PopScalNumberAdapter<T> {

    @Override
    protected String text(T bean) {
        return bean.getName();
    }
}

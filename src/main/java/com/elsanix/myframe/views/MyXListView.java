package com.elsanix.myframe.views;

import android.content.Context;
import android.util.AttributeSet;

import com.lidroid.mutils.xlist.XListView;

/**
 * 首页的下拉刷新列表
 */
public class MyXListView extends XListView {

    public MyXListView(Context context) {
        super(context);
    }

    public MyXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

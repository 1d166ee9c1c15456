package com.elsanix.myframe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 横向滑动的列表
 */
@SuppressWarnings("deprecation")
public class HlistView extends Gallery {

    public HlistView(Context context) {
        super(context);
    }

    public HlistView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

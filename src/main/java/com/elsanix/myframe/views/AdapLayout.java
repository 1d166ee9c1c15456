package com.elsanix.myframe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root LinearLayout of list rows (set up from its XML attributes).
 */
public class AdapLayout extends LinearLayout {

    public AdapLayout(Context context) {
        super(context);
    }

    public AdapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the Vhall live-video SDK: the view the live picture is drawn in (stays empty here).
package com.vhall.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ContainerLayout extends FrameLayout {
    public ContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.elsanix.myframe.views;

import android.content.Context;
import android.util.AttributeSet;

import com.lidroid.mutils.xlist.XListView;

/**
 * The home page's pull-to-refresh list. Like every XListView it asks for nothing when its
 * listener is set: the screen loads its first page itself.
 */
public class MyXListView extends XListView {

    public MyXListView(Context context) {
        super(context);
    }

    public MyXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

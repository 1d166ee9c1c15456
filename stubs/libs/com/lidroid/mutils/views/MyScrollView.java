// Stand-in for the mutils library: a ScrollView that asks for the next page when it is scrolled to the bottom.
package com.lidroid.mutils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private OnScrollLoad onScrollLoad;
    /** The last page asked for; page 1 is the one the screen loads itself. */
    private int page = 1;
    /** Content height when the last page was asked for: the next ask waits until it has grown. */
    private int askedAtHeight = -1;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollLoad(OnScrollLoad onScrollLoad) {
        this.onScrollLoad = onScrollLoad;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollLoad == null || getChildCount() == 0) {
            return;
        }
        int contentHeight = getChildAt(0).getMeasuredHeight();
        if (contentHeight < askedAtHeight) {
            // the content was replaced by a shorter first page
            page = 1;
        }
        if (t > oldt && t + getHeight() >= contentHeight && contentHeight != askedAtHeight) {
            askedAtHeight = contentHeight;
            page++;
            onScrollLoad.onLoad(page);
        }
    }

    public interface OnScrollLoad {
        void onLoad(int currentPage);
    }
}

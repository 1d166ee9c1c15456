/*
 * Horizontal AdapterView that creates one child for every adapter item, measures each at its own
 * width and places them left to right. It scrolls its content with a scrollTo clamped to the row's
 * width. Adapter changes reach it through a DataSetObserver that sets dataChanged and requests
 * layout, and the next onMeasure rebuilds the children. Touches are split by the touch slop: a
 * sideways move beyond it becomes a drag that scrolls, while a touch released before that counts
 * as a tap on the child under it.
 */
package com.elsanix.myframe.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A horizontal list: the adapter's items in one row, dragged sideways to scroll; a tap on an item
 * calls the OnItemClickListener with its position.
 */
public class HlistView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Set by the observer and cleared by fillChildren; onMeasure rebuilds the children only while
     * it is set.
     */
    private boolean dataChanged;
    /**
     * Summed measured width of all children; onMeasure writes it and scrollTo reads it for the
     * scroll limit.
     */
    private int contentWidth;
    private float downX, lastX;
    private boolean dragging;
    /**
     * Distance in pixels a finger must move sideways before a drag starts.
     */
    private final int touchSlop;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HlistView(Context context) {
        this(context, null);
    }

    public HlistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter's observer is removed so its later changes no longer trigger layouts
        // here.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Old children are dropped instead of offered for reuse, since they came from the previous
        // adapter, and scrolling returns to the start.
        removeAllViewsInLayout();
        scrollTo(0, 0);
        // Marks the data changed and requests layout even for a null adapter, which then leaves no
        // children.
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * One child per item, the old children handed back to the adapter for reuse.
     */
    private void fillChildren() {
        // Children are captured before removal so each can be passed as convertView for the same
        // index.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, i < old.length ? old[i] : null, this);
            LayoutParams lp = child.getLayoutParams();
            // Children with no layout params get wrap-content ones; addViewInLayout with true
            // skips the layout request that addView would make.
            addViewInLayout(child, i, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true);
        }
        dataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            fillChildren();
        }
        int height = 0;
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A fixed lp.width is used exactly; wrap or match lets the child pick its width
            // freely, so match-parent children are not stretched to this view.
            int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, ViewGroup.getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            height = Math.max(height, child.getMeasuredHeight());
            contentWidth += child.getMeasuredWidth();
        }
        // Width comes from the parent's spec, not from contentWidth, and the extra width is
        // reached by scrolling; height is the tallest child plus vertical padding.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // View.scrollBy goes through the scrollTo override, so this re-clamps the current scroll
        // after the content or size changes.
        scrollBy(0, 0);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Example: contentWidth 900, no padding and width 400 give a max of 500, so any x is held
        // within 0..500; y is always 0.
        int max = Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
        super.scrollTo(Math.max(0, Math.min(x, max)), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            startDrag(ev);
        }
        // The gesture is taken only once dragging, so child views still receive taps.
        return dragging;
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        lastX = ev.getX();
        // Keeps parents from intercepting once the row is scrolling sideways.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag(ev);
                }
                if (dragging) {
                    // A finger moving left gives a positive delta, which scrolls the content left.
                    scrollBy((int) (lastX - ev.getX()), 0);
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // getScrollX is added because child bounds are in content coordinates; the
                    // child index equals the adapter position because fillChildren adds children
                    // in order.
                    int position = positionAt((int) ev.getX() + getScrollX());
                    if (position >= 0) {
                        performItemClick(getChildAt(position), position, adapter.getItemId(position));
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Returns the index of the child whose horizontal span contains x, or -1 over padding or past
     * the last child.
     */
    private int positionAt(int x) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight()) {
                return i;
            }
        }
        return -1;
    }
}

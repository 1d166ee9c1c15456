/*
 * Single-column picker that shows the adapter's items as rows around a centre row. currentItem is
 * drawn dark in that centre row, between two divider lines. Vertical drags accumulate into
 * scrollOffset, and every half row crossed moves currentItem one step and takes a row height off
 * the offset, so the rows follow the finger. Lifting clears the offset, and the wheel rests on the
 * current row. setCurrentItem clamps to the adapter's range, and onMeasure asks for five rows of
 * height.
 */
package com.elsanix.myframe.utils.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮控件：中间一行为当前条目，上下拖动换条目，松手对齐到最近的条目
 */
public class WheelView extends View {
    /** 显示的行数（奇数，中间一行为选中） */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    /**
     * Kept within 0..count-1, or 0 when there are no items; setCurrentItem and the drag loops both
     * hold this.
     */
    private int currentItem;
    /** 拖动中偏离当前条目的距离 */
    private float scrollOffset;
    /**
     * Last Y seen, so each MOVE adds only its own delta.
     */
    private float lastY;
    private final int itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Row height is 40dp, for example 120px at density 3.
        itemHeight = (int) (40 * density);
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // For example, with 5 items an index of 9 gives 4 and an index of -2 gives 0.
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
        scrollOffset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float centerY = getHeight() / 2f;
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        // Runs from -3 to 3, one row beyond the five visible on each side, so a row sliding in
        // during a drag is already drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // Subtracting half of ascent plus descent shifts the baseline so the glyphs are
            // centred on y.
            canvas.drawText(adapter.getItem(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            // With nothing to pick, the event is not consumed and goes back to the parent.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops parents such as a scrolling container from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with 120px rows: dragging down 70px makes the offset 70, which is over
                // 60, so currentItem drops by one and the offset becomes -50, drawing the new row
                // 50px above centre. At either end the loops stop and the offset keeps growing
                // until release.
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // 拖过半行即换到相邻条目，到头则停住
                while (scrollOffset > itemHeight / 2f && currentItem > 0) {
                    currentItem--;
                    scrollOffset -= itemHeight;
                }
                while (scrollOffset < -itemHeight / 2f && currentItem < adapter.getItemsCount() - 1) {
                    currentItem++;
                    scrollOffset += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps straight to the current row, with no animation or fling.
                scrollOffset = 0;
                invalidate();
                break;
        }
        return true;
    }
}

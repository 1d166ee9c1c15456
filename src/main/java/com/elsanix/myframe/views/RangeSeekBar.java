/*
 * Two-thumb range picker over the min..max that getbigorsmall sets. Values map to x along a track
 * inset by the thumb radius on each side, and each touch is converted back to a clamped value.
 * DOWN picks a thumb, and each move updates it while keeping left at or below right and notifying
 * OnRangeChangedListener. UP also posts the integer range with its name to the default EventBus,
 * while CANCEL ends the drag without posting.
 */
package com.elsanix.myframe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elsanix.myframe.ui.eventbus.EventBusMessageBean;

import de.greenrobot.event.EventBus;

/**
 * 双滑块的范围选择条。拖动时回调OnRangeChangedListener；松手时在EventBus上发出
 * EventBusMessageBean(5, 起点, 终点, 名称)，筛选界面据此拼出"名称,起点,终点"的范围条件
 */
public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Allowed range; both stay 0 until getbigorsmall is called.
     */
    private float min, max;
    /**
     * Current thumb values, kept so that min ≤ left ≤ right ≤ max.
     */
    private float left, right;
    private String name;
    /** 正在拖动的滑块：0 无，1 左，2 右 */
    private int dragging;
    private OnRangeChangedListener onRangeChangedListener;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener onRangeChangedListener) {
        this.onRangeChangedListener = onRangeChangedListener;
    }

    /**
     * 设置可选的最小值、最大值和范围的名称，两个滑块回到两端
     */
    public void getbigorsmall(float min, float max, String name) {
        this.min = min;
        this.max = max;
        this.name = name;
        // Every call resets the thumbs to the full range.
        left = min;
        right = max;
        invalidate();
    }

    private float radius() {
        // Thumb radius is a quarter of the view height, so a thumb's diameter is half the height.
        return getHeight() / 4f;
    }

    private float toX(float value) {
        float r = radius();
        // Example: height 40 gives r 10, and width 220 leaves 200px of track; with min 0 and max
        // 100, value 25 lands at 10 + 0.25*200 = 60. When min equals max, every value sits at the
        // start.
        return max == min ? r : r + (value - min) / (max - min) * (getWidth() - 2 * r);
    }

    private float toValue(float x) {
        float r = radius();
        float width = getWidth() - 2 * r;
        float value = width <= 0 ? min : min + (x - r) / width * (max - min);
        // Inverse of toX, clamped, so touches beyond either end give min or max.
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius() / 2);
        paint.setColor(Color.parseColor("#dddddd"));
        canvas.drawLine(radius(), y, getWidth() - radius(), y, paint);
        paint.setColor(Color.parseColor("#01a4f3"));
        canvas.drawLine(toX(left), y, toX(right), y, paint);
        canvas.drawCircle(toX(left), y, radius(), paint);
        canvas.drawCircle(toX(right), y, radius(), paint);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(radius() * 1.5f);
        // The label shows the values truncated to whole numbers, the same truncation the EventBus
        // message uses.
        canvas.drawText((int) left + " - " + (int) right, radius(), y - radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearest thumb takes the touch, with ties going to the left. When the thumbs
                // overlap both are equally near, so the side decides: a touch to the right takes
                // the right thumb and any other touch takes the left, so the pair can be split in
                // either direction.
                dragging = left == right ? (value > right ? 2 : 1)
                        : (Math.abs(value - left) <= Math.abs(value - right) ? 1 : 2);
                getParent().requestDisallowInterceptTouchEvent(true);
                move(value);
                break;
            case MotionEvent.ACTION_MOVE:
                move(value);
                break;
            case MotionEvent.ACTION_UP:
                move(value);
                dragging = 0;
                // One message is posted per release, with the values cut to int; a cancelled
                // gesture posts nothing.
                EventBus.getDefault().post(new EventBusMessageBean(5, String.valueOf((int) left),
                        String.valueOf((int) right), name));
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                break;
        }
        return true;
    }

    private void move(float value) {
        if (dragging == 1) {
            // The left thumb cannot pass the right one; dragging it further stops at right.
            left = Math.min(value, right);
        } else if (dragging == 2) {
            right = Math.max(value, left);
        }
        if (onRangeChangedListener != null) {
            // Called on every move, even when the clamped value did not change.
            onRangeChangedListener.onRangeChanged(left, right);
        }
        invalidate();
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(float left, float right);
    }
}

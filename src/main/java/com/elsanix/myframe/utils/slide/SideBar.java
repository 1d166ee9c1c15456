/*
 * Draws the LETTERS column as an index strip and turns vertical touches into letter picks. A
 * touch's Y is mapped to a slot by splitting the view height evenly among the entries. Each newly
 * entered slot is stored in choose, shown in the optional textDialog and passed to the listener.
 * Lifting or cancelling clears the highlight and hides the dialog. onDraw reads choose to colour
 * the picked letter, so every touch ends with invalidate.
 */
package com.elsanix.myframe.utils.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧的A-Z字母索引条：按住或滑过一个字母时回调它，并在提示框中显示该字母
 */
public class SideBar extends View {
    /**
     * Array order is slot order: entry i takes the i-th equal share of the height, with "#" last.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView textDialog;
    /**
     * Index of the highlighted letter, or -1 while no finger is down; onTouchEvent compares
     * against it so a letter fires only once each time the finger enters it.
     */
    private int choose = -1;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示当前字母的提示框
     */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a height of 540 gives each of the 27 entries a cell of 20px.
        float cell = (float) getHeight() / LETTERS.length;
        // Text size is 80% of the cell height or of the view width, whichever is smaller, so a
        // letter fits both ways.
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#01a4f3") : Color.parseColor("#666666"));
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            // x centres the letter by its measured width; the baseline sits a fifth of a cell
            // above the cell's bottom.
            canvas.drawText(LETTERS[i], x, cell * (i + 1) - cell * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: with height 540, y 45 gives 45/540*27 = 2.25, truncated to 2, which is "C". A Y
        // outside the view can give an index out of range, and the range check below drops it.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming here, which MOVE and UP handling
        // relies on.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}

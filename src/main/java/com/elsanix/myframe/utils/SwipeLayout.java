/*
 * ViewDragHelper moves the front child horizontally between 0 and minus the back's width. Each
 * position change is stored in frontLeft, which onLayout reuses so a relayout keeps the current
 * offset. updateState maps frontLeft to CLOSE, OPEN or DRAGGING to notify the listener. A finger
 * release or close() starts a settle animation, which the settle runnable advances frame by frame.
 * Two children are required, read in onFinishInflate.
 */
package com.elsanix.myframe.utils;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row that slides open to the left. The first child is the back (the delete button, laid
 * out at the right edge), the second the front that covers it. Dragging the front left opens the
 * row, dragging it right closes it.
 */
public class SwipeLayout extends FrameLayout {

    private static final int CLOSE = 0;
    private static final int OPEN = 1;
    private static final int DRAGGING = 2;

    private final ViewDragHelper helper;
    private View back;
    private View front;
    private int frontLeft;
    private int state = CLOSE;
    private OnSwipeStateChangeListener listener;

    /**
     * continueSettling moves the view one step and returns true while it is still moving. The
     * runnable reposts itself each animation frame until the slide ends.
     */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (helper.continueSettling(false)) {
                ViewCompat.postOnAnimation(SwipeLayout.this, this);
            }
        }
    };

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the front child can be dragged.
                return child == front;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A positive range lets the helper begin a horizontal drag past touch slop even
                // over clickable children.
                return back.getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Clamps the offset to the range from -backWidth to 0. With a 200 px back, a drag
                // to -260 stops at -200, and a drag to 30 stops at 0.
                return Math.max(-back.getWidth(), Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                frontLeft = left;
                // During a finger drag, this stops the parent from taking over the gesture, for
                // example to scroll.
                if (helper.getViewDragState() == ViewDragHelper.STATE_DRAGGING && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                updateState();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A leftward fling opens the row and a rightward one closes it. With no velocity,
                // the row opens when more than half the back shows: frontLeft -120 with a 200 px
                // back opens, since -120 < -100.
                boolean open = xvel < 0 || (xvel == 0 && frontLeft < -back.getWidth() / 2);
                if (helper.settleCapturedViewAt(open ? -back.getWidth() : 0, 0)) {
                    ViewCompat.postOnAnimation(SwipeLayout.this, settle);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        back = getChildAt(0);
        front = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        // The back sits flush with the right edge. The front is placed at frontLeft, so an offset
        // of 0 covers the back completely.
        back.layout(width - back.getMeasuredWidth(), 0, width, back.getMeasuredHeight());
        front.layout(frontLeft, 0, frontLeft + front.getMeasuredWidth(), front.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return helper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        helper.processTouchEvent(event);
        // Returning true keeps delivering the rest of the gesture after the down event.
        return true;
    }

    /** Slides the row shut; the listener hears onStartClose as it moves and onClose when it is shut. */
    public void close() {
        if (helper.smoothSlideViewTo(front, 0, 0)) {
            ViewCompat.postOnAnimation(this, settle);
        }
    }

    public void setOnSwipeStateChangeListener(OnSwipeStateChangeListener listener) {
        this.listener = listener;
    }

    private void updateState() {
        int old = state;
        // Only the two ends count as settled; any offset in between is DRAGGING.
        state = frontLeft == 0 ? CLOSE : frontLeft == -back.getWidth() ? OPEN : DRAGGING;
        if (listener == null || old == state) {
            return;
        }
        // A start callback fires when leaving an end, and an end callback fires on arriving at
        // one. A jump straight from CLOSE to OPEN fires onStartOpen, then onOpen.
        if (old == CLOSE) {
            listener.onStartOpen(this);
        } else if (old == OPEN) {
            listener.onStartClose(this);
        }
        if (state == OPEN) {
            listener.onOpen(this);
        } else if (state == CLOSE) {
            listener.onClose(this);
        }
    }

    public interface OnSwipeStateChangeListener {
        void onOpen(SwipeLayout swipeLayout);

        void onClose(SwipeLayout swipeLayout);

        void onStartOpen(SwipeLayout swipeLayout);

        void onStartClose(SwipeLayout swipeLayout);
    }
}

/*
 * Contract for feeding motion events to a gesture handler, asking whether it is scaling, and
 * setting its listener.
 */
package com.elsanix.myframe.photoViewUtils;

import android.view.MotionEvent;

public interface GestureDetector {

	boolean onTouchEvent(MotionEvent ev);

	boolean isScaling();

	void setOnGestureListener(OnGestureListener listener);
}

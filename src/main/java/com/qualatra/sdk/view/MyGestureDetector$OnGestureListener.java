package com.qualatra.sdk.view;

import android.view.MotionEvent;

public interface MyGestureDetector$OnGestureListener {
	boolean onDown(MotionEvent e);

	boolean onFling(MotionEvent e1, MotionEvent e2, float f, float f2);

	void onLongPress(MotionEvent e);

	boolean onScroll(MotionEvent e1, MotionEvent e2, float f, float f2);

	boolean onScrollEnd(MotionEvent e1, MotionEvent e2);

	void onShowPress(MotionEvent e);

	boolean onSingleTapUp(MotionEvent e);

	void onLongPressScroll(MotionEvent e);

	void onLongPressScrollEnd(MotionEvent e);
}

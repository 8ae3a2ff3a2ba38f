package com.qualatra.sdk.view;

import android.view.MotionEvent;

public interface MyGestureDetector$OnDoubleTapListener {
	boolean onDoubleTap(MotionEvent e);

	boolean onDoubleTapEvent(MotionEvent e);

	boolean onSingleTapConfirmed(MotionEvent e);
}

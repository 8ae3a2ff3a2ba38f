package com.qualatra.sdk.view;

import android.view.MotionEvent;

public class MyGestureDetector$SimpleOnGestureListener implements
		MyGestureDetector$OnGestureListener,
		MyGestureDetector$OnDoubleTapListener {
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1,
			MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public boolean onScrollEnd(MotionEvent e1,
			MotionEvent e2) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onLongPressScroll(MotionEvent e) {
	}

	@Override
	public void onLongPressScrollEnd(MotionEvent e) {
	}
}

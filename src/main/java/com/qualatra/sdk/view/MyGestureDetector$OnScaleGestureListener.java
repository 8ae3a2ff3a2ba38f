package com.qualatra.sdk.view;

public interface MyGestureDetector$OnScaleGestureListener {
	boolean onScaleBegin(MyGestureDetector mWEGestureDetector);

	boolean onScale(MyGestureDetector mWEGestureDetector);

	void onScaleEnd(MyGestureDetector details, boolean isScale);
}

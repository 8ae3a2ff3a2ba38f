package com.qualatra.sdk.view;

public interface MyGestureDetector$OnRotationGestureListener {
	boolean onRotateBegin(MyGestureDetector mWEGestureDetector);

	boolean onRotate(MyGestureDetector mWEGestureDetector);

	void onRotateEnd(MyGestureDetector details, boolean isRotate);
}

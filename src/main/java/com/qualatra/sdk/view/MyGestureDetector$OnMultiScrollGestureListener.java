package com.qualatra.sdk.view;

public interface MyGestureDetector$OnMultiScrollGestureListener {
	boolean onMultiScrollBegin(MyGestureDetector mWEGestureDetector);

	boolean onMultiScroll(MyGestureDetector mWEGestureDetector);

	void onMultiScrollEnd(MyGestureDetector mWEGestureDetector,
			boolean isMultiScroll);
}

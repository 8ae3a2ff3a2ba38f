package com.qualatra.sdk.view;

import android.view.MotionEvent;

public interface MyGestureDetector$OnMultiTapListener {
	boolean onMultiTapUp(MyGestureDetector e);

	boolean onMultiPress(MotionEvent e);
}

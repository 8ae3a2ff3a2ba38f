package com.qualatra.sdk.view;

import android.os.Handler;
import android.os.Message;

class MyGestureDetector$GestureHandler extends Handler {
	final MyGestureDetector detector;

	MyGestureDetector$GestureHandler(final MyGestureDetector detector) {
		this.detector = detector;
	}

	MyGestureDetector$GestureHandler(final MyGestureDetector detector, final Handler handler) {
		super(handler.getLooper());
		this.detector = detector;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			detector.mListener.onShowPress(detector.mCurrentDownEvent);
			break;
		case 2:
			detector.dispatchLongPress();
			break;
		case 3:
			if (detector.mDoubleTapListener != null && !detector.mStillDown)
				detector.mDoubleTapListener
						.onSingleTapConfirmed(detector.mCurrentDownEvent);
			break;
		case 4:
			detector.mIsMultiTapping = false;
			break;
		default:
			throw new RuntimeException("Unknown message " + msg);
		}
	}
}

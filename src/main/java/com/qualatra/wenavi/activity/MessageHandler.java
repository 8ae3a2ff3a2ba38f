/*
 * Handler bound to the main looper, so every message it gets is passed to the fragment's
 * handleMessage on the main thread, whichever thread sent it.
 */
package com.qualatra.wenavi.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {
	final WeNaviBaseFragment fragment;

	MessageHandler(WeNaviBaseFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.handleMessage(msg);
	}
}

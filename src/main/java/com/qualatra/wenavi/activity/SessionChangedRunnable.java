/*
 * Reapplies the fragment's view style by calling initViewStyle(null).
 */
package com.qualatra.wenavi.activity;

class SessionChangedRunnable implements Runnable {
	final WeNaviBaseFragment fragment;

	SessionChangedRunnable(WeNaviBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.initViewStyle(null);
	}
}

/*
 * When run, reapplies the fragment's view style by calling initViewStyle(null).
 */
package com.qualatra.wenavi.activity;

class DisplayChangedRunnable implements Runnable {
	final WeNaviBaseFragment fragment;

	DisplayChangedRunnable(WeNaviBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.initViewStyle(null);
	}
}

/*
 * Shows errCode as the text of a long toast on the fragment's activity. The code string is
 * displayed as it is.
 */
package com.qualatra.wenavi.activity;

import android.widget.Toast;

class ErrorToastRunnable implements Runnable {
	final WeNaviBaseFragment fragment;
	final String errCode;

	ErrorToastRunnable(WeNaviBaseFragment fragment, String errCode) {
		this.fragment = fragment;
		this.errCode = errCode;
	}

	@Override
	public void run() {
		Toast.makeText(fragment.getActivity(), errCode, Toast.LENGTH_LONG).show();
	}
}

/*
 * Calls Page_01401_Fragment's retry method whenever the bound view is clicked, with no checks of
 * its own.
 */
package com.qualatra.wenavi.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RetryClickListener implements OnClickListener {
	final Page_01401_Fragment	fragment	;
	
	RetryClickListener(Page_01401_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void onClick(View v) {
		fragment.retry();
	}
}

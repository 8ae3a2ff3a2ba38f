/*
 * On click, disables the 01301 page's start button and posts empty message 1 to its handler.
 */
package com.qualatra.wenavi.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DisableButtonClickListener implements OnClickListener {
	final Page_01301_Fragment	fragment	;
	
	DisableButtonClickListener(Page_01301_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void onClick(View v) {
		// Disabling comes first, so further taps cannot post more messages while the button stays
		// off.
		fragment.startButton.setEnabled(false);
		fragment.handler.sendEmptyMessage(1);
	}
}

/*
 * On click, disables the 02201 page's start button and posts empty message 1 to its handler.
 */
package com.qualatra.wenavi.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ReloadClickListener implements OnClickListener {
	final Page_02201_Fragment	fragment	;
	
	ReloadClickListener(Page_02201_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void onClick(View v) {
		// Disabling comes first, so repeated taps cannot post more messages while the button stays
		// off.
		fragment.startButton.setEnabled(false);
		fragment.handler.sendEmptyMessage(1);
	}
}

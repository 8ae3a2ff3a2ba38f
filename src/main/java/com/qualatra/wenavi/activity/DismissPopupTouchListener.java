/*
 * Touch listener for Page_02201_Fragment that checks whether the fragment's popup exists and is
 * showing, and returns false so the touch is not consumed.
 */
package com.qualatra.wenavi.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class DismissPopupTouchListener implements OnTouchListener {
	final Page_02201_Fragment	fragment	;
	
	DismissPopupTouchListener(Page_02201_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (fragment.popup != null) {
			if (fragment.popup.isShowing()) {
			}
		}
		return false;
	}
}

/*
 * Navigates back from Page_01401_Fragment through its onBack whenever the bound view is clicked.
 */
package com.qualatra.wenavi.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RefreshClickListener implements OnClickListener {
	final Page_01401_Fragment	fragment	;
	
	RefreshClickListener(Page_01401_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void onClick(View v) {
		fragment.onBack();
	}
}

/*
 * Clears the keyword search on Page_01301_Fragment by running its search with an empty string
 * whenever the bound view is clicked.
 */
package com.qualatra.wenavi.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ClearKeywordClickListener implements OnClickListener {
	final Page_01301_Fragment	fragment	;
	
	ClearKeywordClickListener(Page_01301_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void onClick(View v) {
		fragment.searchKeyword("");
	}
}

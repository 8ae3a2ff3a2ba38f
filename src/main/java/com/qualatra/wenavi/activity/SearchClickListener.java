/*
 * Runs Page_01301_Fragment's keyword search with the edit box text as typed, untrimmed, when the
 * bound view is clicked.
 */
package com.qualatra.wenavi.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SearchClickListener implements OnClickListener {
	final Page_01301_Fragment	fragment	;
	
	SearchClickListener(Page_01301_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void onClick(View v) {
		fragment.searchKeyword(fragment.keywordEdit.getText().toString());
	}
}

/*
 * Click handler that makes the fragment it was built with run a keyword search with an empty
 * string.
 */
package com.qualatra.wenavi.activity;

import android.view.View;

class ClearSearchClick implements View.OnClickListener {
	final Page_01301_Fragment fragment;
	ClearSearchClick(Page_01301_Fragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		this.fragment.searchKeyword("");
	}
}

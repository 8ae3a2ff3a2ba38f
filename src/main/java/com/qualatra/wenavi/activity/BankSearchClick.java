/*
 * Click handler that starts a search for the bank category on the fragment it was built with.
 */
package com.qualatra.wenavi.activity;

import android.view.View;

import com.qualatra.wenavi.entity.POITypeEntity;

class BankSearchClick implements View.OnClickListener {
	final Page_01301_Fragment fragment;
	BankSearchClick(Page_01301_Fragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// The clicked view is ignored.
		this.fragment.searchByPoiType(new POITypeEntity(null,"银行",1),"MSG_SEARCH_POI_BY_KIND_NAME");
	}
}

/*
 * Click handler that starts a search for the parking-lot category on the fragment it was built
 * with.
 */
package com.qualatra.wenavi.activity;

import android.view.View;

import com.qualatra.wenavi.entity.POITypeEntity;

class ParkingSearchClick implements View.OnClickListener {
	final Page_01301_Fragment fragment;
	ParkingSearchClick(Page_01301_Fragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// Same call and message key as BankSearchClick; only the category name differs.
		this.fragment.searchByPoiType(new POITypeEntity(null,"停车场",1),"MSG_SEARCH_POI_BY_KIND_NAME");
	}
}

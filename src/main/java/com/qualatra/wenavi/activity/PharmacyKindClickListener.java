/*
 * When clicked, runs a POI search on Page_01301_Fragment by kind name "药店" (pharmacy), using a
 * type entity built on the spot.
 */
package com.qualatra.wenavi.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.qualatra.wenavi.entity.POITypeEntity;

class PharmacyKindClickListener implements OnClickListener {
	final Page_01301_Fragment	fragment	;
	
	PharmacyKindClickListener(Page_01301_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void onClick(View v) {
		fragment.searchByPoiType(new POITypeEntity(null, "药店", 1),"MSG_SEARCH_POI_BY_KIND_NAME");
	}
}

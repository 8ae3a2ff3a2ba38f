/*
 * Searches POIs by kind code for the POI type at the tapped position of Page_01301_Fragment's type
 * list.
 */
package com.qualatra.wenavi.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.qualatra.wenavi.entity.POITypeEntity;

class PoiTypeItemClickListener implements OnItemClickListener {
	final Page_01301_Fragment	fragment	;
	
	PoiTypeItemClickListener(Page_01301_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		POITypeEntity item = (POITypeEntity) fragment.poiTypeListView.getItemAtPosition(position);
		// No search is started when the list yields no item for the position.
		if (item != null) {
			fragment.searchByPoiType(item,"MSG_SEARCH_POI_BY_KIND_CODE");
		}
	}
}

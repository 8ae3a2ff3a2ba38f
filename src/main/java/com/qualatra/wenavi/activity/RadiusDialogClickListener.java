/*
 * Applies the radius picked in a dialog opened from RadiusSelectClickListener, reaching the
 * fragment through that parent, then reruns the cached POI search from page 1.
 */
package com.qualatra.wenavi.activity;

import android.content.DialogInterface;
import android.view.View;

import com.qualatra.wenavi.entity.PoiSearchParam;

class RadiusDialogClickListener implements DialogInterface.OnClickListener {
	final RadiusSelectClickListener parent;
	
	RadiusDialogClickListener(RadiusSelectClickListener parent) {
		this.parent = parent;
	};
	
	public void onClick(DialogInterface dialog, int which) {
		// Choices 0 to 3 map to 5000, 15000, 25000 and 50000, and choice 4 maps to 0; any other
		// index keeps the current radius.
		switch (which) {
		case 0:
			parent.fragment.radius = 5000;
			break;
		case 1:
			parent.fragment.radius = 15000;
			break;
		case 2:
			parent.fragment.radius = 25000;
			break;
		case 3:
			parent.fragment.radius = 50000;
			break;
		case 4:
			parent.fragment.radius = 0;
			break;
		default:
			break;
		}
		// The fragment is notified and the search restarted even when the radius did not change.
		parent.fragment.onRadiusChanged(parent.fragment.radius);
		PoiSearchParam params = (PoiSearchParam) parent.fragment.getDataCache().get(PoiSearchParam.class.getCanonicalName());
		if (params != null) {
			params.setRadius(parent.fragment.radius);
			params.setPageIndex(1);
			params.setPageRows(10);
			parent.fragment.detailPanel.setVisibility(View.INVISIBLE);
			parent.fragment.sendCommand("CMD_SEARCH_POI", params);
		}
	}
}

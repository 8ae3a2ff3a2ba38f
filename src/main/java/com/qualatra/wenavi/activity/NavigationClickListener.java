/*
 * Starts navigation from the 01401 page to its chosen target point. With no target, it shows a
 * prompt. With no model, it hands off to handleMissingModel. Otherwise it fills the model with the
 * start position, caller page, target coordinates and a description, and passes the model's bundle
 * to startNavigation.
 */
package com.qualatra.wenavi.activity;

import android.view.View;
import android.view.View.OnClickListener;


class NavigationClickListener implements OnClickListener {
	final Page_01401_Fragment	fragment	;
	
	NavigationClickListener(Page_01401_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void onClick(View v) {
		// The target is checked before the model, so a missing target always shows the prompt,
		// even when the model is also null.
		if (fragment.targetPoint == null) {
			fragment.showDialog("提示", "请选择目标地点", null);
		} else if (fragment.model != null) {
			fragment.mapView.getMapCenter();
			fragment.model.setStartPosition(fragment.model.getCurrentPosition());
			fragment.model.setCallerPage(fragment.getClass().getCanonicalName());
			// Coordinates are passed in E6 form, degrees times one million, as the target point
			// stores them.
			fragment.model.setLongitude(fragment.targetPoint.getLongitudeE6());
			fragment.model.setLatitude(fragment.targetPoint.getLatitudeE6());
			// The description joins name and address with a comma and drops empty parts: name A
			// with address B gives "A,B", only B gives "B", and neither gives an empty string.
			StringBuilder descr = new StringBuilder();
			if (fragment.poiName != null && fragment.poiName.length() > 0) {
				descr.append(fragment.poiName);
			}
			if (fragment.poiAddress != null && fragment.poiAddress.length() > 0) {
				if ((descr.length() > 0)) {
					descr.append(",");
				}
				descr.append(fragment.poiAddress);
			}
			fragment.model.setDescription(descr.toString());
			fragment.startNavigation(fragment.model.toBundle());
		} else {
			fragment.handleMissingModel();
		}
	}
}

/*
 * Opens a choice dialog for the 01401 page's search radius, preselecting the entry for the current
 * value and passing the user's pick to a RadiusDialogClickListener.
 */
package com.qualatra.wenavi.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RadiusSelectClickListener implements OnClickListener {
	final Page_01401_Fragment	fragment	;
	
	RadiusSelectClickListener(Page_01401_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void onClick(View v) {
		// Radii 5000, 15000, 25000 and 50000 map to entries 0 to 3, and a radius of 0 maps to
		// entry 4. Any other value falls back to entry 1.
		String selected = "1";
		if (fragment.radius == 5000) {
			selected = "0";
		} else if (fragment.radius == 15000) {
			selected = "1";
		} else if (fragment.radius == 25000) {
			selected = "2";
		} else if (fragment.radius == 50000) {
			selected = "3";
		} else if (fragment.radius == 0) {
			selected = "4";
		}
		new ChoiceDialog((DialogHost) fragment.getActivity()).show(selected, new RadiusDialogClickListener(this));
	}
}

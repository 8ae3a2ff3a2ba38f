/*
 * On click, navigates from Page_02201_Fragment to Page_02301_Fragment, passing the selected
 * region. When a page model exists, its target page is set to Page_02301_Fragment's canonical name
 * and its bundle is passed along.
 */
package com.qualatra.wenavi.activity;

import android.view.View;
import android.view.View.OnClickListener;

class OpenSecondPageClickListener implements OnClickListener {
	final Page_02201_Fragment	fragment	;
	
	OpenSecondPageClickListener(Page_02201_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void onClick(View v) {
		if (fragment.pageModel != null) {
			fragment.pageModel.setTargetPage(Page_02301_Fragment.class.getCanonicalName());
			fragment.navigateTo(Page_02301_Fragment.class, fragment.pageModel.toBundle(), fragment.selectedRegion);
		} else {
			fragment.navigateTo(Page_02301_Fragment.class, fragment.selectedRegion);
		}
	}
}

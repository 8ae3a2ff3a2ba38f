/*
 * Starts a keyword POI search from Page_02201_Fragment's search button. It validates the typed
 * keyword, locks the input, rewrites the shared PoiSearchParam held in the fragment's data cache
 * and sends it as a CMD_SEARCH_POI command.
 */
package com.qualatra.wenavi.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.qualatra.wenavi.entity.PoiSearchParam;

class KeywordSearchClickListener implements OnClickListener {
	final Page_02201_Fragment	fragment	;
	
	KeywordSearchClickListener(Page_02201_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void onClick(View v) {
		// The button's tag doubles as a busy flag: this listener sets it to 1 below, so further
		// taps do nothing while it stays set.
		if (fragment.searchButton.getTag() == null) {
			String keyword = fragment.keywordEdit.getText().toString().trim();
			if (keyword.length() > 0) {
				fragment.keywordEdit.setEnabled(false);
				
				fragment.searchButton.setTag(1);
				fragment.searchButton.setText("查询中...");
				
				PoiSearchParam params = (PoiSearchParam) fragment.getDataCache().get(PoiSearchParam.class.getCanonicalName());
				if (params != null) {
					// The cached params are reset and then reloaded as page 1 of 10 rows with
					// radius 0, scoped to the fragment's current region code.
					params.reset();
					params.setSearchType("MSG_SEARCH_POI_BY_KEYWORD");
					params.setKeyword(keyword);
					params.setPageIndex(1);
					params.setPageRows(10);
					params.setRadius(0);
					params.setRegion(fragment.regionCode);
				}
				
				// If the cache held no params, null is sent with the command.
				fragment.sendCommand("CMD_SEARCH_POI", params);
			} else {
				fragment.showDialog("提示", "请您输入目的地", null);
			}
		}
	}
}

/*
 * Callback contract through which POIKindSearcher hands a POI kind search result to the caller.
 */
package com.qualatra.sdk.mapapi.search.poikind;

public interface OnGetPOIKindSearchResultListener {
	void onGetPOIKindSearchResult(POIKindSearchResult result);
}

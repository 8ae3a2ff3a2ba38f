/*
 * Callback contract for receiving a RailSearchResult from a rail search.
 */
package com.qualatra.sdk.mapapi.search.rail;

public interface OnGetRailSearchResultListener {
	void onGetRailSearchResult(RailSearchResult result);
}

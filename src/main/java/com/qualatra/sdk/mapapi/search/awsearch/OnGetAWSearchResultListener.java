/*
 * Callback interface that receives an AWSearchResult from the search.
 */
package com.qualatra.sdk.mapapi.search.awsearch;

public abstract interface OnGetAWSearchResultListener {
	public abstract void onGetAWSearchResult(AWSearchResult res);
}

/*
 * Callback through which BusLineSearcher passes each bus line search result to client code.
 */
package com.qualatra.sdk.mapapi.search.busline;

/**
 * 公交线路查询结果回调
 * 
 */
public interface OnGetBusLineSearchResultListener {
	
	public void onGetBusLineSearchResult(BusLineSearchResult result);

}

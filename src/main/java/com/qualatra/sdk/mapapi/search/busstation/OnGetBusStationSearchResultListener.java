/*
 * Receives station search results; BusStationSearcher calls the first method for searches by ID
 * and the second for searches by name.
 */
package com.qualatra.sdk.mapapi.search.busstation;

/**
 * 公交站点查询结果回调
 * 
 */
public interface OnGetBusStationSearchResultListener {
	
	public void onGetBusStationSearchByIdResult(BusStationSearchByIdResult result);
	
	public void onGetBusStationSearchByNameResult(BusStationSearchByNameResult result);

}

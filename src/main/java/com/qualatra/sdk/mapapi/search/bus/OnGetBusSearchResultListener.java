package com.qualatra.sdk.mapapi.search.bus;

/**
 * @Description 检索结果回调接口
 */
public abstract interface OnGetBusSearchResultListener {

	// 公交查询结果
	public abstract void onGetBusSearchResult(BusSearchResult res);

}

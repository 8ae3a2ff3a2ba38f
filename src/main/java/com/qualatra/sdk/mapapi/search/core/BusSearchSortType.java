package com.qualatra.sdk.mapapi.search.core;

/**
 * 公交换乘排序方式
 * 
 */
public enum BusSearchSortType {

	/**
	 * 时间优先
	 */
	TIME_FIRST,
	
	/**
	 * 距离最少
	 */
	DISTANCE_FIRST,
	
	/**
	 * 换乘最少
	 */
	TRANSFER_FIRST,
	
	/**
	 * 步行最少
	 */
	WALK_FIRST;
}

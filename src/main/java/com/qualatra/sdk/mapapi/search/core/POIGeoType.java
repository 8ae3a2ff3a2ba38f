package com.qualatra.sdk.mapapi.search.core;

/**
 * 兴趣点形状组成类型
 * 
 */
public enum POIGeoType {

	/**
	 * 点
	 */
	POINT,
	
	/**
	 * 线
	 */
	POLYLINE,
	
	/**
	 * 面
	 */
	POLYGON;

}

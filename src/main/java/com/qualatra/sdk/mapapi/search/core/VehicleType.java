package com.qualatra.sdk.mapapi.search.core;

/**
 * 交通类型
 * 
 */
public enum VehicleType {

	/**
	 * 公交
	 */
	BUS,
	
	/**
	 * 地铁
	 */
	SUBWAY;
	
}

/*
 * One stop on a bus line, pairing its GeoPoint coordinates and name with its ordinal position
 * along the line.
 */
package com.qualatra.sdk.mapapi.search.core;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import java.io.Serializable;

/**
 * 公交线路站点
 * 
 */
public class BusLineStation implements Serializable {

	private static final long serialVersionUID = 8231857769859388969L;

	/**
	 * 站点经纬度
	 */
	public GeoPoint location;
	
	/**
	 * 站名
	 */
	public String name;
	
	/**
	 * 站点排序，从1开始
	 */
	public int index;
	
}

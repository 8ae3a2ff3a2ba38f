/*
 * Landmark record holding a name, a numeric distance, a direction text and its own GeoPoint
 * coordinates.
 */
package com.qualatra.sdk.mapapi.search.core;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import java.io.Serializable;

/**
 * 地标
 * 
 */
public class Land implements Serializable {

	private static final long serialVersionUID = -5991271749706754315L;

	/**
	 * 名称
	 */
	public String name;
	
	/**
	 * 距离
	 */
	public double distance;
	
	/**
	 * 方向
	 */
	public String direction;
	
	/**
	 * 经纬度坐标
	 */
	public GeoPoint point;
	
}

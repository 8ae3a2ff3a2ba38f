/*
 * Plain holder for one map point's text, geographic position and offset value.
 */
package com.qualatra.sdk.mapapi.map;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

/**
 * 地图poi数据
 */
public class MapPoi {

	/**
	 * poi名称
	 */
	public String strText;
	/**
	 * poi 地理位置
	 */
	public GeoPoint geoPt;
	public  int offset;
}

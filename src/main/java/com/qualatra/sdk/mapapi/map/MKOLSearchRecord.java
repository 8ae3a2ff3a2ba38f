/*
 * Public-field record for a city with its id, name, coordinates, type, size and child cities.
 */
package com.qualatra.sdk.mapapi.map;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class MKOLSearchRecord {
	// 城市ID
	public int cityID;
	public double serversize;
	// 城市名
	public String cityName;
	// 城市坐标
	public GeoPoint geoPt;
	// 城市类型
	public int cityType;
	/**
	 * Raw ArrayList, so the compiler does not check its element type.
	 */
	public ArrayList childCities;
	public String keyword = null;
}

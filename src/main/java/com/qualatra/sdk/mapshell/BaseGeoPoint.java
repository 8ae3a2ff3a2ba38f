package com.qualatra.sdk.mapshell;

/*
 * 地理位置点类
 */
public class BaseGeoPoint {

	//纬度
	public int lat;
	//经度
	public int lon;
}

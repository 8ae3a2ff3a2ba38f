package com.qualatra.sdk.mapnavictrl;

//墨卡托坐标点描述
public class Mercator {
	
	public int ix; //细地图 墨卡托坐标x
	public int iy; //细地图 墨卡托坐标y

}

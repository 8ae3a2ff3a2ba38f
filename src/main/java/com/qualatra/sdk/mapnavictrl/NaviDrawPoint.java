package com.qualatra.sdk.mapnavictrl;

public class NaviDrawPoint {

	public int ix;//细地图坐标x
	public int iy;//细地图坐标y
	public double dDirection;//方向(正北0~360)
	public double dSpeed;//速度 单位Km/H
	
}

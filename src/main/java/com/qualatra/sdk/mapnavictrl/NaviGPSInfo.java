package com.qualatra.sdk.mapnavictrl;

public class NaviGPSInfo {
	
	public Position pst;		//细地图值 经度纬度
	public double dDirection; 	//百度地图坐标系 方向(正北0~360)
	public double dSpeed;			//速度 单位Km/H

}

package com.qualatra.sdk.mapnavictrl;

//绘制线路集合
public class NaviDrawRouteArray {
	
	public int nCount;    //绘制线路个数
	public NaviDrawRouteInfo[] pDrawRouteInfo; //绘制线路 (最多3条)

}

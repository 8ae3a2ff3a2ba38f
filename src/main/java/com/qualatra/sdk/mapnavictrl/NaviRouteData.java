package com.qualatra.sdk.mapnavictrl;

//导航线路相关信息 
public class NaviRouteData {
	
	public int uRouteCount; //路线数量
	public NaviRouteInfo[] pInfoArray; //线路信息

}

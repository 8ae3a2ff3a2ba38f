package com.qualatra.sdk.mapnavictrl;

//导航线路相关信息
public class NaviRouteInfo {
	
	public int iRouteType; //线路变迁0经济1距离2优先
	public int dwTotalDuration; //总用时 单位 分
	public int dwDistance; //总距离 单位 米

}

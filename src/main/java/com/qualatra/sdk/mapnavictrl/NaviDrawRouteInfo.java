package com.qualatra.sdk.mapnavictrl;

//绘制线路信息
public class NaviDrawRouteInfo {
	
	public int nType;	//绘制线路类型 0待配置 1经验  2说明线路 3灰线  4匹配线
	public int nCount;			//绘制线路点个数 
	public Position pLine[];	//绘制的线路 每个点

}

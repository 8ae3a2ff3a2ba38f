/*
 * Groups the results of matching a position to a route: progress, cues, draw point, sharing,
 * detour, start and end aid, and routes.
 */
package com.qualatra.sdk.mapnavictrl;

//匹配后导航信息
public class NaviMatchInfo {
	
	public NaviBasicData stBasicData;	//基本信息
    public NaviCueData  stCueData;		//导航提示
    public NaviDrawPoint stNaviDrawPoint;	//导航点信息
    public NaviShareInfo stNaviShareInfo;	//分享信息
    public NaviDetourInfo pNaviDetour;	//绕行信息
    public NaviStartEndInfo pNaviStartEndInfo; //起终点辅助
    public NaviRouteData pRouteData;

}

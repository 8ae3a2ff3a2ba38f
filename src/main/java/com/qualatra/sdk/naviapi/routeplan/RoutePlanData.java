package com.qualatra.sdk.naviapi.routeplan;

import com.qualatra.sdk.naviapi.WeatherData;

/**
 * 路线规划信息
 * @niXmlTag
 */
public class RoutePlanData {
	public int commonDistance; // 距离
	public int commonTime; // 不带路况的通行时间
	public int trafficDistance; // 带路况计算的距离
	public int trafficTime; // 带路况计算的通行时间
	public String voice; // voice信息
	public WeatherData weatherInfo; // 天气信息
}

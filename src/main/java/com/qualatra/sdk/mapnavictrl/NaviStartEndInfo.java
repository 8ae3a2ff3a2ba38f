/*
 * Holds start and end positions, a direction, a time and a type byte.
 */
package com.qualatra.sdk.mapnavictrl;

//匹配信息
public class NaviStartEndInfo {
	
	public byte uType;  //0 配置 1起点 2终点
	public Position stStartPosition;
    public int wDir;
    public int dwTime;
    public Position stEndPosition;
}

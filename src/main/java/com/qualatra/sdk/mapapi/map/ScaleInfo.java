package com.qualatra.sdk.mapapi.map;

/**
 * 比例尺信息类
 * 
 */
public class ScaleInfo {
	public byte scalecount; // 比例尺数目
	public byte scaleid; // 要获取信息的比例尺的Id号
	public byte scalePixels; // Id号为scaleid的比例尺对应的屏幕像素长度
	public int scaleMeters; // Id号为scaleid的比例尺对应的地图上的比例尺(米)
}

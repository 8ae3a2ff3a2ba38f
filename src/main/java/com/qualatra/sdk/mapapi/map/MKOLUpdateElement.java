package com.qualatra.sdk.mapapi.map;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

public class MKOLUpdateElement {
	// 城市ID
	public int cityID;
	// 城市名
	public String cityName;
	// 包大小
	public double serversize;
	// 下载状态
	public int status;
	// 百分比
	public int ratio;
	// 待更新
	public boolean update;
	// 城市坐标
	public GeoPoint geoPt;
	// 是否省份
	public boolean isProvince;

	public static int DOWNLOADING = 1; // 下载中
	public static int eOLDSNetError = 5; // 网络出错
	public static int FINISHED = 7; // 下载完成
	public static int SUSPENDED = 8; // 暂停下载
	public static int UNDEFINED = 9; // 未定义
	public static int WAITING = 10; // 等待下载
	
}

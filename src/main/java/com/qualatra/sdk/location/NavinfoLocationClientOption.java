/*
 * Holds the settings a location client reads: the coordinate system for results, the positioning
 * mode, the polling interval, the address detail level, and whether cached addresses may be used
 * indoors. Each setter stores its value exactly as given, with no range or enum checks, so any int
 * or long is accepted.
 */
package com.qualatra.sdk.location;

public class NavinfoLocationClientOption {

	/**
	 * Codes for coordinateType: 0 means WGS84 (the default) and 1 means GCJ02.
	 */
	public static final int COORDINATE_TYPE_WGS84 = 0;
	public static final int COORDINATE_TYPE_GCJ02 = 1;
	/**
	 * 精度模式 高品质、省电、仅设备(安静)
	 */
	public enum LocationMode{
		/**
		 * 节电模式
		 */
		Battery_Saving,
		/**
		 * 仅传感器模式
		 */
		Device_Sensors,
		/**
		 * 高精度模式
		 */
		Hight_Accuracy
	}
	
	/**
	 * 地址级别：省级别行政区划
	 */
	public static final int REQUEST_LEVEL_ADMIN_AREA = 3;

	/**
	 * 地址级别：市级别行政区划
	 */
	public static final int REQUEST_LEVEL_GEO = 0;

	/**
	 * 地址级别：县级别行政区划
	 */
	public static final int REQUEST_LEVEL_NAME = 1;

	/**
	 * 地址级别：POI
	 */
	public static final int REQUEST_LEVEL_POI = 4;
	
	/**
	 * Defaults are no cache, 1000 ms polling, city-level addresses and WGS84 coordinates.
	 */
	private boolean allowCache = false;
	
	private long millis = 1000;
	
	/**
	 * The level codes do not follow the order of detail. City is 0, county is 1, province is 3 and
	 * POI is 4, so levels cannot be compared by size.
	 */
	private int requestLevel = REQUEST_LEVEL_GEO;
	
	private int coordinateType = COORDINATE_TYPE_WGS84;
	
	/**
	 * locMode is public and has no default, so getLocMode returns null until a mode is set.
	 */
	public LocationMode locMode;

	/**
	 * 获得定位结果坐标类型
	 * @return
	 */
	public int getCoordinateType() {
		return coordinateType;
	}

	/**
	 * 获得定位模式，高品质定位、省电定位、仅设备定位
	 * @return
	 */
	public LocationMode getLocMode() {
		return locMode;
	}

	/**
	 * 获得定位轮询时间间隔
	 * @return
	 */
	public long getMillis() {
		return millis;
	}

	/**
	 * 获得地址级别
	 * @return
	 */
	public int getRequestLevel() {
		return requestLevel;
	}

	/**
	 * 是否在室内时使用缓存的地址信息
	 * @return
	 */
	public boolean isAllowCache() {
		return allowCache;
	}

	/**
	 * 设置在室内时是否使用缓存的地址信息
	 * @param allowCache
	 */
	public void setAllowCache(boolean allowCache) {
		this.allowCache = allowCache;
	}

	/**
	 * 设置定位结果坐标系统
	 * @param coordinateType
	 */
	public void setCoordinateType(int coordinateType) {
		this.coordinateType = coordinateType;
	}

	/**
	 * 设置定位模式，高品质定位、省电定位、仅设备定位
	 * @param locMode
	 */
	public void setLocMode(LocationMode locMode) {
		this.locMode = locMode;
	}

	/**
	 * 设置定位轮询时间间隔
	 * @param millis
	 */
	public void setMillis(long millis) {
		this.millis = millis;
	}

	/**
	 * 设置定位地址级别
	 * @param requestLevel
	 */
	public void setRequestLevel(int requestLevel) {
		this.requestLevel = requestLevel;
	}

}

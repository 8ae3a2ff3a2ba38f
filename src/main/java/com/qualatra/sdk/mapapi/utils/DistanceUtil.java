package com.qualatra.sdk.mapapi.utils;

import com.qualatra.sdk.mapshell.MapBaseControllerJni;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

/**
 * This class provides the API for measuring the distance between two point by latitude and longitude.
 *
 */
public class DistanceUtil {

	/**
	 * 计算坐标点距离
	 * @param p1 地理坐标点1
	 * @param p2 地理坐标点2
	 * @return  坐标点距离
	 */
	public static double getDistance(GeoPoint p1, GeoPoint p2) {
		return MapBaseControllerJni.MertersBetweenPosition(p1.getLatitudeE6(), p1.getLongitudeE6(), p2.getLatitudeE6(), p2.getLongitudeE6());
	}
}

package com.qualatra.sdk.mapapi.utils;

import com.qualatra.sdk.mapnavictrl.Position;
import com.qualatra.sdk.mapshell.MapBaseController;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

/**
 * This class is a tool to encrypt the latitude and longitude of GPS, so it return the encrypted latitude and longitude of GPS.
 *
 */
public class Encryption {
	/**
	 * GPS实时位置点加密
	 * @param point GPS实时位置点
	 * @return 加密后的位置点
	 */
	public static GeoPoint EncryptionGps(GeoPoint point) {
		Position pos = MapBaseController.EncryptionGps(point.getLatitudeE6(), point.getLongitudeE6());
		return new GeoPoint(pos.lat,pos.lon);
	}

}

/*
 * Serializable result holder with only public fields: a status code and a raw List of results.
 */
package com.qualatra.sdk.mapapi.search.geocode;

import java.io.Serializable;
import java.util.List;

/**
 * 地理编码结果
 */
public class GeoCodeResult implements Serializable {
	/**
	 * Kept fixed so serialized instances stay readable while the fields match.
	 */
	private static final long serialVersionUID = 2370712462781632961L;
	/**
	 * 消息状态
	 */
	public int status;
	/**
	 * 地理编码结果对象(GeoCodeObj)
	 */
	public List geos;
}

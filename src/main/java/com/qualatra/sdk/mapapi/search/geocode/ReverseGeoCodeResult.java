/*
 * Serializable holder for a reverse geocoding answer, with no logic. It holds the status, the
 * query point, the formatted address, and raw lists of address parts and POIs.
 */
package com.qualatra.sdk.mapapi.search.geocode;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import java.io.Serializable;
import java.util.List;

/**
 * 反地理编码结果
 */
public class ReverseGeoCodeResult implements Serializable {
	/**
	 * Kept fixed so serialized instances stay compatible while the fields match.
	 */
	private static final long serialVersionUID = -3512098624402877319L;
	/**
	 * 消息状态
	 */
	public int status;
	/**
	 * 查询点坐标
	 */
	public GeoPoint point;
	/**
	 * 格式化后的地址
	 */
	public String address;
	/**
	 * 地址组成(AddressComponent)
	 */
	public List coms;
	/**
	 * 周边兴趣点(POI)
	 */
	public List pois;
}

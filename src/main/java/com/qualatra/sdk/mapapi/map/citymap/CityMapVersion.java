/*
 * Plain mutable record pairing a city with its map version.
 */
package com.qualatra.sdk.mapapi.map.citymap;

/**
 * Unset fields stay at zero; nothing validates them.
 */
public class CityMapVersion {
	//城市ID
	public int cityID;
	//地图版本号
	public int cityVer;
}

/*
 * Plain POI record returned by MapLayerJni.MapLayer_GetPOI, with integer coordinates.
 */
package com.qualatra.sdk.maplayer;

public class POI {
	public String id;
	public int lon;
	public int lat;
	public String icon;
}

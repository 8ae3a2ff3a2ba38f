/*
 * Returned by MapOverLay.MapGetFocusMakerCluster, holding an array of marker ids and a
 * BaseGeoPoint centre.
 */
package com.qualatra.sdk.mapoverlay;

import com.qualatra.sdk.mapshell.BaseGeoPoint;

/*
 * 标记聚合点，点的个数示意的图标类
 */
public class MarkerCluster {
	
	public int[] markerIDs;
	
	public BaseGeoPoint center;
}

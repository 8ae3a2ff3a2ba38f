/*
 * Plain mutable holder for one position fix; the no-arg constructor leaves the numbers zero and pt
 * null.
 */
package com.qualatra.sdk.mapapi.map;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

public class LocationData {
	public float accuracy;
	public float direction;
	public GeoPoint pt;
	public int satellitesNum;
	public float speed;

	public LocationData() {
	}
}

/*
 * Chainable holder of rail search parameters, because each setter returns this.
 */
package com.qualatra.sdk.mapapi.search.rail;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

public class RailSearchOption {
	private GeoPoint location;
	private String userid;
	private String version;

	public GeoPoint getLocation() {
		return location;
	}

	public String getUserid() {
		return userid;
	}

	public String getVersion() {
		return version;
	}

	public RailSearchOption setLocation(GeoPoint location) {
		// Copies the coordinates into a GeoPoint owned by this option, which is created on the
		// first call, so later edits to the caller's point do not leak in.
		if (this.location == null) {
			this.location = new GeoPoint(0, 0);
		}
		this.location.setLatitudeE6(location.getLatitudeE6());
		this.location.setLongitudeE6(location.getLongitudeE6());
		return this;
	}

	public RailSearchOption setUserid(String userid) {
		this.userid = userid;
		return this;
	}

	public RailSearchOption setVersion(String version) {
		this.version = version;
		return this;
	}

}

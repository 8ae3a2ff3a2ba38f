/*
 * Callback with one method for forward geocoding results and one for reverse geocoding results.
 */
package com.qualatra.sdk.mapapi.search.geocode;

public abstract interface OnGetGeoCoderResultListener {
	public abstract void onGetGeoCodeResult(GeoCodeResult res);

	public abstract void onGetReverseGeoCodeResult(ReverseGeoCodeResult res);
}

/*
 * Callback for location results, each carrying a reason code and error text, and for provider
 * status changes.
 */
package com.qualatra.sdk.location;

public interface NavinfoLocationListener {
	
	void onLocationChanged(NavinfoLocation location, int reason,String errorMsg);

	void onStatusUpdate(String provider, int status, String errorMsg);
}

/*
 * Callback interface through which an administrative-area lookup delivers its AdminAreaResult.
 */
package com.qualatra.sdk.mapapi.search.adminarea;

public abstract interface AdminAreaListener {
	public abstract void onGetAdminAreaListener(AdminAreaResult res);
}

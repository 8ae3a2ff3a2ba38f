/*
 * Single-method callback that reports offline-map state as two int codes.
 */
package com.qualatra.sdk.mapapi.map;

public interface MKOfflineMapListener {

	public void onGetOfflineMapState(int type, int state);

}

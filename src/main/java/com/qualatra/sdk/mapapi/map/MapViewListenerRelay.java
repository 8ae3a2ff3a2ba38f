/*
 * Forwards each map view callback to the listener held in the map view's mMKMapViewListener field,
 * and skips the call when that field is null. Load finish also sets the view's isLoadFinish flag.
 * The end or cancel of an animation also calls MessageAdapter.MessageSend, whether or not a
 * listener is set.
 */
package com.qualatra.sdk.mapapi.map;

import android.graphics.Bitmap;

import com.qualatra.sdk.common.MessageAdapter;

class MapViewListenerRelay implements MKMapViewListener {
	final MapView mapView;

	MapViewListenerRelay(MapView mapview) {
		mapView = mapview;
	}

	public void onMapLoadFinish() {
		// The flag is set before forwarding, so the listener already sees the view as loaded.
		mapView.isLoadFinish = true;
		if (mapView.mMKMapViewListener != null) {
			mapView.mMKMapViewListener.onMapLoadFinish();
		}
	}

	public void onClickMapPoi(MapPoi mmapPoiInfo) {
		if (mapView.mMKMapViewListener != null) {
			mapView.mMKMapViewListener.onClickMapPoi(mmapPoiInfo);
		}
	}

	public void onGetCurrentMap(Bitmap b) {
		if (mapView.mMKMapViewListener != null) {
			mapView.mMKMapViewListener.onGetCurrentMap(b);
		}
	}

	public void onMapAnimationFinish() {
		if (mapView.mMKMapViewListener != null) {
			mapView.mMKMapViewListener.onMapAnimationFinish();
		}
		MessageAdapter.MessageSend();
	}

	public void onMapAnimationCancel() {
		if (mapView.mMKMapViewListener != null) {
			mapView.mMKMapViewListener.onMapAnimationCancel();
		}
		MessageAdapter.MessageSend();
	}

	public void onMapMoveStart() {
		if (mapView.mMKMapViewListener != null) {
			mapView.mMKMapViewListener.onMapMoveStart();
		}
	}

	public void onMapMoveFinish() {
		if (mapView.mMKMapViewListener != null) {
			mapView.mMKMapViewListener.onMapMoveFinish();
		}
	}

	public void onMapCompass() {
		if (mapView.mMKMapViewListener != null) {
			mapView.mMKMapViewListener.onMapCompass();
		}
	}
}

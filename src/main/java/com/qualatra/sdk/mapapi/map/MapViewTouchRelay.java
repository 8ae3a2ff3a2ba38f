/*
 * Forwards each of the four map touch callbacks to the map view's mMKMapTouchListener and does
 * nothing when that listener is null. The field is read at each call, so a listener set or cleared
 * later takes effect on the next event.
 */
package com.qualatra.sdk.mapapi.map;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

class MapViewTouchRelay implements MKMapTouchListener {
	final MapView mapView;

	MapViewTouchRelay(MapView mapview) {
		mapView = mapview;
	}

	public void onMapClick(GeoPoint point) {
		if (mapView.mMKMapTouchListener != null) {
			mapView.mMKMapTouchListener.onMapClick(point);
		}
	}

	public void onMapDoubleClick(GeoPoint point) {
		if (mapView.mMKMapTouchListener != null) {
			mapView.mMKMapTouchListener.onMapDoubleClick(point);
		}
	}

	public void onMapLongClick(GeoPoint point) {
		if (mapView.mMKMapTouchListener != null) {
			mapView.mMKMapTouchListener.onMapLongClick(point);
		}
	}

	public void onTouchEvent() {
		if (mapView.mMKMapTouchListener != null) {
			mapView.mMKMapTouchListener.onTouchEvent();
		}
	}
}

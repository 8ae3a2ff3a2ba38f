/*
 * Copies map status reported by the map engine into the view's cached mMKMapStatus. It then passes
 * that same object to the status change listener, if one is set.
 */
package com.qualatra.sdk.mapapi.map;

import android.graphics.Point;

import com.qualatra.sdk.mapnavictrl.AppMapStatusChangeNotifyFn;
import com.qualatra.sdk.mapshell.MKBaseMapStatus;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

/**
 * 内部类事件回调
 * 
 */
class MapViewStatusChangeRelay implements AppMapStatusChangeNotifyFn {
	final MapView mapView;

	MapViewStatusChangeRelay(MapView mapview) {
		mapView = mapview;
	}

	// 当地图状态变化时，将最新地图状态保存到成员变量，并分发至监听对象中。
	public void MapStatusChangeNotifyCallBack(int pmapctrl, int ctype,
			MKBaseMapStatus status) {
		// Callbacks tagged with another navigation controller handle are dropped, and so are
		// callbacks that arrive before this view has a controller.
		if (mapView.mMapView.getMapNaviCtrl() == null
				|| mapView.mMapView.getMapNaviCtrl().pMapNaviCtrl != pmapctrl) {
			return;
		}
		mapView.mMKMapStatus.mZoom = status.mZoom;
		mapView.mMKMapStatus.mOverlooking = status.mOverlooking;
		mapView.mMKMapStatus.mRotate = status.mRotate;
		// Existing GeoPoint and Point objects are updated in place rather than replaced. Code
		// holding them from earlier notifications therefore sees the new values.
		if (mapView.mMKMapStatus.mTargetGeo == null) {
			mapView.mMKMapStatus.mTargetGeo = new GeoPoint(status.mTargetGeo.lat,
					status.mTargetGeo.lon);
		} else {
			mapView.mMKMapStatus.mTargetGeo.setLatitudeE6(status.mTargetGeo.lat);
			mapView.mMKMapStatus.mTargetGeo.setLongitudeE6(status.mTargetGeo.lon);
		}
		if (mapView.mMKMapStatus.mTargetScreen == null) {
			mapView.mMKMapStatus.mTargetScreen = new Point(status.mTargetScreen.x,
					status.mTargetScreen.y);
		} else {
			mapView.mMKMapStatus.mTargetScreen.x = status.mTargetScreen.x;
			mapView.mMKMapStatus.mTargetScreen.y = status.mTargetScreen.y;
		}
		if (mapView.mMKMapStatusChangeListener != null) {
			mapView.mMKMapStatusChangeListener.onMapStatusChange(mapView.mMKMapStatus);
		}
	}
}

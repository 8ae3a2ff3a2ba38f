/*
 * Handles sub-view events only while the map view's bStopEnable flag is true. A map redraw
 * refreshes the scale, zoom button and rotation widgets, and load finish and snapshot events go to
 * mMkViewListener. Zoom events zoom the map, a compass event animates to a new rotation, and a
 * traffic event toggles a component bit and shows a toast.
 */
package com.qualatra.sdk.mapapi.map;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.qualatra.sdk.mapapi.map.subview.SubViewEvent;
import com.qualatra.sdk.mapapi.map.subview.SubViewEvent.SubViewInterface;
import com.qualatra.sdk.mapnavictrl.MapScaleInfo;

class MapViewSubViewCallback implements SubViewInterface {
	final MapView mapView;

	MapViewSubViewCallback(MapView mapview) {
		mapView = mapview;
	}

	public void SubViewCallBack(int type, int parameter, Object data) {

		if (mapView.bStopEnable) {
			switch (type) {
			case SubViewEvent.view_map:
				if (parameter == SubViewEvent.mapview_event_redraw) {
					if (mapView.mMapView != null) {
						// On redraw, the current scale is read once from the navigation controller
						// and fed to both the scale update and the zoom button update.
						MapScaleInfo scale = mapView.mMapView.getMapNaviCtrl()
								.MapNaviCtrl_GetMapScale();

						mapView.updateMapScale(scale);
						mapView.updateMapZoomBtn(scale, false);
						mapView.updateMapRotate(mapView.getMapRotation());
					}
				} else if (parameter == SubViewEvent.mapview_event_loadfinish) {
					mapView.mMkViewListener.onMapLoadFinish();
				}

				else if (parameter == SubViewEvent.mapview_event_snapshot) {
					mapView.mMkViewListener.onGetCurrentMap((Bitmap) data);
				}

				break;
			case SubViewEvent.view_zoomin:
				mapView.mMapView.MapZoomIn();
				break;
			case SubViewEvent.view_zoomout:
				mapView.mMapView.MapZoomOut();
				break;
			case SubViewEvent.view_compass:
				if (mapView.mMKMapStatus != null) {
					// Any running animation is stopped first. The map then animates to the cached
					// status, with only mRotate replaced by the event parameter.
					mapView.getController().stopAnimation();
					mapView.mMKMapStatus.mRotate = parameter;
					mapView.getController()
							.setMapStatusWithAnimation(mapView.mMKMapStatus);
				}
				break;
			case SubViewEvent.view_trafficevent:
				// 实时路况开关
				if (mapView.mMapView != null) {
					if (parameter == SubViewEvent.traffic_event_off) {
						// The off branch masks mComponents with 0x1110, which clears bit 0, the
						// bit that the on branch sets with | 1. ShowComponents is called after
						// either branch, and also when the parameter matches neither.
						mapView.mComponents = mapView.mComponents & 0x1110;
						Toast.makeText(mapView.mContext, "实时路况已关闭",
								Toast.LENGTH_SHORT).show();

					}

					else if (parameter == SubViewEvent.traffic_event_on) {
						mapView.mComponents = mapView.mComponents | 1;
						Toast.makeText(mapView.mContext, "实时路况已打开",
								Toast.LENGTH_SHORT).show();

					}
					mapView.mMapView.getMapNaviCtrl().MapNaviCtrl_ShowComponents(
							mapView.mComponents);

				}
				break;
			}
		}
	}
}

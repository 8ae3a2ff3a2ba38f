package com.qualatra.sdk.mapapi.map;

import android.graphics.Bitmap;
import android.widget.Toast;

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
			case 1:
				if (parameter == 100) {
					if (mapView.mMapView != null) {
						MapScaleInfo scale = mapView.mMapView.getMapNaviCtrl()
								.MapNaviCtrl_GetMapScale();

						mapView.updateMapScale(scale);
						mapView.updateMapZoomBtn(scale, false);
						mapView.updateMapRotate(mapView.getMapRotation());
					}
				} else if (parameter == 101) {
					mapView.mMkViewListener.onMapLoadFinish();
				}

				else if (parameter == 102) {
					mapView.mMkViewListener.onGetCurrentMap((Bitmap) data);
				}

				break;
			case 2:
				mapView.mMapView.MapZoomIn();
				break;
			case 3:
				mapView.mMapView.MapZoomOut();
				break;
			case 5:
				if (mapView.mMKMapStatus != null) {
					mapView.getController().stopAnimation();
					mapView.mMKMapStatus.mRotate = parameter;
					mapView.getController()
							.setMapStatusWithAnimation(mapView.mMKMapStatus);
				}
				break;
			case 6:
				// 实时路况开关
				if (mapView.mMapView != null) {
					if (parameter == 201) {
						mapView.mComponents = mapView.mComponents & 0x1110;
						Toast.makeText(mapView.mContext, "实时路况已关闭",
								Toast.LENGTH_SHORT).show();

					}

					else if (parameter == 200) {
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

/*
 * Draws the start, end and pass-by markers of an MKRoute on the map. Icons given through
 * setPointIcon act as fallbacks, and any left null are loaded from asset images on the first
 * setRoutePoint and then kept. A marker carried by the route itself takes precedence over these
 * icons, and setIconOwer is switched to match which source supplied the marker being set.
 * setRoutePoint keeps the start and end items so that resetStartEndPos can later move them to the
 * route's current points.
 */
package com.qualatra.sdk.naviapi.icon;

import android.graphics.drawable.Drawable;

import com.qualatra.sdk.api.Const;
import com.qualatra.sdk.common.Overlay;
import com.qualatra.sdk.mapapi.map.MapView;
import com.qualatra.sdk.mapapi.map.OverlayItem;
import com.qualatra.sdk.naviapi.routeplan.MKRoute;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.sdk.tools.Resource;

import java.util.ArrayList;

/**
 * 诱导起始点图层
 * @niXmlTag
 */
public class NavigationOverlay extends Overlay {

	private Drawable startIcon = null;
	private Drawable endIcon = null;
	private Drawable passIcon = null;
	/**
	 * @niXmlTag
	 */
	public NavigationOverlay(MapView mapView) {
		super(mapView);
		// Icon ownership starts as true before any item is added; setRoutePoint changes it per
		// marker source.
		setIconOwer(true);
	}
	/**
	 * @niXmlTag
	 */
	@Override
	public void destroy() {
		super.destroy();
	}

	/**
	 * Filled by setRoutePoint and null until then, so resetStartEndPos has nothing to move before
	 * a route has been set.
	 */
	private OverlayItem startItem = null;
	private OverlayItem endItem = null;

	/**
	 * 清除起始点marker
	 * @niXmlTag
	 */
	public void removeAll() {
		super.RemoveAll();
	}

	/**
	 * 重置全屏显示当前路径后的start/end点
	 * @niXmlTag
	 */
	public void resetStartEndPos(MKRoute mkRoute) {
		// A null route leaves the layer unchanged; each item is moved only if setRoutePoint
		// created it.
		if (mkRoute != null) {
			if (startItem != null) {
				startItem.setGeoPoint(mkRoute.getStartPoint());
				UpdateItem(startItem);
			}
			if (endItem != null) {
				endItem.setGeoPoint(mkRoute.getEndPoint());
				UpdateItem(endItem);
			}
		}
	}
	
	/**
	 * 设置起始地标
	 * @niXmlTag
	 */
	public void setPointIcon(Drawable start, Drawable end, Drawable pass) {
		startIcon = start;
		endIcon = end;
		passIcon = pass;
	}
	
	/**
	 * 设置地图上起始点marker
	 * @niXmlTag
	 */
	public void setRoutePoint(MKRoute mkRoute) {
		if (mkRoute != null) {
			// Only missing icons are filled, so ones passed to setPointIcon are kept; a loaded
			// default then stays in the field for later routes.
			if (startIcon == null) {
				startIcon = Resource.getDrawableFromAssets(Const.getAppContext(), "res/image/start.png");
			}
			if (endIcon == null) {
				endIcon = Resource.getDrawableFromAssets(Const.getAppContext(), "res/image/end.png");
			}

			if (passIcon == null) {
				passIcon = Resource.getDrawableFromAssets(Const.getAppContext(), "res/image/pass.png");
			}
			// Each call adds new items without clearing old ones; call removeAll first to replace
			// a route's markers.
			startItem = new OverlayItem(mkRoute.getStartPoint(), "", "");
			startItem.setAnchor(OverlayItem.ALIGN_BOTTOM);
			// A marker set on the route wins; ownership is set false when the route supplies it
			// and true when this layer's icon is used.
			if(null == mkRoute.getStMarker()) {
				setIconOwer(true);
				startItem.setMarker(startIcon);
			} else {
				setIconOwer(false);
				startItem.setMarker(mkRoute.getStMarker());
			}
			super.AddItem(startItem);

			endItem = new OverlayItem(mkRoute.getEndPoint(), "", "");
			endItem.setAnchor(OverlayItem.ALIGN_BOTTOM);
			if(null == mkRoute.getEnMarker()) {
				setIconOwer(true);
				endItem.setMarker(endIcon);
			} else {
				setIconOwer(false);
				endItem.setMarker(mkRoute.getEnMarker());
			}
			
			
			super.AddItem(endItem);

			// The list is untyped, so each element is cast to GeoPoint below; any other element
			// type throws ClassCastException.
			ArrayList passPoints = mkRoute.getPassbyPoint();
			if (passPoints != null && !passPoints.isEmpty()
					&& passPoints.size() > 0) {
				for (int i = 0; i < passPoints.size(); i++) {
					// Caps pass-by markers at 20: with 25 points, indices 0 to 19 are drawn and
					// the last 5 are skipped.
					if (i >= 20) // 最多20个
						break;
					OverlayItem passItem = new OverlayItem((GeoPoint) passPoints.get(i),
							"", "");
					passItem.setAnchor(OverlayItem.ALIGN_BOTTOM);
					if(null == mkRoute.getPassbyMarker()) {
						setIconOwer(true);
						passItem.setMarker(passIcon);
					} else {
						setIconOwer(false);
						passItem.setMarker(mkRoute.getPassbyMarker());
					}
					super.AddItem(passItem);
				}
			}
		}
	}

	/**
	 * 设置图层隐藏/显示
	 * @niXmlTag</BR> 
	 * @param visible:</BR> 
	 * true:显示 false:隐藏
	 */
	public void setVisibility(boolean visible) {
		if (visible) {
			super.show();
		} else {
			super.hide();
		}
	}
}

/*
 * Converts between screen pixels and geographic points, and meters to equator pixels, by
 * delegating to the base controller of the map view's controller. Each method returns a fallback
 * when that controller is null: null for the point methods and -1 for the distance.
 */
package com.qualatra.sdk.mapapi.map;

import android.graphics.Point;

import com.qualatra.sdk.mapshell.BaseGeoPoint;
import com.qualatra.sdk.mapshell.MapBaseController;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.sdk.platform.comapi.map.Projection;

class MapViewProjection implements Projection {
	final MapView mapView;

	MapViewProjection(MapView mapview) {
		mapView = mapview;
	}

	public GeoPoint fromPixels(int x, int y) {
		GeoPoint geo = null;
		MapBaseController c = mapView.mMapController.getBaseController();
		if (c != null) {
			BaseGeoPoint bgp = c.fromPixels(x, y);
			geo = new GeoPoint(bgp.lat, bgp.lon);
		}
		return geo;
	}

	public Point toPixels(GeoPoint in, Point out) {
		Point point = null;
		MapBaseController c = mapView.mMapController.getBaseController();
		if (c != null) {
			com.qualatra.sdk.mapnavictrl.Point pixel = c.toPixels(in.getLatitudeE6(), in.getLongitudeE6());
			// A caller-supplied Point is filled and returned, so no new object is made; otherwise
			// a new Point is created. Without a controller the result is null and out is left
			// untouched.
			if (out != null) {
				out.x = pixel.x;
				out.y = pixel.y;
			} else
				out = new Point(pixel.x, pixel.y);
			point = out;
		}
		return point;
	}

	public float metersToEquatorPixels(float distance) {
		float f = -1;
		MapBaseController c = mapView.mMapController.getBaseController();
		if (c != null) {
			f = c.metersToEquatorPixels(distance);
		}
		return f;

	}
}

// Stand-in for the native engine library navinfoMapSDK (map side): handles, camera and projection, notifications.
package com.qualatra.engine;

import com.qualatra.sdk.mapnavictrl.AppBrowseMapNotifyAdapter;
import com.qualatra.sdk.mapnavictrl.AppMapStatusChangeNotifyAdapter;
import com.qualatra.sdk.mapnavictrl.MapNaviCtrl;
import com.qualatra.sdk.mapnavictrl.MapScaleInfo;
import com.qualatra.sdk.mapshell.MKBaseMapStatus;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Engine state behind the int handles the Java layer holds; coordinates are in 1/3,600,000 degree. */
public class MapEngine {
	static final double UNIT = 3600000.0;
	static final int MIN_ZOOM = 3, MAX_ZOOM = 19;
	static final Map<Integer, Object> handles = new HashMap<Integer, Object>();
	private static int next = 1;

	static synchronized int put(Object o) {
		handles.put(next, o);
		return next++;
	}

	static Camera camera(int handle) {
		Object o = handles.get(handle);
		return o instanceof Camera ? (Camera) o : new Camera(0, 0);
	}

	static Layer layer(int handle) {
		Object o = handles.get(handle);
		return o instanceof Layer ? (Layer) o : new Layer(0);
	}

	/** The item that some overlay layer of the engine holds under this hash, or null. */
	public static Object item(int hash) {
		for (Object o : handles.values())
			if (o instanceof Layer && ((Layer) o).items.containsKey(hash))
				return ((Layer) o).items.get(hash);
		return null;
	}

	/** Great-circle distance in metres. */
	static double meters(int lat1, int lon1, int lat2, int lon2) {
		double p1 = Math.toRadians(lat1 / UNIT), p2 = Math.toRadians(lat2 / UNIT);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians((lon2 - lon1) / UNIT) / 2), 2);
		return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
	}

	/** An overlay layer of one map: markers, graphics, grounds or POIs, by hash or id. */
	static class Layer {
		final int map;
		boolean shown = true, clustered;
		/** The cluster option of a marker layer; the icon a POI layer draws next. */
		Object option;
		float density = 1;
		final LinkedHashMap<Object, Object> items = new LinkedHashMap<Object, Object>();

		Layer(int map) {
			this.map = map;
		}
	}

	/** One map: view size and camera (web Mercator, 256 px world at zoom 0, rotated about the view centre). */
	static class Camera {
		int handle, width, height, lat = (int) (39.9087 * UNIT), lon = (int) (116.3975 * UNIT), rotation, overlook;
		float zoom = 12;
		boolean started, traffic, scroll = true, zoomGesture = true, rotateGesture = true,
				zoomAtTouch = true, rotateAtTouch = true;
		float touchX, touchY;

		Camera(int width, int height) {
			this.width = width;
			this.height = height;
		}

		static double mx(double lon) {
			return lon / UNIT / 360 + 0.5;
		}

		static double my(double lat) {
			double s = Math.sin(Math.toRadians(lat / UNIT));
			return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
		}

		double world() {
			return 256 * Math.pow(2, zoom);
		}

		double[] toPixels(int lat, int lon) {
			double dx = (mx(lon) - mx(this.lon)) * world(), dy = (my(lat) - my(this.lat)) * world();
			double r = Math.toRadians(rotation);
			return new double[] { width / 2.0 + dx * Math.cos(r) - dy * Math.sin(r),
					height / 2.0 + dx * Math.sin(r) + dy * Math.cos(r) };
		}

		/** lat, lon under the screen point. */
		int[] fromPixels(double x, double y) {
			double px = x - width / 2.0, py = y - height / 2.0, r = Math.toRadians(rotation);
			double gx = mx(lon) + (px * Math.cos(r) + py * Math.sin(r)) / world();
			double gy = my(lat) + (py * Math.cos(r) - px * Math.sin(r)) / world();
			return new int[] { (int) Math.round(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * gy)))) * UNIT),
					(int) Math.round((gx - 0.5) * 360 * UNIT) };
		}

		void moveBy(double dx, double dy) {
			int[] c = fromPixels(width / 2.0 + dx, height / 2.0 + dy);
			lat = c[0];
			lon = c[1];
		}

		boolean setZoom(float level) {
			float old = zoom;
			zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
			return zoom != old;
		}

		/** Zooms keeping the geo point under (x, y) in place. */
		boolean zoomAt(float level, double x, double y) {
			int[] g = fromPixels(x, y);
			boolean changed = setZoom(level);
			double[] p = toPixels(g[0], g[1]);
			moveBy(p[0] - x, p[1] - y);
			return changed;
		}

		/** The zoom that shows the spans around latitude lat in a w x h view. */
		float fit(int lat, int latSpan, int lonSpan, int w, int h) {
			double zx = Math.log(w / (Math.abs(lonSpan) / UNIT / 360 * 256)) / Math.log(2);
			double zy = Math.log(h / (Math.abs(my(lat + latSpan / 2.0) - my(lat - latSpan / 2.0)) * 256)) / Math.log(2);
			return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, (float) Math.min(zx, zy)));
		}

		void fitSpan(int latSpan, int lonSpan, int w, int h, int levelOffset) {
			setZoom(fit(lat, latSpan, lonSpan, w, h) + levelOffset);
		}

		int span(boolean latitude) {
			int[] a = latitude ? fromPixels(width / 2.0, 0) : fromPixels(0, height / 2.0);
			int[] b = latitude ? fromPixels(width / 2.0, height) : fromPixels(width, height / 2.0);
			return Math.abs(latitude ? a[0] - b[0] : a[1] - b[1]);
		}

		MKBaseMapStatus status() {
			return new MKBaseMapStatus(zoom, rotation, overlook, lon, lat, width / 2, height / 2);
		}

		void setStatus(MKBaseMapStatus status) {
			setZoom(status.mZoom);
			rotation = status.mRotate;
			overlook = status.mOverlooking;
			if (status.mTargetGeo.lat != 0 || status.mTargetGeo.lon != 0) {
				lat = status.mTargetGeo.lat;
				lon = status.mTargetGeo.lon;
			}
		}

		/** The scale bar: a round length of at most 100 px at the view centre. */
		MapScaleInfo scale() {
			double metersPerPixel = 40075016.686 * Math.cos(Math.toRadians(lat / UNIT)) / world();
			int meters = 1;
			for (int k = 1; k <= 100 * metersPerPixel && k > 0; k *= 10)
				for (int f : new int[] { 1, 2, 5 })
					if (f * k <= 100 * metersPerPixel)
						meters = f * k;
			MapScaleInfo info = new MapScaleInfo();
			info.scaleMeters = meters;
			info.scalePixels = (byte) Math.round(meters / metersPerPixel);
			info.scaleid = (byte) (Math.round(zoom) - MIN_ZOOM);
			info.scalecount = (byte) (MAX_ZOOM - MIN_ZOOM);
			return info;
		}

		/** Tells the Java layer, as the engine's notify thread does: the new status, then a frame to draw. */
		void changed(boolean animated) {
			if (animated)
				AppBrowseMapNotifyAdapter.AppBrowseMapNotifyCallBack(handle, MapNaviCtrl.BMN_MAP_ANIMATION_START, "");
			AppMapStatusChangeNotifyAdapter.AppMapStatusChangeNotifyCallBack(handle, 0, status());
			if (started)
				AppBrowseMapNotifyAdapter.AppBrowseMapNotifyCallBack(handle, MapNaviCtrl.BMN_REDRAW, "");
			if (animated)
				AppBrowseMapNotifyAdapter.AppBrowseMapNotifyCallBack(handle, MapNaviCtrl.BMN_MAP_ANIMATION_FINISH, "");
		}
	}
}

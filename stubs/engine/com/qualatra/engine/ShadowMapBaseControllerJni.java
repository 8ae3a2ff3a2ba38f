// Stand-in for the native engine library navinfoMapSDK: the camera and projection of MapBaseControllerJni.
package com.qualatra.engine;

import com.qualatra.engine.MapEngine.Camera;
import com.qualatra.sdk.mapnavictrl.Point;
import com.qualatra.sdk.mapnavictrl.Position;
import com.qualatra.sdk.mapshell.BaseGeoPoint;
import com.qualatra.sdk.mapshell.MKBaseMapStatus;
import com.qualatra.sdk.mapshell.MapBaseControllerJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MapBaseControllerJni.class)
public class ShadowMapBaseControllerJni {

	private static Camera c(int handle) {
		return MapEngine.camera(handle);
	}

	private static BaseGeoPoint geo(int[] latLon) {
		BaseGeoPoint p = new BaseGeoPoint();
		p.lat = latLon[0];
		p.lon = latLon[1];
		return p;
	}

	private static Point point(double x, double y) {
		Point p = new Point();
		p.x = (int) Math.round(x);
		p.y = (int) Math.round(y);
		return p;
	}

	/** The controller shares the map's camera under a handle of its own. */
	@Implementation
	protected static int MapControllerCreate(int mapNaviCtrl) {
		return MapEngine.put(c(mapNaviCtrl));
	}

	@Implementation
	protected static void MapControllerDestroy(int handle) {
		MapEngine.handles.remove(handle);
	}

	@Implementation
	protected static double MertersBetweenPosition(int lat1, int lon1, int lat2, int lon2) {
		return MapEngine.meters(lat1, lon1, lat2, lon2);
	}

	/** The stand-in's map is drawn in GPS coordinates, so they need no offset. */
	@Implementation
	protected static Position GetEncryptionGps(int lat, int lon) {
		Position p = new Position();
		p.lat = lat;
		p.lon = lon;
		return p;
	}

	@Implementation
	protected static void setCenter(int handle, int lat, int lon) {
		c(handle).lat = lat;
		c(handle).lon = lon;
		c(handle).changed(false);
	}

	@Implementation
	protected static void animateTo(int handle, int lat, int lon) {
		c(handle).lat = lat;
		c(handle).lon = lon;
		c(handle).changed(true);
	}

	@Implementation
	protected static void animateToMessage(int handle, int lat, int lon, String message) {
		animateTo(handle, lat, lon);
	}

	@Implementation
	protected static void setCenterToPixel(int handle, int x, int y) {
		c(handle).moveBy(x - c(handle).width / 2.0, y - c(handle).height / 2.0);
		c(handle).changed(false);
	}

	@Implementation
	protected static void scrollBy(int handle, int x, int y) {
		c(handle).moveBy(x, y);
		c(handle).changed(false);
	}

	@Implementation
	protected static float setZoom(int handle, float level) {
		c(handle).setZoom(level);
		c(handle).changed(false);
		return c(handle).zoom;
	}

	@Implementation
	protected static boolean zoomIn(int handle) {
		return zoomInFixing(handle, c(handle).width / 2, c(handle).height / 2);
	}

	@Implementation
	protected static boolean zoomOut(int handle) {
		return zoomOutFixing(handle, c(handle).width / 2, c(handle).height / 2);
	}

	@Implementation
	protected static boolean zoomInFixing(int handle, int x, int y) {
		boolean changed = c(handle).zoomAt(c(handle).zoom + 1, x, y);
		c(handle).changed(false);
		return changed;
	}

	@Implementation
	protected static boolean zoomOutFixing(int handle, int x, int y) {
		boolean changed = c(handle).zoomAt(c(handle).zoom - 1, x, y);
		c(handle).changed(false);
		return changed;
	}

	@Implementation
	protected static void setRotation(int handle, int rotation) {
		c(handle).rotation = (rotation % 360 + 360) % 360;
		c(handle).changed(false);
	}

	@Implementation
	protected static void setMapStatus(int handle, MKBaseMapStatus status) {
		c(handle).setStatus(status);
		c(handle).changed(false);
	}

	@Implementation
	protected static void setMapStatusWithAnimation(int handle, MKBaseMapStatus status) {
		c(handle).setStatus(status);
		c(handle).changed(true);
	}

	@Implementation
	protected static void setMapStatusWithAnimationAndTime(int handle, MKBaseMapStatus status, int time) {
		setMapStatusWithAnimation(handle, status);
	}

	@Implementation
	protected static void zoomToSpan(int handle, int latSpan, int lonSpan) {
		zoomToSpan(handle, latSpan, lonSpan, 0);
	}

	@Implementation
	protected static void zoomToSpan(int handle, int latSpan, int lonSpan, int levelOffset) {
		zoomToSpan(handle, latSpan, lonSpan, c(handle).width, c(handle).height, levelOffset);
	}

	@Implementation
	protected static void zoomToSpan(int handle, int latSpan, int lonSpan, int width, int height, int levelOffset) {
		c(handle).fitSpan(latSpan, lonSpan, width, height, levelOffset);
		c(handle).changed(false);
	}

	@Implementation
	protected static void zoomToSpanWithAnimation(int handle, int latSpan, int lonSpan, int time) {
		zoomToSpanWithAnimation(handle, latSpan, lonSpan, c(handle).width, c(handle).height, 0, time);
	}

	@Implementation
	protected static void zoomToSpanWithAnimation(int handle, int latSpan, int lonSpan, int levelOffset, int time) {
		zoomToSpanWithAnimation(handle, latSpan, lonSpan, c(handle).width, c(handle).height, levelOffset, time);
	}

	@Implementation
	protected static void zoomToSpanWithAnimation(int handle, int latSpan, int lonSpan, int width, int height,
			int levelOffset, int time) {
		c(handle).fitSpan(latSpan, lonSpan, width, height, levelOffset);
		c(handle).changed(true);
	}

	@Implementation
	protected static BaseGeoPoint getMapCenter(int handle) {
		return geo(new int[] { c(handle).lat, c(handle).lon });
	}

	@Implementation
	protected static float getZoomLevel(int handle) {
		return c(handle).zoom;
	}

	@Implementation
	protected static int getMapRotation(int handle) {
		return c(handle).rotation;
	}

	@Implementation
	protected static MKBaseMapStatus getMapStatus(int handle) {
		return c(handle).status();
	}

	@Implementation
	protected static int getMaxZoomLevel(int handle) {
		return MapEngine.MAX_ZOOM;
	}

	@Implementation
	protected static int getMinZoomLevel(int handle) {
		return MapEngine.MIN_ZOOM;
	}

	@Implementation
	protected static int getLatitudeSpan(int handle) {
		return c(handle).span(true);
	}

	@Implementation
	protected static int getLongitudeSpan(int handle) {
		return c(handle).span(false);
	}

	@Implementation
	protected static BaseGeoPoint fromPixels(int handle, int x, int y) {
		return geo(c(handle).fromPixels(x, y));
	}

	@Implementation
	protected static Point toPixels(int handle, int lat, int lon) {
		double[] p = c(handle).toPixels(lat, lon);
		return point(p[0], p[1]);
	}

	@Implementation
	protected static Point getCenterPixel(int handle) {
		return point(c(handle).width / 2, c(handle).height / 2);
	}

	@Implementation
	protected static float metersToEquatorPixels(int handle, float meters) {
		return (float) (meters * c(handle).world() / 40075016.686);
	}

	@Implementation
	protected static float getZoomToBound(int handle, int topLeftLat, int topLeftLon, int bottomRightLat,
			int bottomRightLon) {
		return c(handle).fit((topLeftLat + bottomRightLat) / 2, topLeftLat - bottomRightLat,
				bottomRightLon - topLeftLon, c(handle).width, c(handle).height);
	}

	@Implementation
	protected static float getZoomForCircle(int handle, double radius) {
		double degrees = 2 * radius / 111195;
		return c(handle).fit(c(handle).lat, (int) (degrees * MapEngine.UNIT),
				(int) (degrees / Math.cos(Math.toRadians(c(handle).lat / MapEngine.UNIT)) * MapEngine.UNIT),
				c(handle).width, c(handle).height);
	}

	@Implementation
	protected static boolean isMapLoadFinish(int handle) {
		return c(handle).started;
	}

	@Implementation
	protected static void mapRefresh(int handle) {
		c(handle).changed(false);
	}

	@Implementation
	protected static void setTraffic(int handle, boolean on) {
		c(handle).traffic = on;
	}

	@Implementation
	protected static boolean isTraffic(int handle) {
		return c(handle).traffic;
	}

	@Implementation
	protected static void setScrollGesturesEnabled(int handle, boolean enabled) {
		c(handle).scroll = enabled;
	}

	@Implementation
	protected static boolean isScrollGesturesEnabled(int handle) {
		return c(handle).scroll;
	}

	@Implementation
	protected static void setZoomGesturesEnabled(int handle, boolean enabled) {
		c(handle).zoomGesture = enabled;
	}

	@Implementation
	protected static boolean isZoomGesturesEnabled(int handle) {
		return c(handle).zoomGesture;
	}

	@Implementation
	protected static void setRotationGesturesEnabled(int handle, boolean enabled) {
		c(handle).rotateGesture = enabled;
	}

	@Implementation
	protected static boolean isRotationGesturesEnabled(int handle) {
		return c(handle).rotateGesture;
	}

	@Implementation
	protected static void setZoomWithTouchEventCenterEnabled(int handle, boolean enabled) {
		c(handle).zoomAtTouch = enabled;
	}

	@Implementation
	protected static boolean isZoomWithTouchEventCenterEnabled(int handle) {
		return c(handle).zoomAtTouch;
	}

	@Implementation
	protected static void setRotateWithTouchEventCenterEnabled(int handle, boolean enabled) {
		c(handle).rotateAtTouch = enabled;
	}

	@Implementation
	protected static boolean isRotateWithTouchEventCenterEnabled(int handle) {
		return c(handle).rotateAtTouch;
	}
}

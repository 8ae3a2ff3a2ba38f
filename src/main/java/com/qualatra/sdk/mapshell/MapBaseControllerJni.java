/*
 * Static native functions for the map controller. MapControllerCreate takes an int handle from the
 * navigation control layer and returns a controller handle. Every other method except
 * GetEncryptionGps and MertersBetweenPosition takes that controller handle first, to read or
 * change centre, zoom, rotation, gestures, traffic and animation. Coordinates travel as plain
 * ints, and MKBaseMapStatus carries a whole view state in one call.
 */
package com.qualatra.sdk.mapshell;

import com.qualatra.sdk.mapnavictrl.Point;
import com.qualatra.sdk.mapnavictrl.Position;

/*
 * 地图控制类JNI
 */
public class MapBaseControllerJni {

	public static native int IsExistTraffic(int pMapController);
	/**
	 * Both handles are plain int, so the compiler cannot tell them apart; this method takes the
	 * navigation control handle, and the rest take the value it returns.
	 */
	public static native int MapControllerCreate(int ptrMapNaviCtrl);
	public static native void MapControllerDestroy(int pMapController);
	/**
	 * Latitude precedes longitude here and in animateTo, toPixels and setCenter, while the
	 * MKBaseMapStatus constructor takes longitude first.
	 */
	public static native Position GetEncryptionGps(int nLatitude, int nLongitude);
	public static native void animateTo(int pMapController, int latitude, int longitude);
    public static native void animateToMessage(int pMapController, int latitude, int longitude, String message);
    public static native void enableClick(int pMapController, boolean enabled);
    public static native BaseGeoPoint fromPixels(int pMapController, int x, int y);
    public static native Point getCenterPixel(int pMapController);
    public static native int getLatitudeSpan(int pMapController);
    public static native int getLongitudeSpan(int pMapController);
    public static native BaseGeoPoint getMapCenter(int pMapController);
    public static native int getMapRotation(int pMapController);
    public static native MKBaseMapStatus getMapStatus(int pMapController);
    public static native int getMaxZoomLevel(int pMapController);
    public static native int getMinZoomLevel(int pMapController);
    /**
     * Bounds go as the top-left then the bottom-right corner, latitude before longitude in each.
     */
    public static native float getZoomToBound(int pMapController, int topLeftLat, int topLeftLon, int bottomRightLat, int bottomRightLon);
    /**
     * The order flips to longitude span before latitude span, unlike zoomToSpan, and the last four
     * ints are positional, so a swap still compiles.
     */
    public static native float getZoomToBound_WidthAndHeight(int pMapController, int lonSpanE6, int latSpanE6, int margin, int paddingX, int paddingY, int extra);
    public static native float getZoomForCircle(int pMapController, double radius);
    public static native float getZoomLevel(int pMapController);
    public static native boolean isMapLoadFinish(int pMapController);
    public static native boolean isRotateWithTouchEventCenterEnabled(int pMapController);
    public static native boolean isRotationGesturesEnabled(int pMapController);
    public static native boolean isScrollGesturesEnabled(int pMapController);
    public static native boolean isTraffic(int pMapController);
    public static native boolean isZoomGesturesEnabled(int pMapController);
    public static native boolean isZoomWithTouchEventCenterEnabled(int pMapController);
    public static native void mapRefresh(int pMapController);
    public static native float metersToEquatorPixels(int pMapController, float meters);
    /**
     * Needs no controller handle; the two points go as latitude-then-longitude pairs and the
     * result is a double.
     */
    public static native double MertersBetweenPosition(int lat1, int lon1, int lat2, int lon2);
    public static native void scrollBy(int pMapController, int xPixels, int yPixels);
    public static native void setCenter(int pMapController, int latitudeE6, int longitudeE6);
    public static native void setCenterToPixel(int pMapController, int x, int y);
    /**
     * An MKBaseMapStatus can be applied three ways: immediately, animated, or animated with an
     * explicit int time.
     */
    public static native void setMapStatus(int pMapController, MKBaseMapStatus status);
    public static native void setMapStatusWithAnimationAndTime(int pMapController, MKBaseMapStatus status, int animateTime);
    public static native void setMapStatusWithAnimation(int pMapController, MKBaseMapStatus status);
    public static native void setTraffic(int pMapController, boolean on);
    public static native void setRotation(int pMapController, int rotation);
    public static native void setRotationGesturesEnabled(int pMapController, boolean rotateEnabled);
    public static native void setRotateWithTouchEventCenterEnabled(int pMapController, boolean rotateTouchEventCenter);
    /**
     * Unlike the other setters, this returns a float.
     */
    public static native float setZoom(int pMapController, float zoomLevel);
    public static native void setZoomGesturesEnabled(int pMapController, boolean zoomEnabled);
    public static native void setScrollGesturesEnabled(int pMapController, boolean scrollEnabled);
    public static native void setZoomWithTouchEventCenterEnabled(int pMapController,
            boolean zoomTouchEventCenter);
    public static native void stopAnimation(int pMapController);
    public static native Point toPixels(int pMapController, int latitude, int longitude);
    /**
     * zoomIn and zoomOut return a boolean; the Fixing variants also take a pixel position.
     */
    public static native boolean zoomIn(int pMapController);
    public static native boolean zoomOut(int pMapController);
    public static native boolean zoomInFixing(int pMapController, int xPixel, int yPixel);
    public static native boolean zoomOutFixing(int pMapController, int xPixel, int yPixel);
    /**
     * The overloads differ only in how many ints follow the handle (two, three or five), so a
     * miscount can select another overload instead of failing to compile.
     */
    public static native void zoomToSpan(int pMapController, int latSpanE6, int lonSpanE6);
    public static native void zoomToSpan(int pMapController, int latitude, int longitude, int span);
    public static native void zoomToSpan(int pMapController, int minx, int miny, int maxx, int maxy, int level);
    /**
     * Same shapes as zoomToSpan with a trailing animation time, giving three, four or six ints
     * after the handle.
     */
    public static native void zoomToSpanWithAnimation(int pMapController, int latitudeSpan, int longitudeSpan, int animateTime);
    public static native void zoomToSpanWithAnimation(int pMapController, int latitude, int longitude, int span, int animateTime);
    public static native void zoomToSpanWithAnimation(int pMapController, int minx, int miny, int maxx, int maxy, int level, int animatetime);
}

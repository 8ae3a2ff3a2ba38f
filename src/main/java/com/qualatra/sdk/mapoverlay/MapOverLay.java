/*
 * Static native functions for a marker layer, addressed by an int handle that only
 * MapOverLayCreate returns. MapOverlayItem objects are added, updated and removed, removal going
 * by their int hashCode. Queries return a count, a centre and spans, hit-tested results and a zoom
 * level, and clustering is set up with a MarkerClusterOption plus a separate enable switch.
 */
package com.qualatra.sdk.mapoverlay;

import com.qualatra.sdk.mapnavictrl.Position;

import java.util.ArrayList;

/*
 * 存放图标的图层
 */
public class MapOverLay {

	public static native int MapOverLayCreate(int width, int height);
	public static native void MapOverLayDestroy(int pMapOverLay);
	public static native void MapAddOverLayItem(int pMapOverLay,MapOverlayItem item);
	public static native boolean MapRemoveOverLayItem(int pMapOverLay,int hashCode);
	public static native void MapRemoveAllOverLayItem(int pMapOverLay);
	/**
	 * Removal, update and position update return a boolean, while add and remove-all return
	 * nothing, so only those three report an outcome to the caller.
	 */
	public static native boolean MapUpdateOverLayItem(int pMapOverLay,MapOverlayItem item);
	/**
	 * Takes a screen rectangle as x, y, width and height; MapGetFocusMakerCluster takes the same
	 * four values but returns a MarkerCluster instead of an int array.
	 */
	public static native int[] MapGetFocusOverLayItem(int pMapOverLay, int x, int y, int width, int height);
	public static native int getZoomToShowAllPoi(int pMapOverLay, ArrayList points,Position center);
	public static native void MapUpdateOverLayPriority(int pMapOverLay, int priority);
	public static native int MapGetOverLayItemCount(int pMapOverLay);
	public static native Position MapGetOverLayCenter(int pMapOverLay);
	public static native int MapGetOverLayLonSpan(int pMapOverLay);
	public static native int MapGetOverLayLatSpan(int pMapOverLay);
	public static native void MapOverlaySetStatus(int pMapOverLay, boolean status);
	public static native boolean MapUpdateOverLayItemPosition(int pMapOverLay,MapOverlayItem item);
	public static native MarkerCluster MapGetFocusMakerCluster(int pMapOverLay, int x, int y, int width, int height);
	/**
	 * Passes the whole option object with a float named for metres per pixel; turning clustering
	 * on or off is the separate MapOverLaySetMarkerClusterEnable call.
	 */
	public static native void MapOverLaySetMarkerClusterOption(int pMapOverLay,MarkerClusterOption markerClusterOpt,float fMetersPerPixel);
	public static native void MapOverLaySetMarkerClusterEnable(int pMapOverLay,boolean enable);
	public static native void MapOverLaySetRasterScaleEnable(int pMapOverLay,boolean enable);
}

/*
 * Static native functions for a layer of drawn shapes, addressed by an int handle that only
 * GraphicsOverlayCreate returns. Items are GraphicsOverlayItem objects, removal goes by the item's
 * int hashCode rather than by the object, and point lists travel as raw ArrayList values.
 */
package com.qualatra.sdk.mapoverlay;

import java.util.ArrayList;

/*
 * 存放点的图层
 */
public class GraphicsOverlay {

	public static native int GraphicsOverlayCreate(int width, int height);
	public static native void GraphicsOverlayDestroy(int pGraphicsOverlay);
	/**
	 * The point list is a separate argument here and in GraphicsUpdateOverLayItemPositions, even
	 * though the item carries its own geoPoints field.
	 */
	public static native void GraphicsAddOverLayItem(int pGraphicsOverlay, GraphicsOverlayItem item, ArrayList mGeoList);
	/**
	 * Only removal reports an outcome; add and both update calls return nothing.
	 */
	public static native boolean GraphicsRemoveOverLayItem(int pGraphicsOverlay, int hashCode);
	public static native void GraphicsUpdateOverLayItem(int pGraphicsOverlay,GraphicsOverlayItem item);
	public static native void GraphicsUpdatePriority(int pGraphicsOverlay,int priority);
	public static native void GraphicsUpdateOverLayItemPositions(int pGraphicsOverlay,GraphicsOverlayItem item,ArrayList geoPointsList);
}

// Stand-in for the native engine library navinfoMapSDK: the vector graphics layers of mapoverlay.GraphicsOverlay.
package com.qualatra.engine;

import com.qualatra.engine.MapEngine.Layer;
import com.qualatra.sdk.mapoverlay.GraphicsOverlay;
import com.qualatra.sdk.mapoverlay.GraphicsOverlayItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

@Implements(GraphicsOverlay.class)
public class ShadowGraphicsOverlay {

	@Implementation
	protected static int GraphicsOverlayCreate(int mapNaviCtrl, int priority) {
		return MapEngine.put(new Layer(mapNaviCtrl));
	}

	@Implementation
	protected static void GraphicsOverlayDestroy(int handle) {
		MapEngine.handles.remove(handle);
	}

	@Implementation
	protected static void GraphicsAddOverLayItem(int handle, GraphicsOverlayItem item, ArrayList points) {
		GraphicsUpdateOverLayItemPositions(handle, item, points);
	}

	@Implementation
	protected static void GraphicsUpdateOverLayItem(int handle, GraphicsOverlayItem item) {
		GraphicsUpdateOverLayItemPositions(handle, item, item.geoPoints);
	}

	@Implementation
	protected static void GraphicsUpdateOverLayItemPositions(int handle, GraphicsOverlayItem item, ArrayList points) {
		item.geoPoints = new ArrayList(points);
		MapEngine.layer(handle).items.put(item.hashCode, item);
	}

	@Implementation
	protected static boolean GraphicsRemoveOverLayItem(int handle, int hash) {
		return MapEngine.layer(handle).items.remove(hash) != null;
	}
}

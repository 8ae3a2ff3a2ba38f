// Stand-in for the native engine library navinfoMapSDK: the image ground layers of GroundOverlay.
package com.qualatra.engine;

import com.qualatra.engine.MapEngine.Layer;
import com.qualatra.sdk.mapapi.map.GroundOverlay;
import com.qualatra.sdk.mapapi.map.GroundOverlayItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GroundOverlay.class)
public class ShadowGroundOverlay {

	@Implementation
	protected static int GroundOverlayCreate(int mapNaviCtrl, int priority) {
		return MapEngine.put(new Layer(mapNaviCtrl));
	}

	@Implementation
	protected static void GroundOverlayDestroy(int handle) {
		MapEngine.handles.remove(handle);
	}

	@Implementation
	protected static void GroundAddOverLayItem(int handle, GroundOverlayItem item) {
		MapEngine.layer(handle).items.put(item.hashCode, item);
	}

	@Implementation
	protected static void GroundUpdateOverLayItem(int handle, GroundOverlayItem item) {
		MapEngine.layer(handle).items.put(item.hashCode, item);
	}

	@Implementation
	protected static boolean GroundRemoveOverLayItem(int handle, int hash) {
		return MapEngine.layer(handle).items.remove(hash) != null;
	}
}

// Stand-in for the native engine library navinfoMapSDK: the car marker native of NaviBaseController.
package com.qualatra.engine;

import com.qualatra.sdk.navishell.NaviBaseController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NaviBaseController.class)
public class ShadowNaviBaseController {

	/** The car: an item of a marker layer, which guidance shows and moves along the route. */
	@Implementation
	protected static void setCarImage(int mapNaviCtrl, int layer, int itemHash) {
		NaviEngine navi = NaviEngine.of(mapNaviCtrl);
		navi.carLayer = layer;
		navi.carHash = itemHash;
	}
}

// Stand-in for the native engine library navinfoMapSDK: MapNaviCtrlJni, the map and (through NaviEngine) the
// route planning and guidance.
package com.qualatra.engine;

import com.qualatra.engine.MapEngine.Camera;
import com.qualatra.engine.MapEngine.Layer;
import com.qualatra.sdk.mapnavictrl.MapNaviCtrl;
import com.qualatra.sdk.mapnavictrl.MapNaviCtrlJni;
import com.qualatra.sdk.mapnavictrl.MapScaleInfo;
import com.qualatra.sdk.mapnavictrl.NaviAdditionalEnvironment;
import com.qualatra.sdk.mapnavictrl.NaviEnvironment;
import com.qualatra.sdk.mapnavictrl.PosEnvironment;
import com.qualatra.sdk.mapoverlay.MarkerCluster;
import com.qualatra.sdk.mapoverlay.MarkerClusterOption;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Routes the map control's native calls to Robolectric implementations backed by MapEngine's
 * handle table: creating one stores a Camera and returns its handle, and later calls look that
 * Camera up to change its size, start state, pan, zoom or rotation. A drag needs an Event_down
 * first, since each swipe moves the camera by the offset from the last recorded touch point.
 * Navigation calls go to the NaviEngine kept for the same handle. A redraw passes each cluster of
 * every clustered layer on this map to that layer's cluster option callback.
 */
@Implements(MapNaviCtrlJni.class)
public class ShadowMapNaviCtrlJni {

	@Implementation
	protected static int MapNaviCtrl_Create(int width, int height) {
		Camera camera = new Camera(width, height);
		camera.handle = MapEngine.put(camera);
		return camera.handle;
	}

	@Implementation
	protected static void MapNaviCtrl_Destroy(int handle) {
		MapEngine.handles.remove(handle);
	}

	@Implementation
	protected static void MapNaviCtrl_MapStart(int handle) {
		MapEngine.camera(handle).started = true;
	}

	@Implementation
	protected static void MapNaviCtrl_MapStop(int handle) {
		MapEngine.camera(handle).started = false;
	}

	@Implementation
	protected static boolean MapNaviCtrl_MapSize(int handle, int width, int height) {
		Camera camera = MapEngine.camera(handle);
		camera.width = width;
		camera.height = height;
		return true;
	}

	@Implementation
	protected static MapScaleInfo MapNaviCtrl_GetMapScale(int handle) {
		return MapEngine.camera(handle).scale();
	}

	/** Touch events by MapNaviCtrl.Event_*: a drag moves the map with the finger, pinch and taps zoom, twist rotates. */
	@Implementation
	protected static boolean MapNaviCtrl_KeyTouchEvent(int handle, int event, float x, float y, float z) {
		Camera c = MapEngine.camera(handle);
		if (event == MapNaviCtrl.Event_down) {
			c.touchX = x;
			c.touchY = y;
			return true;
		} else if ((event == MapNaviCtrl.Event_swipe || event == MapNaviCtrl.Event_swipe_up) && c.scroll) {
			c.moveBy(c.touchX - x, c.touchY - y);
			c.touchX = x;
			c.touchY = y;
		} else if (event == MapNaviCtrl.Event_rotation && c.rotateGesture) {
			c.rotation = ((c.rotation + Math.round(z)) % 360 + 360) % 360;
		} else if (event == MapNaviCtrl.Event_zoom && c.zoomGesture && z > 0) {
			c.zoomAt(c.zoom + (float) (Math.log(z / 100) / Math.log(2)), c.zoomAtTouch ? x : c.width / 2.0,
					c.zoomAtTouch ? y : c.height / 2.0);
		} else if (event == MapNaviCtrl.Event_zoom_in || event == MapNaviCtrl.Event_zoom_out) {
			c.zoomAt(c.zoom + (event == MapNaviCtrl.Event_zoom_in ? 1 : -1), x, y);
		} else {
			return false;
		}
		c.changed(false);
		return true;
	}

	/** A frame: cluster icons are asked of each clustered overlay's calculator. */
	@Implementation
	protected static void MapNaviCtrl_MapRedraw(int handle) {
		for (Object o : MapEngine.handles.values().toArray()) {
			if (o instanceof Layer && ((Layer) o).map == handle && ((Layer) o).clustered && ((Layer) o).option != null) {
				MarkerClusterOption option = (MarkerClusterOption) ((Layer) o).option;
				for (MarkerCluster cluster : ShadowMapOverLay.clusters((Layer) o)) {
					ReflectionHelpers.callInstanceMethod(option, "markerClusterCalculateCallback",
							ClassParameter.from(MarkerCluster.class, cluster),
							ClassParameter.from(int.class, option.styles == null ? 0 : option.styles.size()));
				}
			}
		}
	}

	@Implementation
	protected static boolean MapNaviCtrl_NaviCreate(int handle) {
		NaviEngine.of(handle);
		return true;
	}

	@Implementation
	protected static void MapNaviCtrl_NaviDestroy(int handle) {
		NaviEngine.destroy(handle);
	}

	@Implementation
	protected static boolean MapNaviCtrl_ShowGeneralRouteView(int handle, NaviEnvironment env, PosEnvironment pos, int type) {
		return NaviEngine.of(handle).plan(env, pos);
	}

	@Implementation
	protected static boolean MapNaviCtrl_ShowNaviView(int handle, NaviAdditionalEnvironment env) {
		return NaviEngine.of(handle).start(env.bSimulation);
	}

	@Implementation
	protected static void MapNaviCtrl_StopNavi(int handle) {
		NaviEngine.of(handle).stop();
	}

	@Implementation
	protected static boolean MapNaviCtrl_NaviUpdateGPS(int handle, double x, double y, double direction, double kmh) {
		return NaviEngine.of(handle).gps(x, y, direction, kmh);
	}

	@Implementation
	protected static void MapNaviCtrl_NaviPauseSimulateShow(int handle) {
		NaviEngine.of(handle).pause();
	}

	@Implementation
	protected static void MapNaviCtrl_ResumeSimulateShow(int handle) {
		NaviEngine.of(handle).resume();
	}

	/** true: the simulation runs at twice the route's speed. */
	@Implementation
	protected static void MapNaviCtrl_SetSimulateSpeed(int handle, boolean fast) {
		NaviEngine.of(handle).fast = fast;
	}

	/** true: north up; false: the car's heading up. */
	@Implementation
	protected static void MapNaviCtrl_SetDirection(int handle, boolean northUp) {
		NaviEngine.of(handle).northUp = northUp;
	}

	/** While the app's voice player is busy, cues come without voice text. */
	@Implementation
	protected static void MapNaviCtrl_SetVoiceBusy(int handle, boolean busy) {
		NaviEngine.of(handle).voiceBusy = busy;
	}

	@Implementation
	protected static boolean MapNaviCtrl_zoomToRouteBound(int handle) {
		return NaviEngine.of(handle).zoomToRoute();
	}
}

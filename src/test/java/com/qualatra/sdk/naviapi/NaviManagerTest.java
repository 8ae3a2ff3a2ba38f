/*
 * Drives the navigation manager end to end on a loaded map: route planning through a via point,
 * simulated and GPS-fed navigation, overlays, pausing, speed changes, map style and voice
 * suppression. setUp registers plan and navigation listeners that append every status, info and
 * voice prompt to lists, and each test asserts on what was recorded. Planning and simulated
 * driving advance only when idle runs the main looper, and its argument, in milliseconds, sets how
 * far the simulation drives. The plan mode lives in the shared SettingManager singleton, which
 * setUp resets before every test.
 */
package com.qualatra.sdk.naviapi;

import static com.qualatra.sdk.mapapi.map.MapViewTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.qualatra.engine.MapEngine;
import com.qualatra.sdk.mapapi.map.MapView;
import com.qualatra.sdk.mapapi.map.MapViewTest;
import com.qualatra.sdk.mapapi.map.OverlayItem;
import com.qualatra.sdk.mapapi.utils.DistanceUtil;
import com.qualatra.sdk.mapnavictrl.AppNaviResponeFn;
import com.qualatra.sdk.mapnavictrl.AppNaviResponeNotifyAdapter;
import com.qualatra.sdk.mapnavictrl.AppNaviResponseDrawRouteFn;
import com.qualatra.sdk.mapnavictrl.AppNaviResponseDrawRouteNotifyAdapter;
import com.qualatra.sdk.mapnavictrl.NaviDrawRouteArray;
import com.qualatra.sdk.mapnavictrl.NaviEnvironment;
import com.qualatra.sdk.mapnavictrl.NaviMatchInfo;
import com.qualatra.sdk.mapoverlay.MapOverlayItem;
import com.qualatra.sdk.naviapi.icon.MyCarOverlay;
import com.qualatra.sdk.naviapi.routeplan.MKRoute;
import com.qualatra.sdk.naviapi.routeplan.RoutePlanData;
import com.qualatra.sdk.naviapi.setting.SettingManager;
import com.qualatra.sdk.navishell.NaviBaseController;
import com.qualatra.sdk.navishell.NaviRoutePlanCBFn;
import com.qualatra.sdk.navishell.NaviRoutePlanInfo;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.sdk.tools.LocationTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NaviManagerTest {
	static final int DEGREE = 3600000;
	/** A, then about 950 m east to B, then about 1110 m north to C. */
	static final GeoPoint A = new GeoPoint((int) (31.2304 * DEGREE), (int) (121.4737 * DEGREE));
	static final GeoPoint B = new GeoPoint(A.getLatitudeE6(), A.getLongitudeE6() + DEGREE / 100);
	static final GeoPoint C = new GeoPoint(B.getLatitudeE6() + DEGREE / 100, B.getLongitudeE6());
	/**
	 * LENGTH is about 950 + 1112 = 2062 m. DRIVE is 60 km/h in metres per second, about 16.7 m,
	 * which is the distance one simulated second covers at normal speed.
	 */
	static final double LENGTH = DistanceUtil.getDistance(A, B) + DistanceUtil.getDistance(B, C), DRIVE = 60 / 3.6;

	MapView mapView;
	NaviManager navi;
	final List<Integer> planned = new ArrayList<Integer>(), states = new ArrayList<Integer>();
	final List<NaviInfo> infos = new ArrayList<NaviInfo>();
	final List<String> voices = new ArrayList<String>();
	/**
	 * These hold the data and extra code of the latest plan callback; plan is null after a failed
	 * plan.
	 */
	RoutePlanData plan;
	int error;

	@Before
	public void setUp() {
		mapView = MapViewTest.loadedMap();
		navi = new NaviManager(mapView, mapView.getContext());
		navi.regRoutePlanListener(new RoutePlanListener() {
			public void onRoutePlanListener(int status, RoutePlanData data, int extMsg) {
				planned.add(status);
				plan = data;
				error = extMsg;
			}
		});
		navi.regNavigationListener(new NavigationListener() {
			public void onNavigationListener(int status, NaviInfo info, int extMsg) {
				states.add(status);
				if (info != null)
					infos.add(info);
				if (info != null && info.voiceString != null)
					voices.add(info.voiceString);
			}
		});
		// Reset here because one test switches the shared singleton to walking.
		SettingManager.getInstance().setRoutePlanParam(SettingManager.NAVIPLANTYPE_FASTESTTIME, false,
				SettingManager.NAVIPLANMODE_DRIVE);
		navi.setNaviSetPlanParamemter(SettingManager.getInstance());
	}

	@After
	public void tearDown() {
		// Every test must leave navi pointing at a live manager, since this destroys it.
		navi.destroy();
	}

	/**
	 * Builds a custom route from start to end, passing through the via points in the order given.
	 */
	static MKRoute route(GeoPoint start, GeoPoint end, GeoPoint... via) {
		MKRoute route = new MKRoute();
		route.customizeRoute(start, end, new ArrayList<GeoPoint>(Arrays.asList(via)));
		return route;
	}

	void plan(MKRoute route) {
		navi.showRoute(route);
		// idle(0) runs the posted planning messages without advancing time, so the plan listener
		// has fired by the time this returns.
		idle(0);
	}

	NaviInfo last() {
		return infos.get(infos.size() - 1);
	}

	/**
	 * back counts from the newest state: 0 is the last state and 1 the one before it.
	 */
	int lastState(int back) {
		return states.get(states.size() - 1 - back);
	}

	@Test
	public void plansARouteThroughItsPointsInTheSetMode() {
		plan(route(A, C, B));
		// A successful plan reports network request, then network finish, then plan finish, in
		// that order.
		assertEquals(Arrays.asList(NaviState.NAVI_NET_REQUEST, NaviState.NAVI_NET_FINISH, NaviState.NAVI_ROUTEPLAN_FINISH), planned);
		assertEquals(LENGTH, plan.commonDistance, 1);
		// Time is in whole minutes, rounded up: 2062 / 16.7 / 60 ≈ 2.06, so 3.
		assertEquals((int) Math.ceil(LENGTH / DRIVE / 60), plan.commonTime);
		assertEquals(2, ((List<?>) ReflectionHelpers.getField(navi.mGraphicsOverlay, "allGraphic")).size());
		assertTrue(navi.zoomToRouteBound());
		// The map centres on the route's bounding box: the latitude halfway between A and C, and
		// the longitude halfway between A and B, which is B minus 0.005 degree.
		assertEquals(new GeoPoint((A.getLatitudeE6() + C.getLatitudeE6()) / 2, B.getLongitudeE6() - DEGREE / 200),
				mapView.getMapCenter());

		SettingManager.getInstance().setRoutePlanParam(SettingManager.NAVIPLANTYPE_FASTESTTIME, false,
				SettingManager.NAVIPLANMODE_WALK);
		navi.setNaviSetPlanParamemter(SettingManager.getInstance());
		plan(route(A, C, B));
		// Walking at 5 km/h, about 1.39 m/s, the same route takes 2062 / 1.39 / 60 ≈ 24.7, so 25
		// minutes.
		assertEquals((int) Math.ceil(LENGTH / (5 / 3.6) / 60), plan.commonTime);
	}

	@Test
	public void aPlanFromAPointToItselfFails() {
		plan(route(A, A));
		// A route whose start equals its end fails after the network round, with null data and
		// extra code 1. It leaves nothing to navigate or zoom to.
		assertEquals(Arrays.asList(NaviState.NAVI_NET_REQUEST, NaviState.NAVI_NET_FINISH, NaviState.NAVI_ERROR), planned);
		assertNull(plan);
		assertEquals(1, error);
		assertFalse(navi.launchNavigator(true));
		assertFalse(navi.zoomToRouteBound());
	}

	@Test
	public void listenersThatLeaveInTheirCallbackLetThePlanFinish() {
		final List<String> heard = new ArrayList<String>();
		// Each listener removes itself from inside its own callback. The test checks that the plan
		// still completes and draws when this happens.
		AppNaviResponeNotifyAdapter.setNaviNotifyListener(new AppNaviResponeFn() {
			public void NaviResponeNotifyCallBack(int event, NaviMatchInfo info, int error) {
				heard.add("navi");
				AppNaviResponeNotifyAdapter.removeNaviNotifyListener(this);
			}
		});
		AppNaviResponseDrawRouteNotifyAdapter.setNaviNotifyListener(new AppNaviResponseDrawRouteFn() {
			public void NaviResponeDrawRouteNotifyCallBack(NaviDrawRouteArray lines) {
				heard.add("route");
				AppNaviResponseDrawRouteNotifyAdapter.removeNaviNotifyListener(this);
			}
		});
		plan(route(A, C, B));
		// The navi notify listener fires before the draw-route listener.
		assertEquals(Arrays.asList("navi", "route"), heard);
		assertEquals(Arrays.asList(NaviState.NAVI_NET_REQUEST, NaviState.NAVI_NET_FINISH, NaviState.NAVI_ROUTEPLAN_FINISH), planned);
		assertEquals(2, ((List<?>) ReflectionHelpers.getField(navi.mGraphicsOverlay, "allGraphic")).size());
	}

	@Test
	public void aControllerWithoutADrawLineListenerPlansAfterTheManagerIsDestroyed() {
		// The manager is destroyed first; the bare controller then plans without any draw-route
		// listener set.
		navi.destroy();
		NaviBaseController controller = new NaviBaseController();
		controller.NaviControllerCreate(mapView.getMapNaviCtrl());
		controller.NaviControllerSetPlanListener(new NaviRoutePlanCBFn() {
			public void NaviRoutePlanCallBack(int status, NaviRoutePlanInfo info, int extMsg) {
				planned.add(status);
			}
		});
		controller.NaviSetPlanParamemter(new NaviEnvironment());
		assertTrue(controller.NaviRoutePlan(LocationTools.GeoPointToPosition(A), LocationTools.GeoPointToPosition(C), null));
		idle(0);
		assertEquals(Arrays.asList(NaviState.NAVI_NET_REQUEST, NaviState.NAVI_NET_FINISH, NaviState.NAVI_ROUTEPLAN_FINISH), planned);
		controller.NaviControllerDestroy();
		// A fresh manager for tearDown to destroy, instead of the one already destroyed above.
		navi = new NaviManager(mapView, mapView.getContext());
	}

	@Test
	public void simulatedNavigationDrivesTheRouteToArrival() {
		plan(route(A, C, B));
		assertTrue(navi.launchNavigator(true));
		idle(0);
		// The start is reported, then ordinary navigation, before any time has passed.
		assertEquals(Arrays.asList(NaviState.NAVI_NAVISTART, NaviState.NAVI_ORDINARYNAVI), states);
		// The start prompt gives the full length in kilometres to one decimal, so about 2062 m
		// reads as 2.1.
		assertEquals(String.format("开始导航，全程%.1f公里", LENGTH / 1000), voices.get(0));
		idle(1000);
		NaviInfo info = last();
		// After one second the simulated car drives at 60 km/h due east (90 degrees) and sits
		// DRIVE metres from A. The remaining time is counted in seconds at that speed.
		assertEquals(60, info.speed, 0.01);
		assertEquals(90, info.direction, 0.5);
		assertEquals(DRIVE, DistanceUtil.getDistance(A, info.geoPt), 0.5);
		assertEquals(LENGTH - DRIVE, info.surplusDistance, 1);
		assertEquals((LENGTH - DRIVE) / DRIVE, info.surplusTime, 1);

		// LENGTH / DRIVE ≈ 123.7 truncates to 123 s. Together with the first second that makes 124
		// s, enough to pass the end.
		idle((int) (LENGTH / DRIVE) * 1000);
		// Turning at B from east to north, toward C, is a left turn, announced with its distance
		// in metres.
		assertTrue(voices.get(1), voices.get(1).matches("前方\\d+米左转"));
		// Arrival reports NAVI_YAWNAVI just before NAVI_NAVIFINISH, with the car placed on C and
		// zero distance left.
		assertEquals(NaviState.NAVI_YAWNAVI, lastState(1));
		assertEquals("您已到达目的地，本次导航结束", last().voiceString);
		assertEquals(0, last().surplusDistance);
		assertEquals(C, last().geoPt);
		assertEquals(NaviState.NAVI_NAVIFINISH, lastState(0));
	}

	@Test
	public void realNavigationFollowsGpsFixesMatchedToTheRoute() {
		plan(route(A, C, B));
		assertTrue(navi.launchNavigator(false));
		idle(0);
		// 300 units north is about 9 m off the A–B leg, halfway along it.
		GeoPoint fix = new GeoPoint(A.getLatitudeE6() + 300, A.getLongitudeE6() + DEGREE / 200);
		// In real mode a fix is processed at once, so its info is there without idling; speed and
		// direction pass through unchanged.
		assertTrue(navi.setNavigatorGPS(fix.getLongitudeE6(), fix.getLatitudeE6(), 40, 80));
		NaviInfo info = last();
		assertEquals(40, info.speed, 0);
		assertEquals(80, info.direction, 0);
		// The matched position is the fix projected onto the A–B leg: A's latitude with the fix's
		// longitude.
		GeoPoint onRoute = new GeoPoint(A.getLatitudeE6(), fix.getLongitudeE6());
		assertEquals(0, DistanceUtil.getDistance(onRoute, info.geoPt), 0.5);
		assertEquals(LENGTH - DistanceUtil.getDistance(A, onRoute), info.surplusDistance, 1);
		// Overlay item 0 sits on the raw fix rather than on the matched point.
		assertEquals(fix, ((OverlayItem) navi.mOverlay.mAllItems.get(0)).getPoint());
		// Real mode does not advance on its own: five idle seconds bring no new info.
		idle(5000);
		assertSame(info, last());

		// A fix about 9 m short of C finishes the navigation.
		assertTrue(navi.setNavigatorGPS(C.getLongitudeE6(), C.getLatitudeE6() - 300, 40, 0));
		assertEquals(NaviState.NAVI_YAWNAVI, lastState(1));
		assertEquals(NaviState.NAVI_NAVIFINISH, lastState(0));
	}

	@Test
	public void overlaysMarkTheRouteAndMoveTheCar() {
		Drawable flag = new BitmapDrawable(mapView.getResources(), Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
		MKRoute route = route(A, C, B);
		// A custom start marker drawable, checked to be used as given on overlay item 0.
		route.setStMarker(flag);
		plan(route);
		// Three items are shown, with item 2 on the via point B.
		assertEquals(3, navi.mOverlay.size());
		assertSame(flag, ((OverlayItem) navi.mOverlay.mAllItems.get(0)).getMarker());
		assertEquals(B, ((OverlayItem) navi.mOverlay.mAllItems.get(2)).getPoint());

		navi.launchNavigator(true);
		idle(1000);
		MyCarOverlay cars = ReflectionHelpers.getField(navi, "mMyCarOverlay");
		// The car item's hash code is the key under which the engine holds its drawn copy.
		int car = cars.mAllItems.get(0).hashCode();
		MapOverlayItem drawn = (MapOverlayItem) MapEngine.item(car);
		assertTrue(drawn.visiable);
		assertEquals(last().geoPt, new GeoPoint(drawn.posCenter.lat, drawn.posCenter.lon));
		assertEquals(90, drawn.direction, 0.5);

		// Quitting empties the route overlay and removes the car from the engine.
		navi.quitNavigator();
		assertEquals(0, navi.mOverlay.size());
		assertNull(MapEngine.item(car));
	}

	@Test
	public void gpsFixesAreTakenOnlyInRealNavigation() {
		plan(route(A, C, B));
		// Fixes are refused before launch, during simulation and after quitting; they are taken
		// only during real navigation.
		assertFalse(navi.setNavigatorGPS(B.getLongitudeE6(), B.getLatitudeE6(), 40, 0));
		navi.launchNavigator(true);
		idle(0);
		assertFalse(navi.setNavigatorGPS(B.getLongitudeE6(), B.getLatitudeE6(), 40, 0));
		navi.quitNavigator();
		assertTrue(navi.launchNavigator(false));
		assertTrue(navi.setNavigatorGPS(B.getLongitudeE6(), B.getLatitudeE6(), 40, 0));
		navi.quitNavigator();
		assertFalse(navi.setNavigatorGPS(B.getLongitudeE6(), B.getLatitudeE6(), 40, 0));
	}

	@Test
	public void simulationPausesResumesChangesSpeedAndStops() {
		plan(route(A, C, B));
		navi.launchNavigator(true);
		idle(1000);
		NaviBaseController controller = ReflectionHelpers.getField(navi, "mNaviBaseController");
		// Pausing freezes the simulation: five idle seconds bring no new info.
		controller.NaviControllerSetPauseSimulateNavi();
		NaviInfo paused = last();
		idle(5000);
		assertSame(paused, last());
		controller.NaviControllerResumeSimulateNavi();
		idle(1000);
		// After resuming, one second covers DRIVE metres. Double speed then covers 2 × DRIVE more,
		// for 3 × DRIVE in all.
		assertEquals(paused.surplusDistance - DRIVE, last().surplusDistance, 1);
		navi.changeSimulateSpeed(true);
		idle(1000);
		assertEquals(120, last().speed, 0.01);
		assertEquals(paused.surplusDistance - 3 * DRIVE, last().surplusDistance, 1);

		navi.quitNavigator();
		// Quitting reports NAVI_NAVIFINISH and stops the simulated updates.
		assertEquals(NaviState.NAVI_NAVIFINISH, lastState(0));
		NaviInfo stopped = last();
		idle(5000);
		assertSame(stopped, last());
	}

	@Test
	public void navigatorStyleAndVoiceBusyReachTheEngine() {
		plan(route(A, C, B));
		// Set before launch, so the start prompt is suppressed.
		navi.setNavigatorVoicePlayerBusy(true);
		navi.launchNavigator(true);
		idle(0);
		assertEquals(Arrays.asList(NaviState.NAVI_NAVISTART, NaviState.NAVI_ORDINARYNAVI), states);
		assertTrue(voices.isEmpty());
		navi.setNavigatorVoicePlayerBusy(false);

		navi.setNavigatorStyle(NaviManager.NaviStyle_Street);
		idle(1000);
		// Street style rotates the map by 270 while the car heads east at 90, and centres the map
		// on the car; north style resets the rotation to 0.
		assertEquals(270, mapView.getMapRotation());
		assertEquals(last().geoPt, mapView.getMapCenter());
		navi.setNavigatorStyle(NaviManager.NaviStyle_North);
		idle(1000);
		assertEquals(0, mapView.getMapRotation());
		idle(60000);
		// Over the next minute exactly one prompt reaches the listener.
		assertEquals(1, voices.size());
	}
}

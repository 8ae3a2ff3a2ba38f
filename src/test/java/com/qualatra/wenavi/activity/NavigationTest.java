/*
 * Robolectric tests that drive WeNaviActivity through its navigation flow: a nearby search, route
 * planning and its preferences, simulated and GPS navigation, a voice-given destination, the
 * spoken prompts, and each way a navigation ends. The helpers build on each other. start() builds
 * the activity, route() goes from the home page through a keyword search and a marker tap to the
 * route page, and simulated() adds a simulated run and keeps the speech instance. HistoryTest
 * reuses an instance of this class as its driver, so the helpers rely on the fields app, activity,
 * lm and voice being set in that order. Prompts are played on another thread, so the waits poll
 * with sleeps.
 */
package com.qualatra.wenavi.activity;

import static com.qualatra.wenavi.activity.WeNaviActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;

import com.qualatra.sdk.mapapi.map.OverlayItem;
import com.qualatra.sdk.naviapi.NaviInfo;
import com.qualatra.sdk.naviapi.NaviState;
import com.qualatra.sdk.naviapi.NavigationListener;
import com.qualatra.sdk.naviapi.setting.SettingManager;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.wenavi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	/** 王府井, at the search data's 同仁堂药店; the bank (中国银行) is 3.2 km west. */
	static final double LON = 116.4110, LAT = 39.9150;
	/**
	 * These are the first and last prompts of the 3.2 km route. Each one is both shown in cueText
	 * and spoken.
	 */
	static final String START = "开始导航，全程3.2公里", ARRIVAL = "您已到达目的地，本次导航结束";
	/**
	 * This is set only by start(). end() uses it, so every test must start the app.
	 */
	ActivityController<WeNaviActivity> app;
	WeNaviActivity activity;
	/**
	 * This is kept so that tests can change the shadow's last location, enabled providers and
	 * simulated fixes after set-up.
	 */
	LocationManager lm;
	/** The speech of the navigation's prompts, made when the first navigation starts. */
	TextToSpeech voice;

	@Before
	public void givePosition() {
		lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LON, LAT));
	}

	/** The app ends: the page shown lets its map go. */
	@After
	public void end() {
		// The lifecycle is stepped down in order: pause, stop, destroy.
		app.pause().stop().destroy();
	}

	void start() {
		// setup() takes the activity through creation to resumed and visible, so the home page is
		// shown when this returns.
		app = Robolectric.buildActivity(WeNaviActivity.class).setup();
		activity = app.get();
	}

	static Location location(double lon, double lat) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLongitude(lon);
		l.setLatitude(lat);
		// The fix is stamped with the current elapsed time, so its age is measured against the
		// same clock the app reads.
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return l;
	}

	WeNaviBaseFragment shown() {
		// The page is whichever fragment holds the content view; every helper reads the current
		// page this way.
		return (WeNaviBaseFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	void click(int id) {
		shown().getView().findViewById(id).performClick();
		idle(10);
	}

	/** From the start: the nearby bank searched, its marker tapped, then 导航. */
	Page_02402_Fragment route() {
		start();
		click(R.id.nearbyButton);
		((Page_01301_Fragment) shown()).keywordEdit.setText("银行");
		idle(200);
		Page_01401_Fragment results = (Page_01401_Fragment) shown();
		// The first marker's geo point is converted to screen pixels so that the tap below lands
		// on it.
		Point p = results.mapView.getProjection().toPixels(PoiSearchTest.markers(results).getItem(0).getPoint(), null);
		long t = SystemClock.uptimeMillis();
		results.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
		// This is a tap made of a down and an up 40 ms apart, 5 pixels above the marker's point.
		results.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
		idle(400);
		click(R.id.navigationButton);
		idle(200);
		return (Page_02402_Fragment) shown();
	}

	Page_02501_Fragment simulated() {
		route();
		click(R.id.simulateButton);
		idle(1000);
		// Only the first speech instance is kept. Later simulated() calls in the same test add to
		// its list, which is why the stop test waits for 1, then 2, then 3 spoken prompts.
		if (voice == null)
			voice = ShadowTextToSpeech.getLastTextToSpeechInstance();
		return (Page_02501_Fragment) shown();
	}

	List<String> spoken() {
		return shadowOf(voice).getSpokenTextList();
	}

	/** Waits for the prompt player's thread to play n prompts; a prompt ends only when the main looper runs. */
	void waitSpoken(int n, boolean runLooper) throws InterruptedException {
		// The wait gives up after 250 tries of 20 ms, about 5 s. It returns quietly on timeout, so
		// the assertion that follows reports the failure.
		for (int i = 0; i < 250 && spoken().size() < n; i++) {
			Thread.sleep(20);
			if (runLooper)
				idle(0);
		}
	}

	void waitPlayerStopped() throws InterruptedException {
		// This uses the same 5 s bound, but asserts at the end that the player really stopped.
		for (int i = 0; i < 250 && !shadowOf(voice).isStopped(); i++)
			Thread.sleep(20);
		assertTrue(shadowOf(voice).isStopped());
	}

	static void choosePlan(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle(10);
	}

	@Test
	public void chosenDestinationShowsItsRouteWhichAnotherPreferenceOrSwitchPlansAgain() {
		Page_02402_Fragment page = route();
		assertEquals("全程3.2公里 约4分钟", page.routeText.getText().toString());
		assertEquals("时间优先", page.planButton.getText().toString());

		// Clearing the text first proves that choosing a plan planned the route again and wrote it
		// back.
		page.routeText.setText("");
		click(R.id.planButton);
		choosePlan(1);
		assertEquals("全程3.2公里 约4分钟", page.routeText.getText().toString());
		assertEquals("高速优先", page.planButton.getText().toString());
		click(R.id.switchButton);
		// After 高速优先, the switch button moves to 距离优先 and stores the shortest-distance plan type.
		assertEquals("距离优先", page.planButton.getText().toString());
		assertEquals(SettingManager.NAVIPLANTYPE_SHORTESTDISTANCE, SettingManager.getInstance().getRoutePlanType());

		click(R.id.locationButton);
		// The location button centres the map on the current position. GeoPoint holds degrees
		// scaled by 3,600,000 as ints, so the same cast is applied here.
		assertEquals(new GeoPoint((int) (LAT * 3600000), (int) (LON * 3600000)), page.mapView.getMapCenter());
	}

	@Test
	public void simulatedNavigationFollowsTheRouteSpeakingItsPromptsInOrderToArrival() throws Exception {
		Page_02501_Fragment page = simulated();
		assertEquals("剩余3.2公里 约4分钟", page.naviText.getText().toString());
		assertEquals(START, page.cueText.getText().toString());
		// A long idle lets the simulated run cover the whole 3.2 km and arrive.
		idle(200000);
		assertEquals("剩余0.0公里 约0分钟", page.naviText.getText().toString());
		assertEquals(ARRIVAL, page.cueText.getText().toString());
		// The looper must run, because a prompt ends only on the main looper; both prompts are
		// then spoken in order.
		waitSpoken(2, true);
		assertEquals(Arrays.asList(START, ARRIVAL), spoken());
	}

	@Test
	public void navigatorStyleTogglesBetweenNorthUpAndHeadingUp() {
		Page_02501_Fragment page = simulated();
		assertEquals(0, page.mapView.getMapRotation());
		click(R.id.styleButton);
		idle(1000);
		// Each tap of the style button toggles the map rotation between 0 and 98, after an idle
		// that lets the turn finish.
		assertEquals(98, page.mapView.getMapRotation());
		click(R.id.styleButton);
		idle(1000);
		assertEquals(0, page.mapView.getMapRotation());
	}

	@Test
	public void wordsSaidBecomeAGeocodedDestinationAndAFailureAsksToRetry() {
		start();
		click(R.id.destinationButton);
		click(R.id.voiceButton);
		// The first attempt fails with no match: a retry message is spoken and the destination
		// page stays.
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
		idle(10);
		assertEquals("语音识别失败,请重试", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		assertTrue(shown() instanceof Page_02201_Fragment);

		click(R.id.voiceButton);
		Bundle words = new Bundle();
		// The recognizer's result list holds one phrase, which is geocoded into the route page's
		// arguments along with the current position as startPosition.
		words.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList("北京饭店")));
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(words);
		idle(200);
		Bundle destination = ((Page_02402_Fragment) shown()).getArguments();
		assertEquals("北京饭店,北京市东城区东长安街33号", destination.getString("description"));
		assertEquals((int) (116.4100 * 3600000), destination.getInt("longitude"));
		assertEquals(new GeoPoint((int) (LAT * 3600000), (int) (LON * 3600000)), destination.getSerializable("startPosition"));
	}

	@Test
	public void targetAndCurrentLocationShowTheirAddresses() {
		Page_02402_Fragment page = route();
		assertEquals("目的地: 北京市西城区西单北大街110号", page.targetText.getText().toString());
		click(R.id.locationButton);
		assertEquals("当前位置: 北京市东城区王府井大街136号", page.locationText.getText().toString());
	}

	@Test
	public void eachPreferenceSendsItsPlanCommand() {
		Page_02402_Fragment page = route();
		String[] commands = { "CMD_ROUTE_PLAN_TIME", "CMD_ROUTE_PLAN_HIGHWAY", "CMD_ROUTE_PLAN_DISTANCE", "CMD_ROUTE_PLAN_FREECHARGE" };
		int[] types = { SettingManager.NAVIPLANTYPE_FASTESTTIME, SettingManager.NAVIPLANTYPE_HIGHPRIORITY,
				SettingManager.NAVIPLANTYPE_SHORTESTDISTANCE, SettingManager.NAVIPLANTYPE_FASTESTTIME };
		// The order 3, 1, 2, 0 visits every preference and ends back on the first. Choice 3 sends
		// CMD_ROUTE_PLAN_FREECHARGE and keeps the fastest-time type, but only it sets the
		// toll-road flag.
		for (int i : new int[] { 3, 1, 2, 0 }) {
			click(R.id.planButton);
			choosePlan(i);
			assertEquals(commands[i], page.routePlanType);
			assertEquals(types[i], SettingManager.getInstance().getRoutePlanType());
			assertEquals(i == 3, SettingManager.getInstance().getRoutePlanTollRoad());
		}
	}

	@Test
	public void debugPanelShowsOnlyAfterMoreThanEightTaps() {
		Page_02402_Fragment page = route();
		for (int i = 0; i < 8; i++)
			click(R.id.titleText);
		// Eight taps on the title are not enough; the ninth shows the panel.
		assertEquals(View.GONE, page.debugPanel.getVisibility());
		click(R.id.titleText);
		assertEquals(View.VISIBLE, page.debugPanel.getVisibility());
	}

	@Test
	public void promptsArePlayedOneAtATimeInTheOrderTheyCame() throws Exception {
		Page_02501_Fragment page = simulated();
		waitSpoken(1, true);
		Thread.sleep(50);
		// This waits for the start prompt, then idles once so that prompt finishes before the new
		// ones arrive.
		idle(0);
		// The controller's private listener is read by reflection so prompts can be fed in
		// directly, as the navigation engine would.
		NavigationListener navigation = ReflectionHelpers.getField(page.getController(), "navigation");
		for (String text : new String[] { "前方200米左转", "前方200米右转", ARRIVAL }) {
			NaviInfo info = new NaviInfo();
			info.voiceString = text;
			navigation.onNavigationListener(NaviState.NAVI_ORDINARYNAVI, info, 0);
		}
		waitSpoken(2, false);
		Thread.sleep(300);
		// With the main looper not run, the second prompt can start but never end. Even 300 ms
		// later only two have been spoken, which shows the prompts are not overlapped.
		assertEquals(Arrays.asList(START, "前方200米左转"), spoken());
		waitSpoken(4, true);
		// Once the looper runs, the remaining two follow in the order they came.
		assertEquals(Arrays.asList(START, "前方200米左转", "前方200米右转", ARRIVAL), spoken());
	}

	@Test
	public void stopParkingAndBackEachEndTheNavigation() throws Exception {
		Page_02501_Fragment page = simulated();
		waitSpoken(1, true);
		click(R.id.stopButton);
		String stopped = page.naviText.getText().toString();
		idle(5000);
		// Stopping freezes the remaining-distance text: 5 s of idle leaves it unchanged. The
		// player stops and the destination page opens with a location request.
		assertEquals(stopped, page.naviText.getText().toString());
		waitPlayerStopped();
		assertEquals("MSG_REQUEST_LOCATION", shown().getArguments().getString("msgType"));
		assertTrue(shown() instanceof Page_02201_Fragment);

		page = simulated();
		waitSpoken(2, true);
		click(R.id.parkingButton);
		// Confirming the parking dialog ends the navigation and lists the parking near the
		// position; back from that list leads home.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(300);
		waitPlayerStopped();
		Page_01401_Fragment parking = (Page_01401_Fragment) shown();
		assertEquals("王府井停车场", parking.resultListView.getItemAtPosition(0).toString().split(" ")[0]);
		assertEquals(2, parking.resultListView.getCount());
		idle(1000);
		parking.onBack();
		idle(10);
		assertTrue(shown() instanceof Page_00000_Fragment);

		page = simulated();
		waitSpoken(3, true);
		click(R.id.backButton);
		idle(200);
		waitPlayerStopped();
		// Back from the navigation returns to the route page with its route unchanged.
		assertEquals("全程3.2公里 约4分钟", ((Page_02402_Fragment) shown()).routeText.getText().toString());
	}

	@Test
	public void realNavigationAsksForLocationSettingsAndFollowsGpsFixes() {
		// GPS is turned off before the route, so starting real navigation asks for the location
		// settings; the positive button opens them.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		route();
		click(R.id.naviButton);
		Page_02501_Fragment page = (Page_02501_Fragment) shown();
		assertEquals("定位服务未开启，请设置！", PoiSearchTest.message());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		idle(1000);
		String first = page.naviText.getText().toString();
		shadowOf(lm).simulateLocation(location(116.3900, 39.9130));
		idle(1000);
		// Once GPS is enabled again, a fix along the route changes the remaining text. A later fix
		// near the destination brings the arrival prompt.
		assertNotEquals(first, page.naviText.getText().toString());
		shadowOf(lm).simulateLocation(location(116.3740, 39.9110));
		idle(1000);
		assertEquals(ARRIVAL, page.cueText.getText().toString());
	}
}

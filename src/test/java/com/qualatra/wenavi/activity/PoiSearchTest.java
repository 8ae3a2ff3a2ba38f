/*
 * Robolectric tests of the nearby POI search, run against a temporary data file of 23 parking lots
 * and one bank, named through a system property before each test. They cover category and keyword
 * searches, result paging by swipes, radius choices, no network, empty keywords and empty results,
 * and the spoken prompt. nearby() and results() lead to the search and results pages, and
 * assertPage checks list rows, markers, page count and that every marker is on screen. The static
 * helpers (markers, message, swipe) are shared with NavigationTest and HistoryTest.
 */
package com.qualatra.wenavi.activity;

import static com.qualatra.wenavi.activity.WeNaviActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.qualatra.sdk.mapapi.map.OverlayItem;
import com.qualatra.sdk.mapapi.map.PopupOverlay;
import com.qualatra.wenavi.R;
import com.qualatra.wenavi.callback.MarkerOverlay;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchTest {
	/** 人民广场, far from where the map starts */
	static final double LON = 121.4737, LAT = 31.2304;
	WeNaviActivity activity;

	/** 23 parking lots north of the current position, 445 m apart, and a bank. */
	@Before
	public void givePoisAndPosition() throws Exception {
		// Each POI ends with a comma, so the bank appended after them closes the array validly.
		// Lot i sits i × 0.004° north; lot 1, for example, is at latitude 31.2344. The bank is
		// 0.005° south.
		String pois = "";
		for (int i = 1; i <= 23; i++) {
			pois += "{\"name\":\"停车场" + i + "\",\"address\":\"北街" + i + "号\",\"kind\":\"2301\",\"geo\":\"POINT(" + LON + " "
					+ (LAT + i * 0.004) + ")\"},";
		}
		// Two kinds are defined, parking with code 2301 and bank with code 4101, matched against
		// each POI's kind field.
		String kinds = "[{\"name\":\"交通设施\",\"pkinds\":[{\"name\":\"停车场\",\"kinds\":[{\"code\":\"2301\",\"name\":\"停车场\"}]}]},"
				+ "{\"name\":\"生活服务\",\"pkinds\":[{\"name\":\"银行\",\"kinds\":[{\"code\":\"4101\",\"name\":\"银行\"}]}]}]";
		File data = File.createTempFile("pois", ".json");
		data.deleteOnExit();
		Files.write(data.toPath(), ("{\"kinds\":" + kinds + ",\"pois\":[" + pois
				+ "{\"name\":\"中国银行\",\"address\":\"南街1号\",\"kind\":\"4101\",\"geo\":\"POINT(121.4737 31.2254)\"}]}")
				.getBytes(StandardCharsets.UTF_8));
		// The property is cleared after each test, so other tests use their usual data.
		System.setProperty("engine.search.data", data.getPath());
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(LON);
		here.setLatitude(LAT);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	@After
	public void dropPois() {
		System.clearProperty("engine.search.data");
	}

	WeNaviBaseFragment shown() {
		return (WeNaviBaseFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	void click(int id) {
		shown().getView().findViewById(id).performClick();
		idle(10);
	}

	Page_01301_Fragment nearby() {
		activity = WeNaviActivityTest.start();
		click(R.id.nearbyButton);
		return (Page_01301_Fragment) shown();
	}

	Page_01401_Fragment results(int categoryButton) {
		nearby();
		click(categoryButton);
		idle(200);
		return (Page_01401_Fragment) shown();
	}

	static <T> T overlay(Page_01401_Fragment page, Class<T> type) {
		for (Object o : page.mapView.getOverlays())
			if (type.isInstance(o))
				return type.cast(o);
		// This returns the first overlay of the given type, or null if the map has none.
		return null;
	}

	static MarkerOverlay markers(Page_01401_Fragment page) {
		return overlay(page, MarkerOverlay.class);
	}

	/**
	 * This is a vertical drag at x = 50 that holds at toY before lifting. As the tests use it, toY
	 * below fromY pages forward and toY above fromY pages back.
	 */
	static void swipe(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 50, toY, 0));
		idle(10);
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void assertPage(Page_01401_Fragment page, String first, int rows, int pages) {
		// A row's text begins with the POI name, followed by a space.
		assertEquals(first, page.resultListView.getItemAtPosition(0).toString().split(" ")[0]);
		assertEquals(rows, page.resultListView.getCount());
		assertEquals(rows, markers(page).size());
		assertEquals(pages, page.pageCount);
		// Every marker must project inside the map's bounds, so the map has been fitted to the
		// results.
		for (Object item : markers(page).getAllItem()) {
			Point p = page.mapView.getProjection().toPixels(((OverlayItem) item).getPoint(), null);
			assertTrue(p + " outside the map", p.x >= 0 && p.x <= page.mapView.getWidth() && p.y >= 0
					&& p.y <= page.mapView.getHeight());
		}
	}

	@Test
	public void categoryShowsItsPoisNearTheCurrentPositionAsListAndMarkers() {
		Page_01401_Fragment page = results(R.id.parkingButton);
		// The default radius of 5000 m covers lots 1 to 11 (11 × 445 m is about 4.9 km, while the
		// 12th lies past 5 km). That gives 10 rows on page 1 and 1 row on page 2. The bank is
		// excluded because its kind differs.
		assertPage(page, "停车场1", 10, 2);
		assertEquals("第1/2页", page.titleText.getText().toString());
		assertEquals("停车场1", ((OverlayItem) markers(page).getAllItem().get(0)).getTitle());
	}

	@Test
	public void poiTypeFromTheListAndKeywordSearchTheSame() {
		Page_01301_Fragment search = nearby();
		assertEquals("停车场", search.poiTypeListView.getItemAtPosition(0).toString());
		shadowOf(search.poiTypeListView).performItemClick(0);
		idle(1100);
		// Picking the first type from the list gives the same results as the parking button.
		assertPage((Page_01401_Fragment) shown(), "停车场1", 10, 2);

		click(R.id.refreshButton);
		// Refresh returns to the same search fragment instance, not a new one.
		assertEquals(search, shown());
		search.keywordEdit.setText("银行");
		idle(200);
		assertPage((Page_01401_Fragment) shown(), "中国银行", 1, 1);
	}

	@Test
	public void backFromKeywordResultsStaysOnTheSearchThenReachesTheFirstPageAndTheEnd() {
		Page_01301_Fragment search = nearby();
		search.keywordEdit.setText("银行");
		idle(200);
		assertTrue(shown() instanceof Page_01401_Fragment);
		for (Class<?> page : new Class<?>[] { Page_01301_Fragment.class, Page_00000_Fragment.class }) {
			idle(1100);
			activity.onBackPressed();
			idle(1100);
			assertEquals(page, shown().getClass());
		}
		activity.onBackPressed();
		// Back goes from the results to the search, then home, and a final back finishes the
		// activity.
		assertTrue(activity.isFinishing());
	}

	static void noNetwork() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	@Test
	public void withoutANetworkTheSearchAsksForTheNetworkSettings() {
		noNetwork();
		Page_01401_Fragment page = results(R.id.parkingButton);
		idle(500);
		assertEquals("网络不可用，请设置！", message());
		// With no active network, the dialog asks for the settings and no markers are placed.
		assertEquals(0, markers(page).size());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(10);
		assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
	}

	/** Swipes up at the end of the list: the first one brings the list to rest there. */
	static void nextPage(Page_01401_Fragment page) {
		// The last row is selected so the list sits at its end before swiping.
		page.resultListView.setSelection(page.resultListView.getCount() - 1);
		idle(10);
		swipe(page.resultListView, 120, 20);
		swipe(page.resultListView, 120, 20);
	}

	@Test
	public void resultsPageBySwipeSearchAgainOnARadiusAndLeadToTheTappedPoi() {
		Page_01401_Fragment page = results(R.id.parkingButton);
		nextPage(page);
		assertPage(page, "停车场11", 1, 2);
		assertEquals("第2/2页", page.titleText.getText().toString());
		swipe(page.resultListView, 20, 150);
		assertPage(page, "停车场1", 10, 2);
		// From the top of page 1, an upward swipe doesn't page, because the list isn't at its end.
		swipe(page.resultListView, 150, 20);
		assertEquals(1, page.currentPage);

		click(R.id.radiusButton);
		// Item 4 is radius 0. It returns all 23 lots, so the results are 10, 10 and 3 over 3
		// pages.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		idle(10);
		assertEquals(0, page.radius);
		assertPage(page, "停车场1", 10, 3);

		click(R.id.navigationButton);
		// Navigating with no POI chosen only prompts for one.
		assertEquals("请选择目标地点", message());
		idle(200);
		OverlayItem item = markers(page).getItem(2);
		Point p = page.mapView.getProjection().toPixels(item.getPoint(), null);
		long t = SystemClock.uptimeMillis();
		page.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
		page.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
		idle(400);
		// Tapping marker index 2 zooms to 18, centres on it, opens one popup and selects the third
		// lot with its name and address.
		assertEquals(18f, page.mapView.getZoomLevel(), 0);
		assertEquals(item.getPoint(), page.mapView.getMapCenter());
		assertEquals(1, overlay(page, PopupOverlay.class).size());
		assertEquals("停车场3", page.poiName);
		assertEquals("停车场3\n北街3号", page.detailPanel.getText().toString());
		nextPage(page);
		// Paging still works after a selection: page 2 of 3 begins at lot 11 with 10 rows.
		assertPage(page, "停车场11", 10, 3);
	}

	@Test
	public void pagingStopsAtTheFirstAndLastPage() {
		Page_01401_Fragment page = results(R.id.parkingButton);
		swipe(page.resultListView, 20, 150);
		assertEquals(1, page.currentPage);
		nextPage(page);
		nextPage(page);
		// Swiping back on page 1 and forward on the last page both leave the page as it was.
		assertEquals(2, page.currentPage);
		assertPage(page, "停车场11", 1, 2);
	}

	@Test
	public void radiusChoicesSearchAgainFromTheFirstPage() {
		Page_01401_Fragment page = results(R.id.parkingButton);
		int[] radii = { 5000, 15000, 25000, 50000, 0 };
		int chosen = 0;
		// The order 1, 4, 0, 3, 2 visits every choice. Each dialog must show the previous choice
		// checked. Every choice restarts at page 1, and only 5000 m gives 2 pages.
		for (int choice : new int[] { 1, 4, 0, 3, 2 }) {
			nextPage(page);
			click(R.id.radiusButton);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(chosen, dialog.getListView().getCheckedItemPosition());
			shadowOf(dialog).clickOnItem(choice);
			idle(10);
			assertEquals(radii[choice], page.radius);
			assertEquals(page.radius == 5000 ? 2 : 3, page.pageCount);
			assertEquals(1, page.currentPage);
			assertEquals("停车场1", page.resultListView.getItemAtPosition(0).toString().split(" ")[0]);
			chosen = choice;
		}
	}

	@Test
	public void emptyKeywordIsPromptedAndNoResultIsShownAsSuch() {
		Page_01301_Fragment search = nearby();
		click(R.id.searchButton);
		// An empty keyword shows a prompt and the search page stays.
		assertEquals(Page_01301_Fragment.NO_KEYWORD, message());
		assertEquals(search, shown());

		search.keywordEdit.setText("加油站");
		idle(200);
		Page_01401_Fragment page = (Page_01401_Fragment) shown();
		// The data holds no gas stations, so the results page shows no rows, no markers and 0
		// pages.
		assertEquals(Page_01401_Fragment.NO_RESULT, page.titleText.getText().toString());
		assertEquals(0, page.resultListView.getCount());
		assertEquals(0, markers(page).size());
		assertEquals(0, page.pageCount);
	}

	@Test
	public void startButtonSpeaksThePromptAndComesBackWhenItIsSpoken() {
		Page_01301_Fragment search = nearby();
		search.startButton.performClick();
		// The button is disabled while the prompt is spoken and enabled again once speaking ends.
		assertFalse(search.startButton.isEnabled());
		idle(10);
		assertEquals(Page_01301_Fragment.PROMPT,
				shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		assertTrue(search.startButton.isEnabled());
	}
}

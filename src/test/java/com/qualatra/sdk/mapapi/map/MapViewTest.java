/*
 * Robolectric tests that show a MapView in an activity or support fragment and check its load,
 * pause and resume, destroy, scale area, child layout and shared-map handover. The helpers newMap
 * and loadedMap build the map after NIMapManager has been initialised with the same activity. idle
 * then advances the main looper's virtual clock so that work the map posts can run. OverlayTest
 * imports idle and loadedMap, so these helpers also set up the overlay tests.
 */
package com.qualatra.sdk.mapapi.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.qualatra.sdk.api.Const;
import com.qualatra.sdk.mapapi.NIMapManager;
import com.qualatra.sdk.mapapi.map.subview.MapTouchEvent;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MapViewTest {

	/**
	 * The main looper is paused under Robolectric. This advances its clock by millis and runs
	 * every task due within that span, which takes the place of a real sleep.
	 */
	public static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A MapView shown in an Activity, not yet laid out. */
	public static MapView newMap() {
		// setup() drives the activity through create, start and resume, so the map is attached to
		// a visible window.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new NIMapManager(activity).init();
		MapView mapView = new MapView(activity);
		activity.setContentView(mapView);
		return mapView;
	}

	/**
	 * The tests below show that 200 ms of looper time is enough for the load-finish callback to
	 * fire. Callers therefore get a map that has finished loading.
	 */
	public static MapView loadedMap() {
		MapView mapView = newMap();
		idle(200);
		return mapView;
	}

	@Test
	public void showsMapUntilDestroyed() {
		MapView mapView = newMap();
		// A one-element array lets the anonymous listener set a flag that the test reads
		// afterwards.
		final boolean[] loaded = { false };
		mapView.regMapViewListener(new MKMapViewListener() {
			public void onMapLoadFinish() { loaded[0] = true; }
			public void onClickMapPoi(MapPoi poi) {}
			public void onGetCurrentMap(android.graphics.Bitmap b) {}
			public void onMapAnimationFinish() {}
			public void onMapAnimationCancel() {}
			public void onMapMoveStart() {}
			public void onMapMoveFinish() {}
			public void onMapCompass() {}
		});
		// Loading has not finished before the looper runs, which shows the load is posted rather
		// than done inside the constructor.
		assertFalse(mapView.getController().isMapLoadFinish());
		idle(200);
		assertTrue(loaded[0]);
		assertTrue(mapView.getController().isMapLoadFinish());
		assertTrue(mapView.getController().getBaseController().isMapLoadFinish());
		assertNotNull(mapView.getMapCenter());
		// Pausing clears the base controller's load flag and resuming sets it again. Destroy then
		// leaves the map with no child views.
		mapView.onPause();
		assertFalse(mapView.getController().getBaseController().isMapLoadFinish());
		mapView.onResume();
		assertTrue(mapView.getController().getBaseController().isMapLoadFinish());
		mapView.destroy();
		assertEquals(0, mapView.getChildCount());
	}

	static SupportMapFragment showMapFragment(FragmentActivity activity) {
		new NIMapManager(activity).init();
		SupportMapFragment fragment = SupportMapFragment.newInstance();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// Running the pending transaction at once means the fragment's view, and so its MapView,
		// exists by the time the fragment is returned.
		activity.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}

	@Test
	public void eachMapFragmentShowsItsOwnMapInItsActivity() {
		FragmentActivity first = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		FragmentActivity second = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// Each fragment's map must use its own hosting activity as context, so the second map
		// cannot pick up the first activity.
		assertEquals(first, showMapFragment(first).getMapView().getContext());
		assertEquals(second, showMapFragment(second).getMapView().getContext());
	}

	@Test
	public void scaleAreaIsEmptyUntilTheScaleIsShown() {
		MapView mapView = loadedMap();
		// The scale area stays empty until ShowScaleControl is called and the looper has run.
		// After that it has a size.
		assertTrue(mapView.getScaleArea().isEmpty());
		mapView.ShowScaleControl(true);
		idle(200);
		assertFalse(mapView.getScaleArea().isEmpty());
	}

	@Test
	public void firstMapOfTheProcessIsBuiltBeforeAnyContextIsKept() {
		// Setting the static context to null recreates a process in which no map has stored a
		// context yet. The MapView is built here without NIMapManager.init, and it must still add
		// its single child.
		ReflectionHelpers.setStaticField(Const.class, "mAppContext", null);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MapView mapView = new MapView(activity);
		assertEquals(1, mapView.getChildCount());
	}

	@Test
	public void aMapFragmentStopsListeningToTouchesWithItsView() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		SupportMapFragment fragment = showMapFragment(activity);
		activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		// After the fragment is removed, the static listener list in MapTouchEvent must be empty.
		// The list is read by reflection, hence the raw List cast.
		assertEquals(0, ((List) ReflectionHelpers.getStaticField(MapTouchEvent.class, "mListeners")).size());
	}

	@Test
	public void mapRightOfAnotherViewFillsItsOwnBounds() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new NIMapManager(activity).init();
		LinearLayout row = new LinearLayout(activity);
		// The 100 px view pushes the map to x = 100. The map's child must still start at 0 inside
		// the map and take the map's own 300 px width.
		row.addView(new View(activity), new LinearLayout.LayoutParams(100, 100));
		MapView mapView = new MapView(activity);
		row.addView(mapView, new LinearLayout.LayoutParams(300, 200));
		activity.setContentView(row);
		idle(200);
		assertEquals(100, mapView.getLeft());
		assertEquals(0, mapView.getChildAt(0).getLeft());
		assertEquals(300, mapView.getChildAt(0).getWidth());
	}

	@Test
	public void sharedMapFillsTheViewThatTookItAndLetsItsOverlaysGo() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new NIMapManager(activity).init();
		LinearLayout row = new LinearLayout(activity);
		row.addView(new View(activity), new LinearLayout.LayoutParams(100, 100));
		SharedMapView first = new SharedMapView(activity), second = new SharedMapView(activity);
		row.addView(first, new LinearLayout.LayoutParams(300, 200));
		row.addView(second, new LinearLayout.LayoutParams(300, 200));
		activity.setContentView(row);
		// switchTo moves the shared map into first. Its view then sits at 0 and is 300 px wide
		// inside first, even though first itself starts at x = 100.
		first.switchTo();
		idle(200);
		assertEquals(0, first.getMyMapView().getLeft());
		assertEquals(300, first.getMyMapView().getWidth());

		TextOverlay texts = new TextOverlay(first.getMyMapView());
		first.addOverlay(texts);
		// Once the map has moved to second, clearing first's overlays empties first, and the text
		// overlay must not follow the map into second.
		second.switchTo();
		first.clearOverlays();
		assertEquals(0, first.overlaysSize());
		assertFalse(second.getMyMapView().getOverlays().contains(texts));
	}
}

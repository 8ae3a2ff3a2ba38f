package com.qualatra.sdk.mapapi.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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

	public static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A MapView shown in an Activity, not yet laid out. */
	public static MapView newMap() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new NIMapManager(activity).init();
		MapView mapView = new MapView(activity);
		activity.setContentView(mapView);
		return mapView;
	}

	public static MapView loadedMap() {
		MapView mapView = newMap();
		idle(200);
		return mapView;
	}

	@Test
	public void showsMapUntilDestroyed() {
		MapView mapView = newMap();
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
		assertFalse(mapView.getController().isMapLoadFinish());
		idle(200);
		assertTrue(loaded[0]);
		assertTrue(mapView.getController().isMapLoadFinish());
		assertTrue(mapView.getController().getBaseController().isMapLoadFinish());
		assertNotNull(mapView.getMapCenter());
		mapView.onPause();
		assertFalse(mapView.getController().getBaseController().isMapLoadFinish());
		mapView.onResume();
		assertTrue(mapView.getController().getBaseController().isMapLoadFinish());
		mapView.destroy();
		assertEquals(0, mapView.getChildCount());
	}

	@Test
	public void firstMapOfTheProcessIsBuiltBeforeAnyContextIsKept() {
		ReflectionHelpers.setStaticField(Const.class, "mAppContext", null);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MapView mapView = new MapView(activity);
		assertEquals(1, mapView.getChildCount());
	}

	@Test
	public void aMapFragmentStopsListeningToTouchesWithItsView() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		new NIMapManager(activity).init();
		SupportMapFragment fragment = SupportMapFragment.newInstance();
		FragmentManager manager = activity.getSupportFragmentManager();
		manager.beginTransaction().add(android.R.id.content, fragment).commit();
		manager.executePendingTransactions();
		manager.beginTransaction().remove(fragment).commit();
		manager.executePendingTransactions();
		assertEquals(0, ((List) ReflectionHelpers.getStaticField(MapTouchEvent.class, "mListeners")).size());
	}

	@Test
	public void mapRightOfAnotherViewFillsItsOwnBounds() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new NIMapManager(activity).init();
		LinearLayout row = new LinearLayout(activity);
		row.addView(new View(activity), new LinearLayout.LayoutParams(100, 100));
		MapView mapView = new MapView(activity);
		row.addView(mapView, new LinearLayout.LayoutParams(300, 200));
		activity.setContentView(row);
		idle(200);
		assertEquals(100, mapView.getLeft());
		assertEquals(0, mapView.getChildAt(0).getLeft());
		assertEquals(300, mapView.getChildAt(0).getWidth());
	}
}

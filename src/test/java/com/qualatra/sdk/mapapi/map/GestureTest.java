package com.qualatra.sdk.mapapi.map;

import static com.qualatra.sdk.mapapi.map.MapControllerTest.assertNear;
import static com.qualatra.sdk.mapapi.map.MapViewTest.idle;
import static com.qualatra.sdk.mapapi.map.MapViewTest.loadedMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {

	static void touch(View view, int action, float x, float y, long time) {
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
	}

	static void tap(View view, float x, float y) {
		long time = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, x, y, time);
		touch(view, MotionEvent.ACTION_UP, x, y, time + 40);
	}

	@Test
	public void doubleTapZoomsInAndDragScrolls() {
		MapView mapView = loadedMap();
		mapView.getController().setZoom(12);
		GeoPoint tapped = mapView.getProjection().fromPixels(100, 120);
		tap(mapView, 100, 120);
		tap(mapView, 100, 120);
		assertEquals(13f, mapView.getZoomLevel(), 0);
		assertNear(new Point(100, 120), mapView.getProjection().toPixels(tapped, null));

		idle(500);
		GeoPoint grabbed = mapView.getProjection().fromPixels(100, 100);
		long time = SystemClock.uptimeMillis();
		touch(mapView, MotionEvent.ACTION_DOWN, 100, 100, time);
		touch(mapView, MotionEvent.ACTION_MOVE, 160, 140, time + 600);
		touch(mapView, MotionEvent.ACTION_UP, 160, 140, time + 1200);
		assertNear(new Point(160, 140), mapView.getProjection().toPixels(grabbed, null));
	}

	@Test
	public void builtInControlsShowTheirImagesAndAct() {
		MapView mapView = loadedMap();
		mapView.ShowScaleControl(true);
		mapView.ShowBuiltInZoomControls(true);
		mapView.ShowCompassControl(true);
		idle(200);
		assertTrue(mapView.getBuiltInZoomControlsWidth() > 0 && mapView.getCompassPositionWidth() > 0);
		assertEquals(5, mapView.getChildCount());

		mapView.getController().setZoom(12);
		tap(mapView, mapView.getWidth() - 10 - mapView.getBuiltInZoomControlsWidth() / 2,
				mapView.getHeight() - 10 - mapView.getBuiltInZoomControlsHeight() * 3 / 4);
		assertEquals(13f, mapView.getZoomLevel(), 0);
		assertEquals(10, mapView.getScaleInfo().scaleid);

		mapView.getController().setRotation(90);
		idle(200);
		int compass = 10 + mapView.getCompassPositionWidth() / 2;
		tap(mapView, compass, compass);
		assertEquals(0, mapView.getMapRotation());
	}
}

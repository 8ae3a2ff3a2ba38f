/*
 * Tests gesture handling in two ways. One feeds MyGestureDetector hand-built MotionEvents while
 * Recorder logs the order of its callbacks. The other sends events to a loaded MapView through
 * dispatchTouchEvent and checks zoom, scrolling and the built-in controls through its projection.
 * loadedMap, idle and assertNear are shared from MapViewTest and MapControllerTest.
 */
package com.qualatra.sdk.mapapi.map;

import static com.qualatra.sdk.mapapi.map.MapControllerTest.assertNear;
import static com.qualatra.sdk.mapapi.map.MapViewTest.idle;
import static com.qualatra.sdk.mapapi.map.MapViewTest.loadedMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.sdk.view.MyGestureDetector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {

	static void touch(View view, int action, float x, float y, long time) {
		// A single pointer with no meta state, whose down time equals its event time; fingers, by
		// contrast, takes a separate down time.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
	}

	static void tap(View view, float x, float y) {
		long time = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, x, y, time);
		// A 40 ms press; two taps in a row make the double tap used in
		// doubleTapZoomsInAndDragScrolls.
		touch(view, MotionEvent.ACTION_UP, x, y, time + 40);
	}

	/** Writes down the scale, rotation and tap-up calls that a detector makes. */
	static class Recorder extends MyGestureDetector.SimpleOnGestureListener implements
			MyGestureDetector.OnScaleGestureListener, MyGestureDetector.OnRotationGestureListener {
		/**
		 * Holds the callbacks in the order they arrive; the single-tap callback returns false, and
		 * every scale or rotation begin or update callback returns true.
		 */
		final List<String> calls = new ArrayList<String>();

		public boolean onSingleTapUp(MotionEvent e) { calls.add("singleTapUp"); return false; }
		public boolean onScaleBegin(MyGestureDetector d) { calls.add("scaleBegin"); return true; }
		public boolean onScale(MyGestureDetector d) { calls.add("scale"); return true; }
		public void onScaleEnd(MyGestureDetector d, boolean cancelled) { calls.add("scaleEnd"); }
		public boolean onRotateBegin(MyGestureDetector d) { calls.add("rotateBegin"); return true; }
		public boolean onRotate(MyGestureDetector d) { calls.add("rotate"); return true; }
		public void onRotateEnd(MyGestureDetector d, boolean cancelled) { calls.add("rotateEnd"); }
	}

	/**
	 * xy holds one x,y pair per pointer, and pointer i gets id i; the count is xy.length / 2, so
	 * with an odd length the last value is unused.
	 */
	static MotionEvent fingers(long down, long time, int action, float... xy) {
		PointerProperties[] properties = new PointerProperties[xy.length / 2];
		PointerCoords[] coords = new PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
		}
		// Builds the event with pressure 1, precision 1, and zero meta, button, device, edge,
		// source and flag values.
		return MotionEvent.obtain(down, time, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void doubleTapAndDragZoomsWithOneFingerUntilLifted() {
		Recorder recorder = new Recorder();
		// This detector has no context and only the scale listener, so rotation callbacks cannot
		// be logged here.
		MyGestureDetector detector = new MyGestureDetector(recorder);
		detector.setOnScaleDetectorListener(recorder);
		long time = SystemClock.uptimeMillis();
		detector.onTouchEvent(fingers(time, time, MotionEvent.ACTION_DOWN, 100, 200));
		detector.onTouchEvent(fingers(time, time + 40, MotionEvent.ACTION_UP, 100, 200));
		// The second press comes 60 ms after the first lift, then the finger drags 40 px upward (y
		// 200 to 160) while still down. Only the first tap is logged as a single tap; the second
		// press becomes a one-finger scale that ends when the finger lifts.
		detector.onTouchEvent(fingers(time + 100, time + 100, MotionEvent.ACTION_DOWN, 100, 200));
		detector.onTouchEvent(fingers(time + 100, time + 150, MotionEvent.ACTION_MOVE, 100, 160));
		detector.onTouchEvent(fingers(time + 100, time + 200, MotionEvent.ACTION_UP, 100, 160));
		assertEquals(Arrays.asList("singleTapUp", "scaleBegin", "scale", "scaleEnd"), recorder.calls);
	}

	@Test
	public void twoFingersTurningBeginThenRotateThenEnd() {
		Recorder recorder = new Recorder();
		MyGestureDetector detector = new MyGestureDetector(RuntimeEnvironment.getApplication(), recorder);
		detector.setOnRotationDetectorListener(recorder);
		long time = SystemClock.uptimeMillis();
		detector.onTouchEvent(fingers(time, time, MotionEvent.ACTION_DOWN, 100, 200));
		// The two fingers start 100 px apart on one horizontal line. The second then moves 40 px
		// down, turning the line between them by atan(40/100), about 21.8 degrees, and lengthening
		// it to about 107.7 px.
		detector.onTouchEvent(fingers(time, time + 20, MotionEvent.ACTION_POINTER_2_DOWN, 100, 200, 200, 200));
		detector.onTouchEvent(fingers(time, time + 60, MotionEvent.ACTION_MOVE, 100, 200, 200, 240));
		detector.onTouchEvent(fingers(time, time + 100, MotionEvent.ACTION_POINTER_2_UP, 100, 200, 200, 240));
		// Only rotation callbacks appear, because no scale listener is set, and no tap is logged
		// for these events.
		assertEquals(Arrays.asList("rotateBegin", "rotate", "rotateEnd"), recorder.calls);
	}

	@Test
	public void doubleTapZoomsInAndDragScrolls() {
		MapView mapView = loadedMap();
		mapView.getController().setZoom(12);
		// Read before zooming so that the same ground point can be checked against the tap pixel
		// afterwards.
		GeoPoint tapped = mapView.getProjection().fromPixels(100, 120);
		tap(mapView, 100, 120);
		tap(mapView, 100, 120);
		// One zoom step in from 12, keeping the tapped point under (100, 120) within 1 px.
		assertEquals(13f, mapView.getZoomLevel(), 0);
		assertNear(new Point(100, 120), mapView.getProjection().toPixels(tapped, null));

		idle(500);
		GeoPoint grabbed = mapView.getProjection().fromPixels(100, 100);
		long time = SystemClock.uptimeMillis();
		touch(mapView, MotionEvent.ACTION_DOWN, 100, 100, time);
		touch(mapView, MotionEvent.ACTION_MOVE, 160, 140, time + 600);
		touch(mapView, MotionEvent.ACTION_UP, 160, 140, time + 1200);
		// The 60 by 40 px drag should carry the grabbed ground point from (100, 100) to (160,
		// 140).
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
		// Taken as the zoom-in button: half-way across the zoom controls, whose right edge is 10
		// px from the view's right. It sits three quarters of their height above their bottom
		// edge, which is 10 px above the view's bottom.
		tap(mapView, mapView.getWidth() - 10 - mapView.getBuiltInZoomControlsWidth() / 2,
				mapView.getHeight() - 10 - mapView.getBuiltInZoomControlsHeight() * 3 / 4);
		assertEquals(13f, mapView.getZoomLevel(), 0);
		// Checks the scale control's id at zoom 13.
		assertEquals(10, mapView.getScaleInfo().scaleid);

		mapView.getController().setRotation(90);
		idle(200);
		// The centre of the compass, 10 px from the top-left corner, using the compass width for
		// both coordinates; tapping it brings rotation from 90 back to 0.
		int compass = 10 + mapView.getCompassPositionWidth() / 2;
		tap(mapView, compass, compass);
		assertEquals(0, mapView.getMapRotation());
	}
}

/*
 * Checks MapController and Projection on MapViews built by MapViewTest helpers. Camera setters
 * read back through the MapView, and zoom stays within the engine limits. Pixel and geographic
 * conversions round-trip within assertNear's 1 px. Calls made before the map has loaded take
 * effect once idle lets loading finish.
 */
package com.qualatra.sdk.mapapi.map;

import static com.qualatra.sdk.mapapi.map.MapViewTest.loadedMap;
import static com.qualatra.sdk.mapapi.map.MapViewTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.Message;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.sdk.platform.comapi.map.Projection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapControllerTest {
	/**
	 * Degrees are scaled by 3600000 into the int units GeoPoint takes here, so 31.2304 gives
	 * 112429440 and 121.4737 gives 437305320.
	 */
	static final GeoPoint SHANGHAI = new GeoPoint((int) (31.2304 * 3600000), (int) (121.4737 * 3600000));

	static void assertNear(Point expected, Point actual) {
		// Each axis may differ by 1 px to absorb rounding in the projection.
		assertEquals(expected.x, actual.x, 1);
		assertEquals(expected.y, actual.y, 1);
	}

	@Test
	public void movesCameraAndReadsItBack() {
		MapView mapView = loadedMap();
		MapController controller = mapView.getController();
		Projection projection = mapView.getProjection();

		controller.setCenter(SHANGHAI);
		controller.setZoom(15);
		controller.setRotation(30);
		assertEquals(SHANGHAI, mapView.getMapCenter());
		assertEquals(15f, mapView.getZoomLevel(), 0);
		assertEquals(30, mapView.getMapRotation());

		controller.zoomIn();
		assertEquals(16f, mapView.getZoomLevel(), 0);
		controller.zoomOut();
		assertEquals(15f, mapView.getZoomLevel(), 0);

		// The ground point under (50, 60) is read first; zooming in or out about that pixel must
		// leave it there.
		GeoPoint underFinger = projection.fromPixels(50, 60);
		controller.zoomInFixing(50, 60);
		assertEquals(16f, mapView.getZoomLevel(), 0);
		assertNear(new Point(50, 60), projection.toPixels(underFinger, null));
		controller.zoomOutFixing(50, 60);
		assertEquals(15f, mapView.getZoomLevel(), 0);
		assertNear(new Point(50, 60), projection.toPixels(underFinger, null));

		Point center = mapView.getCenterPixel();
		GeoPoint right = projection.fromPixels(center.x + 100, center.y);
		// Scrolling 100 px right brings the point that was 100 px right of centre to the centre.
		controller.scrollBy(100, 0);
		assertNear(center, projection.toPixels(right, null));

		controller.animateTo(SHANGHAI);
		// Checked with no idle, so animateTo must have reached its target by the time it returns
		// here.
		assertEquals(SHANGHAI, mapView.getMapCenter());

		// Rotation is set back to 0 first so that the latitude and longitude spans line up with
		// the screen axes.
		controller.setRotation(0);
		// 360000 and 720000 units are 0.1 and 0.2 degrees. Both spans must cover the request less
		// 1000 units, and at least one must be within 2000 units above it, so the view fits the
		// span tightly on one side.
		controller.zoomToSpan(360000, 720000);
		int latSpan = mapView.getLatitudeSpan(), lonSpan = mapView.getLongitudeSpan();
		assertTrue(latSpan >= 359000 && lonSpan >= 719000);
		assertTrue(latSpan < 362000 || lonSpan < 722000);
	}

	@Test
	public void zoomStaysWithinTheEngineBounds() {
		MapView mapView = loadedMap();
		MapController controller = mapView.getController();
		// setZoom returns the zoom it applied: 30 clamps to the maximum and 0 to the minimum, and
		// zoomIn or zoomOut at a limit returns false without moving.
		assertEquals(mapView.getMaxZoomLevel(), controller.setZoom(30), 0);
		assertFalse(controller.zoomIn());
		assertEquals(mapView.getMaxZoomLevel(), mapView.getZoomLevel(), 0);
		assertEquals(mapView.getMinZoomLevel(), controller.setZoom(0), 0);
		assertFalse(controller.zoomOut());
		assertTrue(controller.zoomIn());
	}

	@Test
	public void projectionRoundTripsForTheCurrentCamera() {
		MapView mapView = loadedMap();
		mapView.getController().setCenter(SHANGHAI);
		// A fractional zoom and an odd angle, so that both rounding and rotation enter the round
		// trip.
		mapView.getController().setZoom(17.5f);
		mapView.getController().setRotation(47);
		Projection projection = mapView.getProjection();
		for (Point p : new Point[] { new Point(0, 0), new Point(17, 301), new Point(319, 469) })
			assertNear(p, projection.toPixels(projection.fromPixels(p.x, p.y), null));
		// The centre pixel maps back to exactly SHANGHAI.
		assertEquals(SHANGHAI, projection.fromPixels(mapView.getCenterPixel().x, mapView.getCenterPixel().y));
	}

	@Test
	public void cameraCallsBeforeLoadRunOnceLoaded() {
		// newMap gives a map that has not loaded yet.
		MapView mapView = MapViewTest.newMap();
		MapController controller = mapView.getController();
		controller.setCenter(SHANGHAI);
		controller.setZoom(14);
		controller.setRotation(90);
		controller.setScrollGesturesEnabled(false);
		assertFalse(controller.isMapLoadFinish());
		// Before loading, the camera has no centre yet, while the gesture flag already reads back
		// false.
		assertNull(mapView.getMapCenter());
		assertFalse(controller.isScrollGesturesEnabled());

		// After 200 ms the map has loaded, and the queued centre, zoom and rotation are in place.
		idle(200);
		assertTrue(controller.isMapLoadFinish());
		assertEquals(SHANGHAI, mapView.getMapCenter());
		assertEquals(14f, mapView.getZoomLevel(), 0);
		assertEquals(90, mapView.getMapRotation());
		assertFalse(controller.isScrollGesturesEnabled());
	}

	@Test
	public void animationsBeforeLoadRunOnceLoadedAndZoomsDoNothing() {
		MapView mapView = MapViewTest.newMap();
		MapController controller = mapView.getController();
		controller.animateTo(SHANGHAI, Message.obtain());
		controller.setMapStatusWithAnimation(new MKMapStatus(15, 30, 0, null, null));
		// stopAnimation before loading does not cancel the queued animations; the final camera
		// still shows both.
		controller.stopAnimation();
		// zoomIn returns false before loading, and the final zoom of 15 shows that zoomToSpan had
		// no effect either.
		assertFalse(controller.zoomIn());
		controller.zoomToSpan(360000, 720000);

		idle(200);
		// The MKMapStatus built with 15 and 30 is expected to end at zoom 15 and rotation 30.
		assertEquals(SHANGHAI, mapView.getMapCenter());
		assertEquals(15f, mapView.getZoomLevel(), 0);
		assertEquals(30, mapView.getMapRotation());
	}
}

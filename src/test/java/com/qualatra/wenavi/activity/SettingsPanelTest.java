/*
 * Robolectric tests of the route-plan page's debug panel, run against the stub map engine. Before
 * each test, the NavigationTest helper supplies a position and plans a route, the target is read
 * back from the page's arguments, and the panel is opened. The helpers then inspect private state
 * by reflection: the panel object, its line graphic, and the engine item drawn for that graphic.
 * Each test clicks the panel's buttons through the helper and compares the drawn end points and
 * the distance text with values computed here.
 */
package com.qualatra.wenavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.view.View;

import com.qualatra.engine.MapEngine;
import com.qualatra.sdk.mapapi.map.Graphic;
import com.qualatra.sdk.mapapi.map.GraphicsOverlay;
import com.qualatra.sdk.mapapi.utils.DistanceUtil;
import com.qualatra.sdk.mapnavictrl.Position;
import com.qualatra.sdk.mapoverlay.GraphicsOverlayItem;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.wenavi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The route-plan page's debug panel: the line from the current location to the target, and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPanelTest {
	final NavigationTest app = new NavigationTest();
	/**
	 * The engine unit is 1/3,600,000 degree, truncated by the cast; a latitude of 39.9130 becomes
	 * 143686800.
	 */
	final GeoPoint here = new GeoPoint((int) (NavigationTest.LAT * 3600000), (int) (NavigationTest.LON * 3600000));
	Page_02402_Fragment page;
	GeoPoint target;

	/** The route to the bank is planned and the panel shown by nine taps on the title. */
	@Before
	public void panelShown() {
		app.givePosition();
		page = app.route();
		// The page arguments carry the target as ints in the same unit, so it compares directly
		// with the drawn end point.
		target = new GeoPoint(page.getArguments().getInt("latitude"), page.getArguments().getInt("longitude"));
		for (int i = 0; i < 9; i++)
			app.click(R.id.titleText);
	}

	@After
	public void end() {
		app.end();
	}

	Object panel() {
		// The panel is reached by field name, first the controller's "navigation" and then its
		// "settingsPanel"; renaming either field fails these tests only at run time.
		return ReflectionHelpers.getField(ReflectionHelpers.getField(page.getController(), "navigation"), "settingsPanel");
	}

	/** The line as the engine draws it: its end points, or null when it is not drawn. */
	GeoPoint[] drawn() {
		Graphic line = ReflectionHelpers.getField(panel(), "lineGraphic");
		// The stub engine finds an item by the graphic's hash across all its overlay layers, so
		// null here means no layer holds the line any more.
		GraphicsOverlayItem item = (GraphicsOverlayItem) MapEngine.item(line.hashCode());
		if (item == null)
			return null;
		// Only the first two points are read; the line is expected to be a single segment from
		// start to end.
		Position a = (Position) item.geoPoints.get(0), b = (Position) item.geoPoints.get(1);
		return new GeoPoint[] { new GeoPoint(a.lat, a.lon), new GeoPoint(b.lat, b.lon) };
	}

	String distance(GeoPoint from) {
		// Builds the text the same way the page is expected to: the prefix, the whole metres
		// truncated by the cast, then 米.
		return "直线距离: " + (int) DistanceUtil.getDistance(from, target) + "米";
	}

	@Test
	public void lineRunsFromTheCurrentLocationToTheTargetWithItsDistanceAndFollowsTheLocation() {
		// Clicking the location button first gives the panel a current location; without it the
		// line starts at the map centre, as the last test shows.
		app.click(R.id.locationButton);
		app.click(R.id.lineSwitch);
		assertEquals(here, drawn()[0]);
		assertEquals(target, drawn()[1]);
		assertEquals("直线距离: 3186米", page.distanceText.getText().toString());

		// The fix is given as longitude then latitude, which is why the GeoPoint below swaps them;
		// the line moves only after the location button is clicked again.
		shadowOf(app.lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, NavigationTest.location(116.3900, 39.9130));
		app.click(R.id.locationButton);
		GeoPoint moved = new GeoPoint((int) (39.9130 * 3600000), (int) (116.3900 * 3600000));
		assertEquals(moved, drawn()[0]);
		assertEquals(distance(moved), page.distanceText.getText().toString());
	}

	@Test
	public void buttonsAndSwitchDoWhatTheirNamesSay() {
		app.click(R.id.locationButton);
		app.click(R.id.lineSwitch);
		GraphicsOverlay overlay = ReflectionHelpers.getField(panel(), "lineOverlay");
		assertTrue(page.mapView.getOverlays().contains(overlay));
		// The text is cleared so the assertion proves that refresh rewrote it, not that it was
		// left over.
		page.distanceText.setText("");
		app.click(R.id.refreshButton);
		assertEquals(distance(here), page.distanceText.getText().toString());

		app.click(R.id.forwardButton);
		assertEquals(target, page.mapView.getMapCenter());
		app.click(R.id.hostButton);
		assertEquals(here, page.mapView.getMapCenter());

		app.click(R.id.lineSwitch);
		assertFalse(page.mapView.getOverlays().contains(overlay));
		// Switching the line off removes its overlay and also its engine item, so drawn() gives
		// null.
		assertNull(drawn());
		page.distanceText.setText("");
		app.click(R.id.refreshButton);
		// With the line off, refresh leaves the distance text as it was, here empty.
		assertEquals("", page.distanceText.getText().toString());

		app.click(R.id.closeButton);
		assertEquals(View.GONE, page.debugPanel.getVisibility());
	}

	@Test
	public void withoutACurrentLocationTheLineStartsAtTheMapCentre() {
		app.click(R.id.lineSwitch);
		GeoPoint centre = page.mapView.getMapCenter();
		assertEquals(centre, drawn()[0]);
		assertEquals(distance(centre), page.distanceText.getText().toString());

		// Refresh re-reads the map centre, so moving the centre moves the start of the line.
		page.mapView.getController().setCenter(here);
		app.click(R.id.refreshButton);
		assertEquals(here, drawn()[0]);
		assertEquals(distance(here), page.distanceText.getText().toString());
	}
}

/*
 * Robolectric tests for the overlays drawn on a loaded MapView: itemized markers, popups,
 * graphics, text, ground images, my-location, POI results, leading lines and marker clusters. Each
 * test builds overlays on the map, acts through the overlay API or through simulated taps, and
 * checks the result. Two kinds of evidence are used: what the Markers subclass recorded in its tap
 * callbacks, and the engine's drawn item, which MapEngine.item looks up by the hash code of the
 * graphic, item or ground. Screen positions are turned into geo points through the map's
 * projection, so taps can aim at exact pixels.
 */
package com.qualatra.sdk.mapapi.map;

import static com.qualatra.sdk.mapapi.map.GestureTest.tap;
import static com.qualatra.sdk.mapapi.map.MapControllerTest.SHANGHAI;
import static com.qualatra.sdk.mapapi.map.MapViewTest.idle;
import static com.qualatra.sdk.mapapi.map.MapViewTest.loadedMap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.qualatra.engine.MapEngine;
import com.qualatra.sdk.mapapi.search.core.Geo;
import com.qualatra.sdk.mapapi.search.core.POIInfo;
import com.qualatra.sdk.mapoverlay.ClusterIconInfo;
import com.qualatra.sdk.mapoverlay.GraphicsOverlayItem;
import com.qualatra.sdk.mapoverlay.MapOverlayItem;
import com.qualatra.sdk.mapoverlay.MarkerCluster;
import com.qualatra.sdk.mapoverlay.MarkerClusterCalculator;
import com.qualatra.sdk.mapoverlay.MarkerClusterOption;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.sdk.tools.NIImageFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

	/**
	 * Each onTap overload only records its argument and returns true. There is one for the indexes
	 * of tapped items, one for a tap on empty map, and one for a tapped cluster.
	 */
	static class Markers extends ItemizedOverlay {
		int[] tapped;
		GeoPoint missed;
		MarkerCluster cluster;

		Markers(MapView mapView) {
			super(marker(mapView), mapView);
			// Registering itself in the map's overlay list is what lets the overlay receive taps.
			mapView.getOverlays().add(this);
		}

		protected boolean onTap(int[] indexes) {
			tapped = indexes;
			return true;
		}

		public boolean onTap(GeoPoint p, MapView mapView) {
			missed = p;
			return true;
		}

		protected boolean onTap(MarkerCluster cluster) {
			this.cluster = cluster;
			return true;
		}
	}

	static Drawable marker(MapView mapView) {
		// A 40 × 40 transparent image. The hit-test offsets in the tests below depend on this
		// size.
		return new BitmapDrawable(mapView.getResources(), Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
	}

	static OverlayItem add(Markers markers, MapView mapView, int x, int y) {
		// The item is placed at the geo point under pixel (x, y), so a later tap at nearby pixels
		// can aim at it.
		OverlayItem item = new OverlayItem(mapView.getProjection().fromPixels(x, y), "snippet", "title");
		markers.addItem(item);
		return item;
	}

	static void click(MapView mapView, int x, int y) {
		tap(mapView, x, y);
		// The extra 400 ms of looper time lets the posted tap handling run before the test reads
		// the callbacks.
		idle(400);
	}

	@Test
	public void markersAreAddedUpdatedTappedAndRemoved() {
		MapView mapView = loadedMap();
		Markers markers = new Markers(mapView);
		add(markers, mapView, 50, 50);
		OverlayItem item = add(markers, mapView, 160, 240);
		assertEquals(2, markers.size());

		// After the item moves to (200, 300), updateItem returns true for an item the overlay
		// holds. A tap 10 px above the new point then hits index 1.
		item.setGeoPoint(mapView.getProjection().fromPixels(200, 300));
		assertTrue(markers.updateItem(item));
		click(mapView, 200, 290);
		assertArrayEquals(new int[] { 1 }, markers.tapped);

		// With the item removed, the same tap falls on empty map and reaches the GeoPoint
		// overload.
		markers.removeItem(item);
		assertEquals(1, markers.size());
		click(mapView, 200, 290);
		assertNotNull(markers.missed);
	}

	@Test
	public void hitTestCoversTheAnchoredImageOfShownMarkersTopmostFirst() {
		MapView mapView = loadedMap();
		Markers markers = new Markers(mapView);
		add(markers, mapView, 100, 100);
		OverlayItem above = add(markers, mapView, 110, 100);
		// A marker at (100, 100) covers x 80–120 and y 60–100, so its image is centred above its
		// point. (81, 61) is just inside that corner. At (105, 99) both images overlap, and the
		// later-added marker is listed first as [1, 0]. (105, 102) lies below both anchors and
		// misses.
		click(mapView, 81, 61);
		assertArrayEquals(new int[] { 0 }, markers.tapped);
		click(mapView, 105, 99);
		assertArrayEquals(new int[] { 1, 0 }, markers.tapped);
		click(mapView, 105, 102);
		assertNotNull(markers.missed);

		// Once the upper marker is hidden and updated, a tap at (125, 90), inside only its image,
		// counts as a miss. The miss reports the projected geo point of the tap.
		above.setVisiable(false);
		markers.updateItem(above);
		click(mapView, 125, 90);
		assertEquals(mapView.getProjection().fromPixels(125, 90), markers.missed);
	}

	@Test
	public void markersAddedBeforeLoadAreCentredAndDrawnOnceLoaded() {
		MapView mapView = MapViewTest.newMap();
		Markers markers = new Markers(mapView);
		// Coordinates are integers in 1/3600000 of a degree, so this is 121° east. Before the map
		// loads, size() stays 0 but getCenter already averages the queued points: (121 + 122) / 2
		// = 121.5°. The tolerance of 3600 units is 0.001°.
		markers.addItem(new OverlayItem(new GeoPoint(SHANGHAI.getLatitudeE6(), 121 * 3600000), "", ""));
		markers.addItem(new OverlayItem(new GeoPoint(SHANGHAI.getLatitudeE6(), 122 * 3600000), "", ""));
		assertEquals(0, markers.size());
		assertEquals(121.5 * 3600000, markers.getCenter().getLongitudeE6(), 3600);
		assertEquals(SHANGHAI.getLatitudeE6(), markers.getCenter().getLatitudeE6(), 3600);

		// Once the map has loaded, the two queued items are added.
		idle(200);
		assertEquals(2, markers.size());
	}

	@Test
	public void markerImageBytesReadFromAStreamStayWhole() {
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		// A half-transparent colour puts alpha into the PNG. Turning the bytes into a stream and
		// back must return an identical array.
		bitmap.eraseColor(0x80FF2020);
		byte[] png = NIImageFormat.Bitmap2Bytes(bitmap);

		assertArrayEquals(png, NIImageFormat.InputStream2Bytes(NIImageFormat.Byte2InputStream(png)));
	}

	@Test
	public void longPressBesideDraggableMarkersDragsNone() {
		MapView mapView = loadedMap();
		Markers markers = new Markers(mapView);
		markers.setSupportDragEnable(true);
		add(markers, mapView, 100, 100);
		long time = SystemClock.uptimeMillis();
		// The touch goes down at (250, 350), far from the marker at (100, 100), and is held for
		// 1500 ms as a long press. Drag mode must stay off because no marker was under the finger.
		GestureTest.touch(mapView, MotionEvent.ACTION_DOWN, 250, 350, time);
		idle(1500);
		GestureTest.touch(mapView, MotionEvent.ACTION_UP, 250, 350, time + 1500);
		assertFalse(markers.getMoveEnable());
	}

	@Test
	public void popupShowsTapsAndHides() {
		MapView mapView = loadedMap();
		final int[][] clicked = { null };
		PopupOverlay popup = new PopupOverlay(mapView, new PopupClickListener() {
			public void onClickedPopup(int[] indexes) {
				clicked[0] = indexes;
			}
		});
		mapView.getOverlays().add(popup);
		// The 60 × 30 popup is shown at the point under (160, 200) with an offset of 10. The click
		// at y = 185 is chosen to land inside the image above that point, and it reports index 0.
		popup.showPopup(Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888), mapView.getProjection().fromPixels(160, 200), 10);
		assertEquals(1, popup.size());
		click(mapView, 160, 185);
		assertArrayEquals(new int[] { 0 }, clicked[0]);
		popup.hidePop();
		assertEquals(0, popup.size());
	}

	@Test
	public void graphicsDrawLinesPolygonsAndCircles() {
		MapView mapView = loadedMap();
		GraphicsOverlay graphics = new GraphicsOverlay(mapView);
		GeoPoint a = mapView.getProjection().fromPixels(10, 10), b = mapView.getProjection().fromPixels(200, 300);
		Geometry line = new Geometry();
		line.setPolyLine(new GeoPoint[] { a, b });
		Symbol lineSymbol = new Symbol();
		lineSymbol.setLineSymbol(new Symbol.Color(255, 255, 0, 0), 4);
		Graphic lineGraphic = new Graphic(line, lineSymbol);
		// Each setData draws its graphic. The engine item is found under the graphic's hashCode.
		graphics.setData(lineGraphic);
		Geometry polygon = new Geometry();
		polygon.setPolygon(new GeoPoint[] { a, b, SHANGHAI });
		Symbol surface = new Symbol();
		Symbol.Color edge = new Symbol.Color(255, 0, 0, 255);
		// The asserts below show how these values land: the second number becomes linewidth, and
		// the Stroke gives strokeWidth 3 and strokeColor equal to edge.toInt().
		surface.setSurface(new Symbol.Color(80, 0, 255, 0), 1, 2, new Symbol.Stroke(3, edge));
		Graphic polygonGraphic = new Graphic(polygon, surface);
		graphics.setData(polygonGraphic);
		Geometry circle = new Geometry();
		// The circle's radius of 500 is stored in radiusORpixel.
		circle.setCircle(a, 500);
		Graphic circleGraphic = new Graphic(circle, lineSymbol);
		graphics.setData(circleGraphic);

		GraphicsOverlayItem drawn = (GraphicsOverlayItem) MapEngine.item(polygonGraphic.hashCode());
		assertEquals(GraphicsOverlayItem.POLYGON, drawn.type);
		assertEquals(3, drawn.geoPoints.size());
		assertEquals(2, drawn.linewidth);
		assertEquals(edge.toInt(), drawn.strokeColor);
		assertEquals(3, drawn.strokeWidth);
		assertEquals(500, ((GraphicsOverlayItem) MapEngine.item(circleGraphic.hashCode())).radiusORpixel);

		// Changing the geometry and calling updateData redraws the line with 3 points.
		// removeGraphic by id then removes the engine item.
		line.setPolyLine(new GeoPoint[] { a, b, SHANGHAI });
		graphics.updateData(lineGraphic);
		assertEquals(3, ((GraphicsOverlayItem) MapEngine.item(lineGraphic.hashCode())).geoPoints.size());
		graphics.removeGraphic(lineGraphic.getID());
		assertNull(MapEngine.item(lineGraphic.hashCode()));
	}

	@Test
	public void graphicRemovedWhileItsUpdateWaitsForTheMapLeavesIt() {
		MapView mapView = loadedMap();
		GraphicsOverlay graphics = new GraphicsOverlay(mapView);
		Geometry line = new Geometry();
		line.setPolyLine(new GeoPoint[] { SHANGHAI, mapView.getProjection().fromPixels(10, 10) });
		Symbol symbol = new Symbol();
		symbol.setLineSymbol(new Symbol.Color(255, 255, 0, 0), 4);
		Graphic graphic = new Graphic(line, symbol);
		graphics.setData(graphic);
		ViewGroup parent = (ViewGroup) mapView.getParent();
		// The update is requested while the map is detached, and the graphic is removed before the
		// map is reattached. After the looper runs, the engine must still have no item, so the
		// deferred update must not bring the graphic back.
		parent.removeView(mapView);
		graphics.updateData(graphic);
		graphics.removeGraphic(graphic.getID());
		parent.addView(mapView);
		idle(200);
		assertNull(MapEngine.item(graphic.hashCode()));
	}

	@Test
	public void textAndGroundImagesAreDrawn() {
		MapView mapView = loadedMap();
		TextOverlay texts = new TextOverlay(mapView);
		TextItem text = new TextItem();
		text.text = "天安门";
		text.fontSize = 20;
		text.fontColor = new Symbol.Color(255, 0, 0, 0);
		text.bgColor = new Symbol.Color(0, 255, 255, 255);
		text.pt = SHANGHAI;
		text.align = TextItem.ALIGN_CENTER;
		texts.addText(text);
		// addText puts an OverlayItem into mAllItems. Its engine item carries a rendered bitmap
		// that is wider and taller than zero.
		MapOverlayItem label = (MapOverlayItem) MapEngine.item(((OverlayItem) texts.mAllItems.get(0)).hashCode());
		assertTrue(label.MakWidth > 0 && ((Bitmap) label.pMarker).getHeight() > 0);
		TextItem other = new TextItem();
		other.text = "天安门广场";
		other.fontSize = 20;
		other.fontColor = text.fontColor;
		other.bgColor = text.bgColor;
		other.pt = SHANGHAI;
		texts.addText(other);
		// Removing the first text deletes only its engine item, and the other text stays drawn. A
		// second removal of the same text returns false.
		assertTrue(texts.removeText(text));
		assertNull(MapEngine.item(label.hashCode));
		assertNotNull(MapEngine.item(((OverlayItem) texts.mAllItems.get(0)).hashCode()));
		assertEquals(Arrays.asList(other), texts.getAllText());
		assertFalse(texts.removeText(text));

		GroundOverlay grounds = new GroundOverlay(mapView);
		GeoPoint leftBottom = mapView.getProjection().fromPixels(0, 400);
		Ground ground = new Ground(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888), leftBottom, SHANGHAI);
		// The engine item keeps the Ground's corners as lon/lat in the same integer units.
		grounds.addGround(ground);
		GroundOverlayItem drawn = (GroundOverlayItem) MapEngine.item(ground.hashCode());
		assertEquals(leftBottom.getLongitudeE6(), drawn.leftBottom.lon);
		assertEquals(SHANGHAI.getLatitudeE6(), drawn.rightTop.lat);
		grounds.removeGround(ground);
		assertNull(MapEngine.item(ground.hashCode()));
	}

	@Test
	public void groundsWithoutAnImageOrAnchoredAtACornerAreDrawn() {
		MapView mapView = loadedMap();
		GroundOverlay grounds = new GroundOverlay(mapView);
		Ground ground = new Ground(null, mapView.getProjection().fromPixels(0, 400), SHANGHAI);
		grounds.addGround(ground);
		// With a (0, 0) anchor, setPosition makes SHANGHAI the left-bottom corner, within 100
		// units. The 1000 × 500 size puts the right-top corner to the east and north. A ground
		// with a null image is still drawn.
		ground.setAnchor(0, 0);
		ground.setPosition(SHANGHAI, 1000, 500);
		grounds.updateGround(ground);
		GroundOverlayItem drawn = (GroundOverlayItem) MapEngine.item(ground.hashCode());
		assertEquals(SHANGHAI.getLongitudeE6(), drawn.leftBottom.lon, 100);
		assertEquals(SHANGHAI.getLatitudeE6(), drawn.leftBottom.lat, 100);
		assertTrue(drawn.rightTop.lon > drawn.leftBottom.lon && drawn.rightTop.lat > drawn.leftBottom.lat);
	}

	@Test
	public void myLocationIsShownAndFollowed() {
		MapView mapView = loadedMap();
		MyLocationOverlay myLocation = new MyLocationOverlay(mapView);
		mapView.getOverlays().add(myLocation);
		// In FOLLOWING mode, setData recentres the map on the location. The overlay then holds 3
		// items, and a GraphicsOverlay is inserted right after it in the map's list.
		myLocation.setLocationMode(MyLocationOverlay.LocationMode.FOLLOWING);
		LocationData data = new LocationData();
		data.pt = SHANGHAI;
		data.accuracy = 50;
		myLocation.setData(data);
		assertEquals(SHANGHAI, mapView.getMapCenter());
		assertEquals(3, myLocation.size());
		assertTrue(mapView.getOverlays().get(1) instanceof GraphicsOverlay);
		myLocation.destroy();
	}

	@Test
	public void destroyedMyLocationTakesItsAccuracyCircleAlong() {
		MapView mapView = loadedMap();
		MyLocationOverlay myLocation = new MyLocationOverlay(mapView);
		LocationData data = new LocationData();
		data.pt = SHANGHAI;
		data.accuracy = 50;
		myLocation.setData(data);
		// The private accuracy circle is read by reflection. This overlay was never added to the
		// map, yet after destroy the map's list must be empty and the circle undrawn.
		Graphic circle = ReflectionHelpers.getField(myLocation, "mAccuracyCircleGraphic");
		myLocation.destroy();
		assertTrue(mapView.getOverlays().isEmpty());
		assertNull(MapEngine.item(circle.hashCode()));
	}

	@Test
	public void poisAreMarkedFromTheirShapeAndShownTogether() {
		MapView mapView = loadedMap();
		PoiOverlay pois = new PoiOverlay((Activity) mapView.getContext(), mapView);
		POIInfo poi = new POIInfo();
		poi.name = "东方明珠";
		poi.dgeo = new Geo();
		// The geometry is a WKT point, written longitude first. It is parsed into the item's
		// GeoPoint, which here equals SHANGHAI.
		poi.dgeo.value = "POINT(121.4737 31.2304)";
		pois.setData(new ArrayList(Arrays.asList(poi)));
		assertEquals(SHANGHAI, ((OverlayItem) pois.mAllItems.get(0)).getPoint());
		pois.animateTo();
		assertEquals(SHANGHAI, mapView.getMapCenter());
	}

	static POIInfo poi(String name, String point) {
		POIInfo poi = new POIInfo();
		poi.name = name;
		poi.dgeo = new Geo();
		poi.dgeo.value = point;
		return poi;
	}

	@Test
	public void newPoiDataReplacesTheMarkedPois() {
		MapView mapView = loadedMap();
		PoiOverlay pois = new PoiOverlay((Activity) mapView.getContext(), mapView);
		// Each setData replaces the earlier items and removes their engine items. setClusterData
		// replaces them the same way.
		pois.setData(new ArrayList(Arrays.asList(poi("东方明珠", "POINT(121.4737 31.2304)"))));
		OverlayItem first = (OverlayItem) pois.mAllItems.get(0);
		pois.setData(new ArrayList(Arrays.asList(poi("外滩", "POINT(121.4905 31.2400)"))));
		OverlayItem second = (OverlayItem) pois.mAllItems.get(0);
		assertEquals(1, pois.mAllItems.size());
		assertNull(MapEngine.item(first.hashCode()));
		pois.setClusterData(new ArrayList(Arrays.asList(poi("人民广场", "POINT(121.4737 31.2304)"))));
		assertEquals(1, pois.mAllItems.size());
		assertNull(MapEngine.item(second.hashCode()));
		assertEquals("人民广场", ((OverlayItem) pois.mAllItems.get(0)).getTitle());
	}

	@Test
	public void leadingLineJoinsAPointToTheScreen() {
		MapView mapView = loadedMap();
		LeadingLineOverlay leading = new LeadingLineOverlay(mapView);
		leading.setLineSymbol(new Symbol.Color(255, 0, 0, 0), 3);
		// The line joins a geo point to a fixed screen point. update() returns a positive value,
		// and the engine draws a LEADINGLINE with 2 points.
		leading.setLine(SHANGHAI, new Point(100, 200));
		assertTrue(leading.update() > 0);
		Graphic line = ReflectionHelpers.getField(leading, "mGraphic");
		GraphicsOverlayItem drawn = (GraphicsOverlayItem) MapEngine.item(line.hashCode());
		assertEquals(GraphicsOverlayItem.LEADINGLINE, drawn.type);
		assertEquals(2, drawn.geoPoints.size());
	}

	@Test
	public void nearbyMarkersCluster() {
		MapView mapView = loadedMap();
		Markers markers = new Markers(mapView);
		// Three markers lie within 10 px of each other and one lies far away. With
		// minimumClusterSize 2, refresh() must call the calculator once, for one cluster of 3. The
		// far marker stays alone.
		OverlayItem first = add(markers, mapView, 150, 200);
		add(markers, mapView, 155, 205);
		add(markers, mapView, 160, 200);
		add(markers, mapView, 50, 400);
		final List<MarkerCluster> drawn = new ArrayList<MarkerCluster>();
		MarkerClusterOption option = new MarkerClusterOption();
		option.minimumClusterSize = 2;
		option.setMarkerClusterCalculator(new MarkerClusterCalculator() {
			public ClusterIconInfo calculate(MarkerCluster cluster, int numStyles) {
				drawn.add(cluster);
				return null;
			}
		});
		markers.setMarkerClusterOption(option);
		markers.setMarkerClusterEnable(true);
		mapView.refresh();
		assertEquals(1, drawn.size());
		assertEquals(3, drawn.get(0).markerIDs.length);
		// Cluster member IDs are the items' hash codes, starting with the first added.
		assertEquals(first.hashCode(), drawn.get(0).markerIDs[0]);
		// A tap inside the cluster reaches the MarkerCluster overload with the same IDs.
		click(mapView, 155, 202);
		assertArrayEquals(drawn.get(0).markerIDs, markers.cluster.markerIDs);
	}
}

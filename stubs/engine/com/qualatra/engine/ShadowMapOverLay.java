// Stand-in for the native engine library navinfoMapSDK: the marker layers of MapOverLay.
package com.qualatra.engine;

import android.graphics.Rect;

import com.qualatra.engine.MapEngine.Camera;
import com.qualatra.engine.MapEngine.Layer;
import com.qualatra.sdk.mapnavictrl.Position;
import com.qualatra.sdk.mapoverlay.MapOverLay;
import com.qualatra.sdk.mapoverlay.MapOverlayItem;
import com.qualatra.sdk.mapoverlay.MarkerCluster;
import com.qualatra.sdk.mapoverlay.MarkerClusterOption;
import com.qualatra.sdk.mapshell.BaseGeoPoint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each overlay as a Layer in MapEngine's handle table, with markers keyed by their hashCode
 * field, so adding an item whose hash is already stored replaces it. Shown markers are projected
 * to pixels through the Camera of the layer's map unless they carry screen positions, and both hit
 * testing and clustering work on those pixel positions. A marker joins the first group whose first
 * member lies within one grid size, scaled by density, on both axes, and groups below the option's
 * minimum size are dropped. Bounds use integer lat/lon, and an empty layer gives the camera centre
 * or a zero span.
 */
@Implements(MapOverLay.class)
public class ShadowMapOverLay {

	private static Layer l(int handle) {
		return MapEngine.layer(handle);
	}

	private static List<MapOverlayItem> shown(Layer layer) {
		List<MapOverlayItem> list = new ArrayList<MapOverlayItem>();
		for (Object o : layer.items.values())
			if (layer.shown && ((MapOverlayItem) o).visiable)
				list.add((MapOverlayItem) o);
		return list;
	}

	private static double[] screen(Layer layer, MapOverlayItem item) {
		return item.bscrpos ? new double[] { item.scrCenter.x, item.scrCenter.y }
				: MapEngine.camera(layer.map).toPixels(item.posCenter.lat, item.posCenter.lon);
	}

	/** Markers close together on screen (one grid cell of the cluster option) drawn as one cluster. */
	static List<MarkerCluster> clusters(Layer layer) {
		MarkerClusterOption option = (MarkerClusterOption) layer.option;
		double grid = option.gridSize * layer.density;
		List<List<MapOverlayItem>> groups = new ArrayList<List<MapOverlayItem>>();
		for (MapOverlayItem item : shown(layer)) {
			List<MapOverlayItem> into = null;
			for (List<MapOverlayItem> group : groups) {
				double[] a = screen(layer, group.get(0)), b = screen(layer, item);
				if (into == null && Math.abs(a[0] - b[0]) <= grid && Math.abs(a[1] - b[1]) <= grid)
					into = group;
			}
			if (into == null)
				groups.add(into = new ArrayList<MapOverlayItem>());
			into.add(item);
		}
		List<MarkerCluster> clusters = new ArrayList<MarkerCluster>();
		for (List<MapOverlayItem> group : groups) {
			if (group.size() < option.minimumClusterSize)
				continue;
			MarkerCluster cluster = new MarkerCluster();
			cluster.markerIDs = new int[group.size()];
			cluster.center = new BaseGeoPoint();
			for (int i = 0; i < group.size(); i++) {
				cluster.markerIDs[i] = group.get(i).hashCode;
				cluster.center.lat += group.get(i).posCenter.lat / group.size();
				cluster.center.lon += group.get(i).posCenter.lon / group.size();
			}
			clusters.add(cluster);
		}
		return clusters;
	}

	/** lat/lon bounds of the markers: minLat, minLon, maxLat, maxLon. */
	private static int[] bounds(Iterable<?> positions) {
		int[] b = { Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE };
		for (Object o : positions) {
			Position p = o instanceof MapOverlayItem ? ((MapOverlayItem) o).posCenter : (Position) o;
			b[0] = Math.min(b[0], p.lat);
			b[1] = Math.min(b[1], p.lon);
			b[2] = Math.max(b[2], p.lat);
			b[3] = Math.max(b[3], p.lon);
		}
		return b;
	}

	@Implementation
	protected static int MapOverLayCreate(int mapNaviCtrl, int priority) {
		return MapEngine.put(new Layer(mapNaviCtrl));
	}

	@Implementation
	protected static void MapOverLayDestroy(int handle) {
		MapEngine.handles.remove(handle);
	}

	@Implementation
	protected static void MapAddOverLayItem(int handle, MapOverlayItem item) {
		l(handle).items.put(item.hashCode, item);
	}

	@Implementation
	protected static boolean MapUpdateOverLayItem(int handle, MapOverlayItem item) {
		return l(handle).items.put(item.hashCode, item) != null;
	}

	@Implementation
	protected static boolean MapUpdateOverLayItemPosition(int handle, MapOverlayItem item) {
		return MapUpdateOverLayItem(handle, item);
	}

	@Implementation
	protected static boolean MapRemoveOverLayItem(int handle, int hash) {
		return l(handle).items.remove(hash) != null;
	}

	@Implementation
	protected static void MapRemoveAllOverLayItem(int handle) {
		l(handle).items.clear();
	}

	@Implementation
	protected static int MapGetOverLayItemCount(int handle) {
		return l(handle).items.size();
	}

	@Implementation
	protected static void MapOverlaySetStatus(int handle, boolean status) {
		l(handle).shown = status;
	}

	/** Hashes of the shown markers whose image covers the point (x, y), or the rect from it, topmost first. */
	@Implementation
	protected static int[] MapGetFocusOverLayItem(int handle, int x, int y, int width, int height) {
		Layer layer = l(handle);
		Rect touch = new Rect(x, y, x + Math.max(width, 0), y + Math.max(height, 0));
		List<MapOverlayItem> items = shown(layer);
		List<Integer> hits = new ArrayList<Integer>();
		for (int i = items.size() - 1; i >= 0; i--) {
			MapOverlayItem item = items.get(i);
			double[] p = screen(layer, item);
			int left = (int) Math.round(p[0] - item.anchorX * item.MakWidth);
			int top = (int) Math.round(p[1] - item.anchorY * item.MakHeight);
			if (Rect.intersects(touch, new Rect(left, top, left + item.MakWidth, top + item.MakHeight)))
				hits.add(item.hashCode);
		}
		int[] result = new int[hits.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = hits.get(i);
		return result;
	}

	@Implementation
	protected static MarkerCluster MapGetFocusMakerCluster(int handle, int x, int y, int width, int height) {
		Layer layer = l(handle);
		if (!layer.clustered || layer.option == null)
			return null;
		double half = ((MarkerClusterOption) layer.option).gridSize * layer.density / 2;
		for (MarkerCluster cluster : clusters(layer)) {
			double[] p = MapEngine.camera(layer.map).toPixels(cluster.center.lat, cluster.center.lon);
			if (Math.abs(p[0] - x) <= half && Math.abs(p[1] - y) <= half)
				return cluster;
		}
		return null;
	}

	@Implementation
	protected static void MapOverLaySetMarkerClusterOption(int handle, MarkerClusterOption option, float density) {
		l(handle).option = option;
		l(handle).density = density;
	}

	@Implementation
	protected static void MapOverLaySetMarkerClusterEnable(int handle, boolean enable) {
		l(handle).clustered = enable;
	}

	@Implementation
	protected static Position MapGetOverLayCenter(int handle) {
		Position center = new Position();
		Camera camera = MapEngine.camera(l(handle).map);
		int[] b = bounds(l(handle).items.values());
		center.lat = l(handle).items.isEmpty() ? camera.lat : b[0] + (b[2] - b[0]) / 2;
		center.lon = l(handle).items.isEmpty() ? camera.lon : b[1] + (b[3] - b[1]) / 2;
		return center;
	}

	@Implementation
	protected static int MapGetOverLayLatSpan(int handle) {
		int[] b = bounds(l(handle).items.values());
		return l(handle).items.isEmpty() ? 0 : b[2] - b[0];
	}

	@Implementation
	protected static int MapGetOverLayLonSpan(int handle) {
		int[] b = bounds(l(handle).items.values());
		return l(handle).items.isEmpty() ? 0 : b[3] - b[1];
	}

	/** Writes the centre of the points to center and returns the zoom level that shows them all. */
	@Implementation
	protected static int getZoomToShowAllPoi(int handle, ArrayList points, Position center) {
		int[] b = bounds(points);
		center.lat = b[0] + (b[2] - b[0]) / 2;
		center.lon = b[1] + (b[3] - b[1]) / 2;
		Camera camera = MapEngine.camera(l(handle).map);
		return (int) camera.fit(center.lat, b[2] - b[0], b[3] - b[1], camera.width, camera.height);
	}
}

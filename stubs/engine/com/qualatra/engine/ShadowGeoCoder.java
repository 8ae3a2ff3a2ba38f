// Stand-in for navinfoMapSDK's search client and the online search server behind it:
// geocoding (address to point, over the admin areas and POIs of the search data) and
// reverse geocoding (point to address, POIs within 1 km, else the nearest county within 50 km).
package com.qualatra.engine;

import com.qualatra.sdk.mapapi.search.core.GeoCodeObj;
import com.qualatra.sdk.mapapi.search.core.POI;
import com.qualatra.sdk.mapapi.search.geocode.GeoCodeResult;
import com.qualatra.sdk.mapapi.search.geocode.GeoCoder;
import com.qualatra.sdk.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(GeoCoder.class)
public class ShadowGeoCoder {

	private static final double POI_RANGE = 1000, REGION_RANGE = 50000;

	@RealObject
	private GeoCoder geoCoder;

	@Implementation
	protected boolean geoCodeFromJNI(int obj, String address) {
		GeoCodeResult res = new GeoCodeResult();
		res.geos = new ArrayList();
		if (address == null || address.isEmpty()) {
			res.status = 1;
		} else {
			List<GeoCodeObj> found = new ArrayList<GeoCodeObj>();
			for (List<JSONObject> path : SearchData.adminPaths()) {
				JSONObject area = path.get(path.size() - 1);
				add(found, address, area.optString("name"), area.optString("geo"), SearchData.fullName(path), path);
			}
			for (JSONObject poi : SearchData.list("pois")) {
				List<JSONObject> path = SearchData.adminPath(poi.optString("admin"));
				add(found, address, poi.optString("name"), poi.optString("geo"),
						SearchData.fullName(path) + poi.optString("address"), path);
			}
			found.sort(Comparator.comparingDouble(geo -> -geo.confidence));
			res.geos.addAll(found);
		}
		ReflectionHelpers.callInstanceMethod(geoCoder, "getGeoCodeResultCallback",
				ClassParameter.from(GeoCodeResult.class, res));
		return true;
	}

	private static void add(List<GeoCodeObj> found, String query, String name, String wkt, String address,
			List<JSONObject> path) {
		double confidence = Math.max(match(query, name), match(query, address));
		if (confidence > 0) {
			GeoCodeObj geo = new GeoCodeObj();
			geo.name = name;
			geo.point = SearchData.geoPoint(SearchData.latLon(wkt));
			geo.address = address;
			geo.confidence = confidence;
			geo.coms = SearchData.components(path);
			found.add(geo);
		}
	}

	/** 一方含另一方时为短长之比，否则为0 */
	private static double match(String a, String b) {
		return a.contains(b) || b.contains(a) ? (double) Math.min(a.length(), b.length())
				/ Math.max(a.length(), b.length()) : 0;
	}

	@Implementation
	protected boolean reverseGeoCodeFromJNI(int obj, double lat, double lon) {
		final double[] point = { lat, lon };
		ReverseGeoCodeResult res = new ReverseGeoCodeResult();
		res.point = SearchData.geoPoint(point);
		res.coms = new ArrayList();
		res.pois = new ArrayList();
		List<JSONObject> near = new ArrayList<JSONObject>();
		for (JSONObject poi : SearchData.list("pois")) {
			if (SearchData.distance(point, poi) <= POI_RANGE) {
				near.add(poi);
			}
		}
		near.sort(Comparator.comparingDouble(poi -> SearchData.distance(point, poi)));
		for (JSONObject poi : near) {
			POI p = new POI();
			p.name = poi.optString("name");
			p.distance = SearchData.distance(point, poi);
			p.direction = SearchData.direction(point, SearchData.latLon(poi.optString("geo")));
			res.pois.add(p);
		}
		List<JSONObject> path = new ArrayList<JSONObject>();
		if (!near.isEmpty()) {
			path = SearchData.adminPath(near.get(0).optString("admin"));
		} else {
			double nearest = REGION_RANGE;
			for (List<JSONObject> county : SearchData.adminPaths()) {
				if (county.size() == 3 && SearchData.distance(point, county.get(2)) <= nearest) {
					nearest = SearchData.distance(point, county.get(2));
					path = county;
				}
			}
		}
		if (!path.isEmpty()) {
			res.coms.addAll(SearchData.components(path));
			res.address = SearchData.fullName(path) + (near.isEmpty() ? "" : near.get(0).optString("address"));
		}
		ReflectionHelpers.callInstanceMethod(geoCoder, "getReverseGeoCodeResultCallback",
				ClassParameter.from(ReverseGeoCodeResult.class, res));
		return true;
	}
}

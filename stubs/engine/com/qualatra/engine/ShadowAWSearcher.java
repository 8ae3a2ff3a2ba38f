// Stand-in for navinfoMapSDK's search client and the online search server behind it:
// keyword and parameter (AW) search over the POIs of the search data.
// Parameters: keyword (in name, address or kind names), kind (kind code), region (admin code
// or name), location ("经度,纬度" in degrees: sorts by distance) and radius (metres, with location).
package com.qualatra.engine;

import com.qualatra.sdk.mapapi.search.awsearch.AWSearchParam;
import com.qualatra.sdk.mapapi.search.awsearch.AWSearchResult;
import com.qualatra.sdk.mapapi.search.awsearch.AWSearcher;
import com.qualatra.sdk.mapapi.search.core.AdminRegion;
import com.qualatra.sdk.mapapi.search.core.Geo;
import com.qualatra.sdk.mapapi.search.core.Kind;
import com.qualatra.sdk.mapapi.search.core.POIGeoType;
import com.qualatra.sdk.mapapi.search.core.POIInfo;
import com.qualatra.sdk.mapapi.search.core.POIType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(AWSearcher.class)
public class ShadowAWSearcher {

	@RealObject
	private AWSearcher searcher;

	@Implementation
	protected boolean searchFromJNI(int obj, AWSearchParam[] params, int pageCapacity, int pageNum) {
		long begin = System.currentTimeMillis();
		Map<String, String> p = new HashMap<String, String>();
		for (AWSearchParam param : params) {
			p.put(param.paramName, param.paramValue);
		}
		String keyword = p.get("keyword"), kind = p.get("kind"), region = p.get("region");
		String[] location = p.containsKey("location") ? p.get("location").split(",") : null;
		double[] centre = location == null ? null
				: new double[] { Double.parseDouble(location[1]), Double.parseDouble(location[0]) };
		double radius = p.containsKey("radius") ? Double.parseDouble(p.get("radius")) : 0;
		AWSearchResult res = new AWSearchResult();
		res.pois = new ArrayList();
		if (keyword == null && kind == null && region == null && centre == null) {
			res.status = 1;
		} else {
			List<POIInfo> found = new ArrayList<POIInfo>();
			for (JSONObject poi : SearchData.list("pois")) {
				List<String> kindNames = kindNames(poi.optString("kind"));
				if ((kind == null || kind.equals(poi.optString("kind")))
						&& (region == null || SearchData.inArea(poi.optString("admin"), region))
						&& (keyword == null || poi.optString("name").contains(keyword)
								|| poi.optString("address").contains(keyword)
								|| String.join(",", kindNames).contains(keyword))) {
					POIInfo info = poiInfo(poi, kindNames, centre);
					if (centre == null || radius <= 0 || info.distance <= radius) {
						found.add(info);
					}
				}
			}
			if (centre != null) {
				found.sort(Comparator.comparingDouble(info -> info.distance));
			}
			res.total = found.size();
			int capacity = pageCapacity > 0 ? pageCapacity : 10;
			int from = Math.min(Math.max(pageNum, 0) * capacity, found.size());
			res.pois.addAll(found.subList(from, Math.min(from + capacity, found.size())));
		}
		res.time = System.currentTimeMillis() - begin;
		ReflectionHelpers.callInstanceMethod(searcher, "getAWSearchResultCallback",
				ClassParameter.from(AWSearchResult.class, res));
		return true;
	}

	/** 类型编码对应的小类、中类、大类名称 */
	private static List<String> kindNames(String code) {
		List<String> names = new ArrayList<String>();
		for (JSONObject s : SearchData.list("kinds")) {
			for (JSONObject p : SearchData.list(s.optJSONArray("pkinds"))) {
				for (JSONObject k : SearchData.list(p.optJSONArray("kinds"))) {
					if (k.optString("code").equals(code)) {
						names.add(k.optString("name"));
						names.add(p.optString("name"));
						names.add(s.optString("name"));
					}
				}
			}
		}
		return names;
	}

	private static POIInfo poiInfo(JSONObject poi, List<String> kindNames, double[] centre) {
		POIInfo info = new POIInfo();
		info.id = poi.optString("id");
		info.name = poi.optString("name");
		info.address = poi.optString("address");
		info.flag = POIType.GENERAL;
		info.geo = new Geo();
		info.geo.type = POIGeoType.POINT;
		info.geo.value = poi.optString("geo");
		info.dgeo = info.geo;
		info.kind = new Kind();
		info.kind.code = poi.optString("kind");
		info.kind.name = kindNames.isEmpty() ? null : kindNames.get(0);
		if (centre != null) {
			info.distance = SearchData.distance(centre, SearchData.latLon(info.geo.value));
		}
		List<JSONObject> path = SearchData.adminPath(poi.optString("admin"));
		if (path.size() == 3) {
			info.ar = new AdminRegion();
			info.ar.provname = path.get(0).optString("name");
			info.ar.provcode = path.get(0).optString("code");
			info.ar.cityname = path.get(1).optString("name");
			info.ar.citycode = path.get(1).optString("code");
			info.ar.distname = path.get(2).optString("name");
			info.ar.distcode = path.get(2).optString("code");
		}
		return info;
	}
}

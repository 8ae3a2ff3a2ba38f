// Stand-in for navinfoMapSDK's search client and the online search server behind it:
// bus transfer plans over the bus lines of the search data (one line per plan, walking at
// both ends), sorted by the request's BusSearchSortType.
package com.qualatra.engine;

import com.qualatra.sdk.mapapi.search.bus.BusSearchResult;
import com.qualatra.sdk.mapapi.search.bus.BusSearcher;
import com.qualatra.sdk.mapapi.search.core.Plan;
import com.qualatra.sdk.mapapi.search.core.Step;
import com.qualatra.sdk.mapapi.search.core.VehicleType;
import com.qualatra.sdk.mapapi.search.core.Walk;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(BusSearcher.class)
public class ShadowBusSearcher {

	/** 步行到站、离站的最远距离（米） */
	private static final double MAX_WALK = 1000;
	/** 步行、公交、地铁速度（米/秒） */
	private static final double WALK_SPEED = 1.25, BUS_SPEED = 5.5, SUBWAY_SPEED = 10;

	@RealObject
	private BusSearcher searcher;

	@Implementation
	protected boolean busSearchFromJNI(int obj, double startLatitude, double startLongitude, double endLatitude,
			double endLongitude, String city, boolean subway, final int sort) {
		double[] start = { startLatitude, startLongitude }, end = { endLatitude, endLongitude };
		BusSearchResult res = new BusSearchResult();
		res.startpoint = SearchData.geoPoint(start);
		res.endpoint = SearchData.geoPoint(end);
		res.plans = new ArrayList();
		if (city == null) {
			res.status = 1;
			res.errormsg = "缺少城市";
		} else {
			List<Plan> plans = new ArrayList<Plan>();
			for (JSONObject line : SearchData.list("buslines")) {
				boolean isSubway = "subway".equals(line.optString("type"));
				if (SearchData.inArea(line.optString("city"), city) && (subway || !isSubway)) {
					Plan plan = plan(line, isSubway, start, end);
					if (plan != null) {
						plans.add(plan);
					}
				}
			}
			plans.sort(Comparator.comparingDouble(plan -> sort == 1 ? plan.distance
					: sort == 3 ? step(plan).fwalk.dist + step(plan).ewalk.dist : plan.time));
			res.plans.addAll(plans);
			res.totals = plans.size();
		}
		ReflectionHelpers.callInstanceMethod(searcher, "getBusSearchResultCallback",
				ClassParameter.from(BusSearchResult.class, res));
		return true;
	}

	private static Step step(Plan plan) {
		return (Step) plan.steps.get(0);
	}

	/** 在离起点、终点最近的两站间乘坐该线路的方案；步行过远或同一站时为null */
	private static Plan plan(JSONObject line, boolean isSubway, double[] start, double[] end) {
		JSONArray ids = line.optJSONArray("stations");
		List<double[]> points = new ArrayList<double[]>();
		List<String> names = new ArrayList<String>();
		int on = 0, off = 0;
		for (int i = 0; i < ids.length(); i++) {
			JSONObject station = SearchData.find("busstations", ids.optString(i));
			points.add(SearchData.latLon(station.optString("geo")));
			names.add(station.optString("name"));
			on = SearchData.distance(start, points.get(i)) < SearchData.distance(start, points.get(on)) ? i : on;
			off = SearchData.distance(end, points.get(i)) < SearchData.distance(end, points.get(off)) ? i : off;
		}
		Step step = new Step();
		step.fwalk = new Walk();
		step.fwalk.dist = SearchData.distance(start, points.get(on));
		step.fwalk.dir = SearchData.direction(start, points.get(on));
		step.ewalk = new Walk();
		step.ewalk.dist = SearchData.distance(points.get(off), end);
		step.ewalk.dir = SearchData.direction(points.get(off), end);
		if (on == off || step.fwalk.dist > MAX_WALK || step.ewalk.dist > MAX_WALK) {
			return null;
		}
		step.vehicletype = isSubway ? VehicleType.SUBWAY : VehicleType.BUS;
		step.name = line.optString("name");
		step.startstation = names.get(on);
		step.endstation = names.get(off);
		step.stationcount = Math.abs(off - on);
		step.points = new ArrayList();
		for (int i = on, d = off > on ? 1 : -1; i != off + d; i += d) {
			step.points.add(SearchData.geoPoint(points.get(i)));
			step.distance += i == on ? 0 : SearchData.distance(points.get(i - d), points.get(i));
		}
		Plan plan = new Plan();
		plan.steps = new ArrayList();
		plan.steps.add(step);
		plan.distance = step.fwalk.dist + step.distance + step.ewalk.dist;
		plan.time = (int) ((step.fwalk.dist + step.ewalk.dist) / WALK_SPEED
				+ step.distance / (isSubway ? SUBWAY_SPEED : BUS_SPEED));
		return plan;
	}
}

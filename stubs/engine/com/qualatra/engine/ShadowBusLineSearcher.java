// Stand-in for navinfoMapSDK's search client and the online search server behind it:
// bus lines of the search data, by city and line id or name.
package com.qualatra.engine;

import com.qualatra.sdk.mapapi.search.busline.BusLineSearchResult;
import com.qualatra.sdk.mapapi.search.busline.BusLineSearcher;
import com.qualatra.sdk.mapapi.search.core.BusLine;
import com.qualatra.sdk.mapapi.search.core.BusLineStation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(BusLineSearcher.class)
public class ShadowBusLineSearcher {

	@RealObject
	private BusLineSearcher searcher;

	@Implementation
	protected boolean busLineSearchByIdFromJNI(int obj, String city, String id) {
		return search(city, id, true);
	}

	@Implementation
	protected boolean busLineSearchByNameFromJNI(int obj, String city, String name) {
		return search(city, name, false);
	}

	private boolean search(String city, String value, boolean byId) {
		BusLineSearchResult res = new BusLineSearchResult();
		res.lines = new ArrayList();
		if (city == null || value == null || value.isEmpty()) {
			res.status = 1;
			res.errormsg = "缺少城市或线路";
		} else {
			for (JSONObject line : SearchData.list("buslines")) {
				if (SearchData.inArea(line.optString("city"), city)
						&& (byId ? line.optString("id").equals(value) : line.optString("name").contains(value))) {
					res.lines.add(busLine(line));
				}
			}
			res.totals = res.lines.size();
		}
		ReflectionHelpers.callInstanceMethod(searcher, "getBusLineSearchResultCallback",
				ClassParameter.from(BusLineSearchResult.class, res));
		return true;
	}

	private static BusLine busLine(JSONObject line) {
		BusLine busLine = new BusLine();
		busLine.name = line.optString("name");
		busLine.price = line.optInt("price");
		busLine.preferentialtype = -1;
		busLine.ticketcal = 1;
		busLine.starttime = line.optString("starttime");
		busLine.endtime = line.optString("endtime");
		busLine.points = new ArrayList();
		busLine.stations = new ArrayList();
		JSONArray ids = line.optJSONArray("stations");
		for (int i = 0; i < ids.length(); i++) {
			JSONObject station = SearchData.find("busstations", ids.optString(i));
			BusLineStation lineStation = new BusLineStation();
			lineStation.location = SearchData.geoPoint(SearchData.latLon(station.optString("geo")));
			lineStation.name = station.optString("name");
			lineStation.index = i + 1;
			busLine.points.add(lineStation.location);
			busLine.stations.add(lineStation);
		}
		busLine.total = busLine.stations.size();
		return busLine;
	}
}

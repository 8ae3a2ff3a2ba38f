// Stand-in for navinfoMapSDK's search client and the online search server behind it:
// bus stations of the search data, by city and station id (the lines through it) or name.
package com.qualatra.engine;

import com.qualatra.sdk.mapapi.search.busstation.BusStationSearchByIdResult;
import com.qualatra.sdk.mapapi.search.busstation.BusStationSearchByNameResult;
import com.qualatra.sdk.mapapi.search.busstation.BusStationSearcher;
import com.qualatra.sdk.mapapi.search.core.BusStation;
import com.qualatra.sdk.mapapi.search.core.BusStationLine;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(BusStationSearcher.class)
public class ShadowBusStationSearcher {

	@RealObject
	private BusStationSearcher searcher;

	@Implementation
	protected boolean busStationSearchByIdFromJNI(int obj, String city, String id) {
		BusStationSearchByIdResult res = new BusStationSearchByIdResult();
		res.lines = new ArrayList();
		if (city == null || id == null) {
			res.status = 1;
			res.errormsg = "缺少城市或站点";
		} else {
			for (JSONObject line : SearchData.list("buslines")) {
				JSONArray stations = line.optJSONArray("stations");
				for (int i = 0; i < stations.length(); i++) {
					if (stations.optString(i).equals(id) && SearchData.inArea(line.optString("city"), city)) {
						BusStationLine stationLine = new BusStationLine();
						stationLine.id = line.optString("id");
						stationLine.name = line.optString("name");
						stationLine.order = i + 1;
						res.lines.add(stationLine);
					}
				}
			}
			res.totals = res.lines.size();
		}
		ReflectionHelpers.callInstanceMethod(searcher, "getBusStationSearchResultByIdCallback",
				ClassParameter.from(BusStationSearchByIdResult.class, res));
		return true;
	}

	@Implementation
	protected boolean busStationSearchByNameFromJNI(int obj, String city, String name) {
		BusStationSearchByNameResult res = new BusStationSearchByNameResult();
		res.stations = new ArrayList();
		if (city == null || name == null || name.isEmpty()) {
			res.status = 1;
			res.errormsg = "缺少城市或站点";
		} else {
			for (JSONObject station : SearchData.list("busstations")) {
				if (station.optString("name").contains(name) && SearchData.inArea(station.optString("city"), city)) {
					BusStation busStation = new BusStation();
					busStation.id = station.optString("id");
					busStation.name = station.optString("name");
					res.stations.add(busStation);
				}
			}
			res.totals = res.stations.size();
		}
		ReflectionHelpers.callInstanceMethod(searcher, "getBusStationSearchResultByNameCallback",
				ClassParameter.from(BusStationSearchByNameResult.class, res));
		return true;
	}
}

// Stand-in for navinfoMapSDK's search client and the online search server behind it:
// the rail station of the search data nearest to the request's location (within 50 km).
package com.qualatra.engine;

import com.qualatra.sdk.mapapi.search.rail.RailSearchResult;
import com.qualatra.sdk.mapapi.search.rail.RailSearcher;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Returns through the searcher's callback the "rail" station of SearchData nearest the request
 * within RANGE; with none in range, only status, userid and verid are set.
 */
@Implements(RailSearcher.class)
public class ShadowRailSearcher {

	private static final double RANGE = 50000;

	@RealObject
	private RailSearcher searcher;

	@Implementation
	protected boolean RailSearchFromJNI(int obj, String userid, String version, double lat, double lon) {
		double[] location = { lat, lon };
		RailSearchResult res = new RailSearchResult();
		res.status = "0";
		res.userid = userid;
		res.verid = version;
		double nearest = RANGE;
		for (JSONObject station : SearchData.list("rail")) {
			double[] point = SearchData.latLon(station.optString("geo"));
			if (SearchData.distance(location, station) <= nearest) {
				nearest = SearchData.distance(location, station);
				res.name = station.optString("name");
				res.scenicid = station.optInt("id");
				res.lat = point[0];
				res.lon = point[1];
			}
		}
		ReflectionHelpers.callInstanceMethod(searcher, "getRailSearchResultCallback",
				ClassParameter.from(RailSearchResult.class, res));
		return true;
	}
}

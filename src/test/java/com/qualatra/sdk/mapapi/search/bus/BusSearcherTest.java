/*
 * Tests for BusSearcher transit planning between two points in Beijing. The helper attaches a
 * listener, checks that busSearch() accepts the option, and destroys the searcher. It returns the
 * result caught by the listener, so the result must arrive before busSearch() returns. The tests
 * check the first step of each plan, with its vehicle, stations, point list and initial walk, and
 * how the subway flag, sort order, city and distance from any station change the plans and status.
 */
package com.qualatra.sdk.mapapi.search.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualatra.sdk.mapapi.search.core.BusSearchSortType;
import com.qualatra.sdk.mapapi.search.core.Plan;
import com.qualatra.sdk.mapapi.search.core.Step;
import com.qualatra.sdk.mapapi.search.core.VehicleType;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusSearcherTest {

	/** 公主坟、国贸附近 */
	private static final GeoPoint START = point(39.9075, 116.3100), END = point(39.9085, 116.4600);

	/**
	 * Degrees become integer units of 1/3600000 degree, truncated by the int cast.
	 */
	private static GeoPoint point(double lat, double lon) {
		return new GeoPoint((int) (lat * 3600000), (int) (lon * 3600000));
	}

	private static BusSearchResult search(BusSearchOption option) {
		final BusSearchResult[] got = new BusSearchResult[1];
		BusSearcher searcher = BusSearcher.newInstance();
		searcher.setOnGetBusSearchResultListener(res -> got[0] = res);
		assertTrue(searcher.busSearch(option));
		searcher.destroy();
		return got[0];
	}

	private static Step step(BusSearchResult res, int plan) {
		// Only the first step of the chosen plan is inspected.
		return (Step) ((Plan) res.plans.get(plan)).steps.get(0);
	}

	@Test
	public void busSearchGivesAPlanBetweenTheNearestStations() {
		BusSearchResult res = search(new BusSearchOption().start(START).end(END).city("北京市")
				.sort(BusSearchSortType.TIME_FIRST));

		assertEquals(0, res.status);
		assertEquals(1, res.totals);
		assertEquals(END, res.endpoint);
		Step step = step(res, 0);
		assertEquals(VehicleType.BUS, step.vehicletype);
		assertEquals("1路", step.name);
		assertEquals("公主坟", step.startstation);
		assertEquals("国贸", step.endstation);
		assertEquals(7, step.stationcount);
		assertEquals(8, step.points.size());
		// A first walk under 100 shows the start point lies next to the boarding station.
		assertTrue(step.fwalk.dist < 100);
	}

	@Test
	public void subwayJoinsThePlansThatSortByTime() {
		// The city may also be given by code. Turning on the subway adds a subway plan, and under
		// TIME_FIRST the faster subway plan comes first.
		BusSearchResult res = search(new BusSearchOption().start(START).end(END).city("110100").subway(true)
				.sort(BusSearchSortType.TIME_FIRST));

		assertEquals(2, res.totals);
		assertEquals("地铁1号线", step(res, 0).name);
		assertEquals("1路", step(res, 1).name);
		assertTrue(((Plan) res.plans.get(0)).time < ((Plan) res.plans.get(1)).time);
	}

	@Test
	public void farFromStationsGivesNoPlanAndNoCityABadStatus() {
		// A start far from every station still succeeds with status 0, but yields no plans.
		BusSearchResult res = search(new BusSearchOption().start(point(38.04, 114.54)).end(END).city("北京市")
				.subway(true).sort(BusSearchSortType.WALK_FIRST));
		assertEquals(0, res.status);
		assertEquals(0, res.plans.size());

		// Leaving out the city makes the search fail with status 1.
		res = search(new BusSearchOption().start(START).end(END).sort(BusSearchSortType.TIME_FIRST));
		assertEquals(1, res.status);
	}
}

/*
 * Exercises bus line search by id and by name. Each test makes a new searcher whose listener
 * stores its result in a one-slot array, then reads that slot straight after the search call, so
 * the result must already be delivered when the call returns.
 */
package com.qualatra.sdk.mapapi.search.busline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualatra.sdk.mapapi.search.core.BusLine;
import com.qualatra.sdk.mapapi.search.core.BusLineStation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusLineSearcherTest {

	/**
	 * Shared slot that every searcher's listener writes to; the second search in a test overwrites
	 * the first result.
	 */
	private final BusLineSearchResult[] got = new BusLineSearchResult[1];

	private BusLineSearcher searcher() {
		BusLineSearcher searcher = BusLineSearcher.newInstance();
		searcher.setOnGetBusLineSearchResultListener(res -> got[0] = res);
		return searcher;
	}

	@Test
	public void searchByIdGivesTheLineWithItsStations() {
		assertTrue(searcher().busLineSearchById(new BusLineSearchByIdOption().city("北京市").id("110100106")));

		assertEquals(1, got[0].totals);
		BusLine line = (BusLine) got[0].lines.get(0);
		assertEquals("106路", line.name);
		assertEquals(4, line.total);
		assertEquals(4, line.points.size());
		BusLineStation third = (BusLineStation) line.stations.get(2);
		assertEquals("东单路口西", third.name);
		assertEquals(3, third.index);
	}

	@Test
	public void searchByNameKeepsTheCityAndNeedsIt() {
		searcher().busLineSearchByName(new BusLineSearchByNameOption().city("110100").name("地铁"));
		assertEquals(1, got[0].totals);
		assertEquals("地铁1号线", ((BusLine) got[0].lines.get(0)).name);

		// Without a city the name search still calls back, but with status 1 and an empty line
		// list.
		searcher().busLineSearchByName(new BusLineSearchByNameOption().name("地铁"));
		assertEquals(1, got[0].status);
		assertEquals(0, got[0].lines.size());
	}
}

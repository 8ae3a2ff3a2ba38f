/*
 * Checks that the rail search maps a location to the nearest station and echoes back the caller's
 * user id and version.
 */
package com.qualatra.sdk.mapapi.search.rail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RailSearcherTest {

	/**
	 * Runs one search from decimal degrees, converted at 3,600,000 units per degree. It returns
	 * the result the listener stored before the call returned.
	 */
	private static RailSearchResult search(double lat, double lon) {
		final RailSearchResult[] got = new RailSearchResult[1];
		RailSearcher searcher = RailSearcher.newInstance();
		searcher.setOnGetRailSearchResultListener(res -> got[0] = res);
		assertTrue(searcher.railSearch(new RailSearchOption().setUserid("u1").setVersion("2")
				.setLocation(new GeoPoint((int) (lat * 3600000), (int) (lon * 3600000)))));
		return got[0];
	}

	@Test
	public void railSearchGivesTheNearestStation() {
		RailSearchResult res = search(39.8960, 116.3200);

		assertEquals("北京西站", res.name);
		assertEquals(2, res.scenicid);
		// The reported latitude is the station's own, not the query's 39.8960.
		assertEquals(39.8950, res.lat, 1e-9);
		assertEquals("u1", res.userid);
		assertEquals("2", res.verid);
	}

	@Test
	public void noStationNearGivesNoName() {
		assertNull(search(30.0, 100.0).name);
	}
}

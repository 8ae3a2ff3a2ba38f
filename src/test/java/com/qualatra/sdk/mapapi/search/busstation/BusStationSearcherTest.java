/*
 * Checks bus station search: searching by station id lists the lines passing through the station,
 * and searching by name lists the matching stations in the city. One anonymous listener sends each
 * kind of result to its own field, and both fields are read only after both calls have returned.
 */
package com.qualatra.sdk.mapapi.search.busstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualatra.sdk.mapapi.search.core.BusStation;
import com.qualatra.sdk.mapapi.search.core.BusStationLine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusStationSearcherTest {

	private BusStationSearchByIdResult byId;
	private BusStationSearchByNameResult byName;

	@Test
	public void searchByIdGivesTheLinesThroughAndByNameTheStationsInTheCity() {
		BusStationSearcher searcher = BusStationSearcher.newInstance();
		searcher.setOnGetBusStationSearchResultListener(new OnGetBusStationSearchResultListener() {
			public void onGetBusStationSearchByIdResult(BusStationSearchByIdResult result) {
				byId = result;
			}

			public void onGetBusStationSearchByNameResult(BusStationSearchByNameResult result) {
				byName = result;
			}
		});
		assertTrue(searcher.busStationSearchById(new BusStationSearchByIdOption().city("北京市").id("S06")));
		assertTrue(searcher.busStationSearchByName(new BusStationSearchByNameOption().city("北京市").name("东")));

		// Each result stays in its own field, so the id assertions are unaffected by the name
		// search that ran after it.
		assertEquals(2, byId.totals);
		BusStationLine line = (BusStationLine) byId.lines.get(1);
		assertEquals("106路", line.name);
		assertEquals(3, line.order);
		assertEquals(3, byName.totals);
		// With the name fragment 东, three stations match, and the second of them is S06, the
		// station searched by id above.
		assertEquals("S06", ((BusStation) byName.stations.get(1)).id);
		assertEquals("东四", ((BusStation) byName.stations.get(2)).name);
	}
}

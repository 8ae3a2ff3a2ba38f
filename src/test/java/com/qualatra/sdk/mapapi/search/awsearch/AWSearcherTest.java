/*
 * Tests for AWSearcher keyword, kind, region, location and radius searches. Each search goes
 * through AWSearchOption, built by chained param calls plus page size and number. The helper
 * registers a listener, checks that search() accepts the option, and destroys the searcher. It
 * returns the result caught by the listener, so the result must arrive before search() returns.
 * The results are POIInfo objects with name, address, kind code, WKT geometry and district.
 */
package com.qualatra.sdk.mapapi.search.awsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualatra.sdk.mapapi.search.core.POIInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AWSearcherTest {

	/** 王府井 */
	private static final String CENTRE = "116.4110,39.9150";

	private static AWSearchResult search(AWSearchOption option) {
		final AWSearchResult[] got = new AWSearchResult[1];
		AWSearcher searcher = AWSearcher.newInstance();
		searcher.setOnGetAWSearchResultListener(res -> got[0] = res);
		assertTrue(searcher.search(option));
		searcher.destroy();
		return got[0];
	}

	private static String name(AWSearchResult res, int i) {
		return ((POIInfo) res.pois.get(i)).name;
	}

	@Test
	public void keywordInRegionGivesMatchingPois() {
		// pageNum counts from 0, so this asks for the first page of up to 10.
		AWSearchResult res = search(new AWSearchOption().param("keyword", "停车场").param("region", "北京市")
				.pageCapacity(10).pageNum(0));

		assertEquals(0, res.status);
		assertEquals(3, res.total);
		assertEquals(3, res.pois.size());
		POIInfo poi = (POIInfo) res.pois.get(0);
		assertEquals("王府井停车场", poi.name);
		assertEquals("王府井大街88号", poi.address);
		assertEquals("2301", poi.kind.code);
		assertEquals("POINT(116.4104 39.9140)", poi.dgeo.value);
		assertEquals("东城区", poi.ar.distname);
	}

	@Test
	public void locationSortsByDistanceAndPagesTheTotal() {
		AWSearchResult res = search(new AWSearchOption().param("keyword", "停车场").param("location", CENTRE)
				.pageCapacity(2).pageNum(1));

		assertEquals(4, res.total);
		assertEquals(2, res.pois.size());
		assertEquals("中关村停车场", name(res, 0));
		assertEquals("陆家嘴停车场", name(res, 1));
		assertTrue(((POIInfo) res.pois.get(0)).distance > 10000);
	}

	@Test
	public void radiusKeepsPoisWithinItOfTheLocation() {
		// Combining kind, location and radius keeps only the 2 parking lots within 3000 of the
		// centre.
		AWSearchResult res = search(new AWSearchOption().param("kind", "2301").param("location", CENTRE)
				.param("radius", "3000").pageCapacity(10));

		assertEquals(2, res.total);
		assertEquals("王府井停车场", name(res, 0));
		assertEquals("朝阳门停车场", name(res, 1));
	}

	@Test
	public void repeatedParamKeepsLastValueAndIgnoredOnesNeverReachTheServer() {
		// The second keyword value replaces the first, so only the parking lot in 东城区 matches.
		AWSearchResult res = search(new AWSearchOption().param("keyword", "银行").param("keyword", "停车场")
				.param("region", "东城区").pageCapacity(10));
		assertEquals(1, res.total);
		assertEquals("王府井停车场", name(res, 0));

		// code and userid are dropped from the request. The search carries no usable condition and
		// reports status 1 with no POIs.
		res = search(new AWSearchOption().param("code", "2301").param("userid", "P003").pageCapacity(10));
		assertEquals(1, res.status);
		assertEquals(0, res.pois.size());
	}

	@Test
	public void paramsNamedLikePartOfAnIgnoredOneAreKept() {
		// Of three params, getParams keeps id and page in the order added. key is not kept.
		AWSearchParam[] params = new AWSearchOption().param("id", "P003").param("page", "1").param("key", "k")
				.getParams();

		assertEquals(2, params.length);
		assertEquals("id", params[0].paramName);
		assertEquals("page", params[1].paramName);
	}

	@Test
	public void noMatchGivesAnEmptyResult() {
		// A region with no matches is not an error: status stays 0 and the list is empty.
		AWSearchResult res = search(new AWSearchOption().param("keyword", "停车场").param("region", "廊坊市")
				.pageCapacity(10));

		assertEquals(0, res.status);
		assertEquals(0, res.total);
		assertEquals(0, res.pois.size());
	}
}

/*
 * Checks that the POI kind search returns its category tree, walking from the top level through
 * the middle level down to the leaf kinds and their codes.
 */
package com.qualatra.sdk.mapapi.search.poikind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualatra.sdk.mapapi.search.core.POIKind;
import com.qualatra.sdk.mapapi.search.core.POIPKind;
import com.qualatra.sdk.mapapi.search.core.POISKind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class POIKindSearcherTest {

	@Test
	public void searchGivesTheKindTree() {
		final POIKindSearchResult[] got = new POIKindSearchResult[1];
		POIKindSearcher searcher = POIKindSearcher.newInstance();
		searcher.setOnGetPOIKindSearchResultListener(res -> got[0] = res);
		assertTrue(searcher.search());

		// The tree has three levels: skinds hold pkinds, which hold kinds that carry codes. Index
		// 1 at the top level is the traffic facilities group.
		assertEquals(4, got[0].skinds.size());
		POISKind traffic = (POISKind) got[0].skinds.get(1);
		assertEquals("交通设施", traffic.name);
		POIPKind parking = (POIPKind) traffic.pkinds.get(0);
		assertEquals("停车场", parking.name);
		assertEquals("2301", ((POIKind) parking.kinds.get(0)).code);
	}
}
